/*
 * Dialog that stores the simple class name of the Activity that creates it; a context that is not
 * an Activity makes the constructor's cast fail.
 */
package ir.lorrilix.passenger.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class ActivityDialog extends Dialog {
    public String className;

    public ActivityDialog(Context context) {
        super(context);
        className = ((Activity) context).getClass().getSimpleName();
    }

    public String getClassName() {
        return className;
    }
}
