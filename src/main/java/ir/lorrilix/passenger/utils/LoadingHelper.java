package ir.lorrilix.passenger.utils;

import android.content.Context;

/**
 * One loading dialog per screen: showDialog builds and shows it, show shows it again.
 */
public class LoadingHelper {
    public LoadingDialog dialog;

    public LoadingDialog showDialog(Context context, boolean cancelable) {
        dialog = new LoadingDialog(context);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
