// Stand-in for MaterialStyledDialogs' MaterialStyledDialog: a dialog with a coloured header and icon, title, description, optional custom view and positive/negative buttons, built from framework widgets.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/** Shows and dismisses the dialog last built by its Builder, so an earlier-built instance can close a later one. */
public class MaterialStyledDialog {

    private final Builder builder;

    private MaterialStyledDialog(Builder builder) {
        this.builder = builder;
    }

    public Builder getBuilder() {
        return builder;
    }

    public void show() {
        builder.dialog.show();
    }

    public void dismiss() {
        builder.dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private Drawable icon;
        private boolean dialogAnimation;
        private CharSequence title;
        private CharSequence description;
        private int headerColorRes;
        private boolean darkerOverlay;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private MaterialDialog.SingleButtonCallback onPositive;
        private MaterialDialog.SingleButtonCallback onNegative;
        private View customView;
        private int[] customViewPaddingDp;
        private MaterialDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        /** true: the dialog window animates in and out */
        public Builder withDialogAnimation(boolean animate) {
            dialogAnimation = animate;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        /** @param colorRes a colour resource id */
        public Builder setHeaderColor(int colorRes) {
            headerColorRes = colorRes;
            return this;
        }

        /** true: the header colour is darkened */
        public Builder withDarkerOverlay(boolean darker) {
            darkerOverlay = darker;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        /** Padding in dp. */
        public Builder setCustomView(View view, int left, int top, int right, int bottom) {
            customView = view;
            customViewPaddingDp = new int[]{left, top, right, bottom};
            return this;
        }

        public MaterialStyledDialog build() {
            dialog = createDialog();
            return new MaterialStyledDialog(this);
        }

        public MaterialStyledDialog show() {
            MaterialStyledDialog styledDialog = build();
            styledDialog.show();
            return styledDialog;
        }

        private MaterialDialog createDialog() {
            MaterialDialog window = new MaterialDialog(context);
            window.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);

            FrameLayout header = new FrameLayout(context);
            if (headerColorRes != 0) {
                int color = ContextCompat.getColor(context, headerColorRes);
                header.setBackgroundColor(darkerOverlay ? ColorUtils.blendARGB(color, Color.BLACK, 0.3f) : color);
            }
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setImageDrawable(icon);
                header.addView(iconView, new FrameLayout.LayoutParams(dp(56), dp(56), Gravity.CENTER));
            }
            content.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(112)));

            if (title != null) {
                TextView titleView = text(title, 20);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                content.addView(titleView);
            }
            if (description != null) {
                content.addView(text(description, 15));
            }
            if (customView != null) {
                if (customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                FrameLayout frame = new FrameLayout(context);
                frame.setPadding(dp(customViewPaddingDp[0]), dp(customViewPaddingDp[1]),
                        dp(customViewPaddingDp[2]), dp(customViewPaddingDp[3]));
                frame.addView(customView);
                content.addView(frame);
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            // Only negative and positive buttons exist here; the library's builder also offers a
            // neutral one.
            addButton(window, buttons, negativeText, onNegative, DialogAction.NEGATIVE);
            addButton(window, buttons, positiveText, onPositive, DialogAction.POSITIVE);
            content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            window.setContentView(content);
            if (window.getWindow() != null) {
                window.getWindow().setWindowAnimations(dialogAnimation ? android.R.style.Animation_Dialog : 0);
            }
            return window;
        }

        /** A button closes the dialog, then calls its callback if it has one. */
        private void addButton(final MaterialDialog window, LinearLayout buttons, CharSequence label,
                               final MaterialDialog.SingleButtonCallback callback, final DialogAction action) {
            if (label == null) {
                return;
            }
            Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
            button.setText(label);
            if (headerColorRes != 0) {
                button.setTextColor(ContextCompat.getColor(context, headerColorRes));
            }
            button.setOnClickListener(v -> {
                window.dismiss();
                if (callback != null) {
                    callback.onClick(window, action);
                }
            });
            buttons.addView(button);
        }

        private TextView text(CharSequence value, int sizeSp) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setPadding(dp(24), dp(16), dp(24), 0);
            return view;
        }

        private int dp(int value) {
            return Math.round(value * context.getResources().getDisplayMetrics().density);
        }
    }
}
