package com.quavodor.chat.modules.user.model.listeners;

/**
 * The method name starts with a capital letter, and implementers must match it exactly.
 */
public interface ProfileTakePhotoListener {

        /**
         * called on user clicking one of the list item
         */
        void ProfileTakePhotoClick(int position);
    }
