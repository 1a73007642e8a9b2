/*
 * A Button that sets the PTNarrwowbold.ttf typeface from Typefaces.get in its AttributeSet
 * constructor, the one Android layout inflation calls, so buttons declared in XML get this font.
 */
package com.quavodor.chat.application.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonCondensed extends Button {

    public ButtonCondensed(Context context) {
        super(context, null);
    }

    public ButtonCondensed(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface customFont = Typefaces.get(context, "PTNarrwowbold.ttf");
        setTypeface(customFont);
    }
}
