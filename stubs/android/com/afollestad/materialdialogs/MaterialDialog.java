// Stand-in for material-dialogs 0.9's MaterialDialog: the dialog window the MaterialStyledDialog stand-in shows, and its button callback type.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;

public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public MaterialDialog(Context context) {
        super(context);
    }
}
