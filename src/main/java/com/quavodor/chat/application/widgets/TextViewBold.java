/*
 * A TextView that always uses the typeface returned by Typefaces.get for "PTbold.ttf", whether it
 * is created in code or inflated from a layout.
 */
package com.quavodor.chat.application.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewBold extends TextView {
    public TextViewBold(Context context) {
        // Passes null attributes so that the font is set in one place.
        this(context, null);
    }

    public TextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface customFont = Typefaces.get(context, "PTbold.ttf");
        setTypeface(customFont);
    }
}
