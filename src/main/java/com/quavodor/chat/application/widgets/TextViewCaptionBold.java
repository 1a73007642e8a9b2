/*
 * A TextView that always uses the typeface returned by Typefaces.get for "PTCcaption.ttf", whether
 * it is created in code or inflated from a layout.
 */
package com.quavodor.chat.application.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewCaptionBold extends TextView {
    public TextViewCaptionBold(Context context) {
        // Passes null attributes so that the font is set in one place.
        this(context, null);
    }

    public TextViewCaptionBold(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface customFont = Typefaces.get(context, "PTCcaption.ttf");
        setTypeface(customFont);
    }
}
