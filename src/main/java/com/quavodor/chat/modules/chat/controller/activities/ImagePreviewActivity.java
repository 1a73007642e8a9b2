/*
 * Shows a set of image URIs, passed in under the URI_LIST extra, as a swipeable pager of
 * ImagePreviewFragment pages with a horizontal strip of thumbnails underneath, and returns the
 * URIs together with one caption per image. The pager and the thumbnail strip keep each other in
 * step: swiping highlights the matching thumbnail, and tapping a thumbnail moves the pager.
 * Captions live in captionList at the same index as their URI. They start empty and are replaced
 * when a fragment calls onGetEditText. Tapping Done sends both lists back as the activity result.
 */
package com.quavodor.chat.modules.chat.controller.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.modules.chat.controller.fragments.ImagePreviewFragment;

import java.io.File;
import java.util.ArrayList;

public class ImagePreviewActivity extends BaseActivity implements ImagePreviewFragment.EditTextInterface {
    private ViewPager viewPager;
    private ImageAdapter imageAdapter;
    private ViewPagerAdapter viewPagerAdapter;
    private ImagePreviewFragment fragment;
    private EditText etCaption;
    private TextView tvDone;
    private ImageView ivAttachFile;
    private RecyclerView rvFiles;
    private ArrayList<Uri> listUri;
    /**
     * Index-aligned with listUri: entry i is the caption for image i, and the whole list is
     * returned under CAPTION_LIST.
     */
    ArrayList<String> captionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Views must be bound first, and listUri must be read before the pager, captions and strip
        // are built, because each of those reads it. finish() does not stop onCreate, so the later
        // steps still run when no URIs arrived and depend on their own null checks.
        initViews();
        getBundleExtras();
        setupViewPager();
        setDefaultCaptionList();
        setAdapter();
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // imageAdapter only exists when listUri was non-null, so without it the result is
                // RESULT_OK with an intent that carries no extras.
                if (imageAdapter != null) {
                    intent.putExtra("CAPTION_LIST", captionList);
                    intent.putExtra("URI_LIST", listUri);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initViews() {
        ivAttachFile = findViewById(R.id.ivAttachFile);
        etCaption = findViewById(R.id.etCaption);
        rvFiles = findViewById(R.id.rvFiles);
        tvDone = findViewById(R.id.tvDone);
        viewPager = findViewById(R.id.vpImagePreview);
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        // A missing bundle or a missing URI_LIST key ends the activity and leaves listUri null.
        if (bundle != null) {
            if (bundle.containsKey("URI_LIST")) {
                listUri = bundle.getParcelableArrayList("URI_LIST");
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void setupViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // imageAdapter is created after setupViewPager in onCreate, so page events can
                // arrive before it exists. Rebinding every thumbnail clears the old highlight and
                // draws the new one.
                if (imageAdapter != null) {

                    imageAdapter.setSelectedItem(position);
                    imageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one ImagePreviewFragment per URI. The page count comes straight from listUri, so a
     * null or empty list gives a pager with no pages.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Each call creates a new fragment and also stores it in the activity's fragment
            // field, so that field holds whichever page was built most recently.
            fragment = new ImagePreviewFragment();
            bundle.putParcelable("URI", listUri.get(position));
            // The page's arguments carry its URI and its index into listUri, which is the same
            // index captionList uses.
            bundle.putInt("POSITION", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            if (listUri != null && listUri.size() > 0) {
                return listUri.size();
            } else {
                return 0;
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The page title is the path part of the URI.
            return listUri.get(position).getPath();
        }
    }

    private void setAdapter() {
        if (listUri != null) {
            imageAdapter = new ImageAdapter(ImagePreviewActivity.this, listUri);
            // The strip scrolls horizontally and starts at the first thumbnail, matching the
            // pager's initial page 0.
            rvFiles.setLayoutManager(new LinearLayoutManager(ImagePreviewActivity.this, RecyclerView.HORIZONTAL, false));
            rvFiles.setAdapter(imageAdapter);
            rvFiles.scrollToPosition(0);
        } else {
            finish();
        }
    }

    /**
     * Thumbnail strip. It owns a boolean array with one flag per URI, and only the flagged item is
     * drawn with a border.
     */
    public class ImageAdapter extends RecyclerView.Adapter {
        private Context context;
        private ArrayList<Uri> uriList;
        /**
         * Same length as uriList. After setSelectedItem with an index in range, exactly one entry
         * is true.
         */
        private boolean[] isSelectedList;

        public class Myholder extends RecyclerView.ViewHolder {
            private ImageView ivFile;

            public Myholder(@NonNull View itemView) {
                super(itemView);
                ivFile = itemView.findViewById(R.id.ivFile);
                etCaption = itemView.findViewById(R.id.etCaption);
                ivFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pager moves to the tapped item. The explicit selection and rebind
                        // then update the highlight at once, as onPageSelected would when the page
                        // changes.
                        viewPager.setCurrentItem(getLayoutPosition());
                        setSelectedItem(getLayoutPosition());
                        notifyDataSetChanged();
                    }
                });
            }
        }

        public ImageAdapter(Context context, ArrayList<Uri> uriList) {
            this.context = context;
            this.uriList = uriList;
            isSelectedList = new boolean[uriList.size()];
            // The first item starts highlighted, matching the pager's starting page. With an empty
            // list the loop sets nothing.
            setSelectedItem(0);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.image_preview_item, viewGroup, false);
            return new Myholder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            Myholder myholder = (Myholder) viewHolder;
            showData(myholder, position);
        }

        @Override
        public int getItemCount() {
            return uriList.size();
        }

        /**
         * Rewrites every flag. For example, three items and position 1 give [false, true, false].
         * A position outside 0..size-1 leaves all flags false.
         */
        public void setSelectedItem(int position) {
            for (int i = 0; i < uriList.size(); i++) {
                if (i == position) {
                    isSelectedList[i] = true;
                } else {
                    isSelectedList[i] = false;
                }
            }
        }

        private void showData(final Myholder myholder, final int position) {
            myholder.ivFile.setImageURI(uriList.get(position));
            // The selected item gets the dark blue border drawable. Resource 0 clears the
            // background, so a recycled holder does not keep an old highlight.
            if (isSelectedList[position]) {
                myholder.ivFile.setBackgroundResource(R.drawable.rectangle_dark_blue_border);
            } else {
                myholder.ivFile.setBackgroundResource(0);
            }
        }
    }

    private void setDefaultCaptionList() {
        if (listUri != null && listUri.size() > 0) {
            for (int i = 0; i < listUri.size(); i++) {
                // The File is built only to log a path; it plays no part in the caption list.
                File file = new File(listUri.get(i).toString());
                // i always equals the current size here, so this appends and creates one empty
                // caption per URI.
                captionList.add(i, "");
                Log.e("image_preview_item", "image_preview_item ivs -- " + file.getAbsolutePath());
                Log.e("image_preview_item", "image_preview_item ivs -- " + captionList.get(i));
            }
        }
    }

    private void setCaptionList(int position, String caption) {
        if (captionList != null && captionList.size() > 0) {
            // pos must lie within 0..size-1 of captionList; the size check only skips the update
            // when there are no captions at all.
            captionList.set(position, caption);
        }
        Log.e("image_preview_item", "image_preview_item- listt-- " + captionList);
    }

    @Override
    public void onGetEditText(int pos, String text) {
        Log.e("image_preview_item", "image_preview_item- pos22-- " + pos);
        Log.e("image_preview_item", "image_preview_item- text22-- " + text);
        setCaptionList(pos, text);
    }
}
