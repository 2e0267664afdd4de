/*
 * Untitled dialog on a transparent window background that shows the loading_dialog layout; it
 * cannot be cancelled with the back key or an outside touch, so callers must dismiss it
 * themselves.
 */
package ir.lorrilix.passenger.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import app.resources.LayoutResources;

public class LoadingDialog extends Dialog {
    public int dialogStyle = 1;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        setContentView(LayoutResources.loading_dialog);
        setCancelable(false);
    }
}
