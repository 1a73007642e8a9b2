/*
 * A Button that sets the PTsansregular.ttf typeface from Typefaces.get.
 */
package com.quavodor.chat.application.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonRegular extends Button {

    public ButtonRegular(Context context) {
        // Delegates to the two-argument constructor with null attributes, so buttons created in
        // code also get the font.
        this(context, null);
    }

    public ButtonRegular(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface customFont = Typefaces.get(context, "PTsansregular.ttf");
        setTypeface(customFont);
    }
}
