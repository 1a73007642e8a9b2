/*
 * A TextView that always uses the typeface returned by Typefaces.get for "PTsansregular.ttf",
 * whether it is created in code or inflated from a layout.
 */
package com.quavodor.chat.application.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRegular extends TextView {
    public TextViewRegular(Context context) {
        // Passes null attributes so that the font is set in one place.
        this(context, null);
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface customFont = Typefaces.get(context, "PTsansregular.ttf");
        setTypeface(customFont);
    }
}
