/*
 * Carries what is shown and done for one runtime permission request: the title, icon and message
 * for the explanation, the manifest permission name, a request tag, and the listener that receives
 * the answer. Each setter returns the same object, so a request can be built in one chained
 * expression. The header colour is fixed rather than stored.
 */
package com.quavodor.chat.application.controller;

import android.graphics.drawable.Drawable;

import com.quavodor.chat.R;

/**
 * What BaseActivity.showPermissionReason shows before asking for one runtime permission, and where
 * the answer goes.
 */
public class UserPermission {

    private String title;
    private Drawable icon;
    private String requestMessage;
    /**
     * Null until set; nothing here checks that a listener was given before the request is used.
     */
    private BaseActivity.PermissionListener permissionGrantListener;
    private String manifestPermission;
    /**
     * Stored and returned as given; it stays 0 unless a value is set.
     */
    private int permissionRequestTag;

    public String getTitle() {
        return title;
    }

    public UserPermission setTitle(String title) {
        this.title = title;
        return this;
    }

    public Drawable getIcon() {
        return icon;
    }

    public UserPermission setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    /**
     * A colour resource id for the dialog header.
     */
    public int getHeaderColor() {
        // Always the primary colour, and there is no setter, so every permission dialog shares the
        // same header colour.
        return R.color.color_primary;
    }

    public String getRequestMessage() {
        return requestMessage;
    }

    public UserPermission setRequestMessage(String requestMessage) {
        this.requestMessage = requestMessage;
        return this;
    }

    public BaseActivity.PermissionListener getPermissionGrantListener() {
        return permissionGrantListener;
    }

    public UserPermission setPermissionGrantListener(BaseActivity.PermissionListener permissionGrantListener) {
        this.permissionGrantListener = permissionGrantListener;
        return this;
    }

    public String getManifestPermission() {
        return manifestPermission;
    }

    public UserPermission setManifestPermission(String manifestPermission) {
        this.manifestPermission = manifestPermission;
        return this;
    }

    public int getPermissionRequestTag() {
        return permissionRequestTag;
    }

    public UserPermission setPermissionRequestTag(int permissionRequestTag) {
        this.permissionRequestTag = permissionRequestTag;
        return this;
    }
}
