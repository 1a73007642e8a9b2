/*
 * An EditText that sets the PTsansregular.ttf typeface, through Typefaces.get, in the constructor
 * that takes an AttributeSet, which is the one layout inflation uses.
 */
package com.quavodor.chat.application.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextRegular extends EditText {

    public EditTextRegular(Context context) {
        super(context, null);
    }

    public EditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface customFont = Typefaces.get(context, "PTsansregular.ttf");
        setTypeface(customFont);
    }
}
