package com.quavodor.chat.application.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView whose content is clipped to the largest circle centred in it. An image set on
 * it directly (a letter tile, an icon) stays while no URL was given to it.
 */
public class CircleImageView extends NetworkImageView {

    private final Path clipPath = new Path();
    private boolean urlGiven;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageUrl(String url, ImageLoader imageLoader) {
        urlGiven = true;
        super.setImageUrl(url, imageLoader);
    }

    /** NetworkImageView's layout pass would replace a directly set image with its default or none. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (urlGiven) {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        clipPath.reset();
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
