package com.ad.newjanmastami;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog on screen while data loads or an image saves. Progressdialog is the
 * same thing under the name the list screens use.
 */
public class MyProgressDialog {
    private static ProgressDialog dialog;

    public static void show(Context context, String title, String message) {
        dialog = ProgressDialog.show(context, title, message);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
