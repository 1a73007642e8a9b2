/*
 * Shows one image from the URI argument with a caption box for the item at the POSITION argument.
 * Each caption edit is reported to the host, whose context is cast to EditTextInterface in
 * onAttach, together with that position. This lets one host collect captions for several images.
 */
package com.quavodor.chat.modules.chat.controller.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavodor.chat.R;

public class ImagePreviewFragment extends Fragment {

    private Uri uri;
    private int position = 0;
    private Context mContext;
    private ImageView ivPreview;
    private EditText etCaption;
    private String[] captionList;

    private EditTextInterface editTextInterface;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // A host that does not implement EditTextInterface throws ClassCastException here when the
        // fragment attaches.
        editTextInterface = (EditTextInterface) mContext;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uri = getArguments().getParcelable("URI");
        // A missing POSITION entry gives 0, which would report captions under the first item.
        position = getArguments().getInt("POSITION");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_preview, null, false);
        ivPreview = view.findViewById(R.id.ivPreview);
        etCaption = view.findViewById(R.id.etCaption);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ivPreview.setImageURI(uri);
        etCaption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit and sends the whole current text, so the host always
                // holds the latest full caption, including an empty string when the box is
                // cleared.
                editTextInterface.onGetEditText(position, s.toString());
            }
        });
    }

    /**
     * Lets the host match this fragment to the caption index it reports.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Callback the host must implement to receive each caption change keyed by image position.
     */
    public interface EditTextInterface {
        void onGetEditText(int position, String text);
    }
}
