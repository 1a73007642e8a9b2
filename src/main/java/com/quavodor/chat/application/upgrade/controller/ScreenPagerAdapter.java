/*
 * Feeds a ViewPager with one page per image URL in the notice data; each page is a
 * NetworkImageView loaded through the application's shared Volley ImageLoader. When the hosting
 * context is UpgradeVersionPagerActivity, tapping a page opens UpgradeVersionSlideshowActivty with
 * the same notice in a Bundle. Pages shown in any other context are not clickable.
 */
package com.quavodor.chat.application.upgrade.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.upgrade.model.data.AppVersionStatusData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Sets the data for view pager.
 */
public class ScreenPagerAdapter extends PagerAdapter implements Serializable {

    private Context context;
    private int NumberOfPages = 5;
    private ArrayList<String> imageList;
    private AppVersionStatusData appData;
    private String message;

    private ImageLoader imageLoader;

    public ScreenPagerAdapter(Context context, AppVersionStatusData appData) {
        // The image loader comes from the application instance, so pages share its request queue
        // and cache.
        imageLoader = QuavodorApplication.getInstance().getImageLoader();
        this.context = context;
        this.appData = appData;
        // getData must return an ArrayList of URL strings or null; any other list type fails this
        // cast.
        this.imageList = (ArrayList<String>) appData.getData();
        this.message = appData.getMessage();

    }

    @Override
    public int getCount() {
        // A null image list gives zero pages, so instantiateItem never indexes into it.
        return !(imageList == null) ? imageList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = View.inflate(context, R.layout.e_view_pager_child, null);

        NetworkImageView image = itemView.findViewById(R.id.ivSwipeImage);
        // The position lies between 0 and getCount minus 1, so the list is non-null here.
        image.setImageUrl(imageList.get(position), imageLoader);

        // Only the pager screen makes pages clickable, so pages shown inside the slideshow do
        // nothing on tap.
        if (context instanceof UpgradeVersionPagerActivity) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("data", appData);
                    ((BaseActivity) context).openActivity(
                            UpgradeVersionSlideshowActivty.class, mBundle);
                }
            });
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the inflated page root to be a LinearLayout; any other root type
        // throws ClassCastException here.
        container.removeView((LinearLayout) object);
    }

}
