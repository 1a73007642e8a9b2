/*
 * A TextView that always uses the typeface returned by Typefaces.get for "PTNarrwowbold.ttf",
 * whether it is created in code or inflated from a layout.
 */
package com.quavodor.chat.application.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCondensed extends TextView {
    public TextViewCondensed(Context context) {
        // Passes null attributes so that the font is set in one place.
        this(context, null);
    }

    public TextViewCondensed(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface customFont = Typefaces.get(context, "PTNarrwowbold.ttf");
        setTypeface(customFont);
    }
}
