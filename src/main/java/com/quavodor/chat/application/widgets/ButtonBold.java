/*
 * A Button that applies the PTbold.ttf typeface from Typefaces.get in its AttributeSet
 * constructor, the one used when inflating layouts.
 */
package com.quavodor.chat.application.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonBold extends Button {

    public ButtonBold(Context context) {
        super(context, null);
    }

    public ButtonBold(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface customFont = Typefaces.get(context, "PTbold.ttf");
        setTypeface(customFont);
    }
}
