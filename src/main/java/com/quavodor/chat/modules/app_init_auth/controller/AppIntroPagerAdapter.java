/*
 * PAGES sets both the page count and each page's text. getCount returns its length, and getItem
 * builds a new IntroPageFragment that carries the entry under the "text" argument key, which the
 * fragment reads back in onCreateView. Passing the text as a fragment argument, not a constructor
 * parameter, lets the framework recreate the fragment with the same text.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quavodor.chat.application.widgets.TextViewBold;

/**
 * The introduction pages swiped through on AppIntroActivity, one line of text each.
 */
public class AppIntroPagerAdapter extends FragmentPagerAdapter {

    private static final String[] PAGES = {
            "Chat with your teachers",
            "Message your whole batch at once",
            "Share photos and files in your chats"
    };

    public AppIntroPagerAdapter(FragmentManager fm) {
        // Only the page on screen is resumed; the others stay in the started state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        IntroPageFragment fragment = new IntroPageFragment();
        Bundle args = new Bundle();
        // The pager asks only for positions 0 to getCount() - 1, so the index stays within PAGES.
        args.putString("text", PAGES[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    public static class IntroPageFragment extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextViewBold textView = new TextViewBold(inflater.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(22);
            // requireArguments throws when no arguments are set; getItem sets them on every
            // fragment it builds.
            textView.setText(requireArguments().getString("text"));
            return textView;
        }
    }
}
