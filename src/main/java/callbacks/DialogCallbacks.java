package callbacks;

import android.app.Activity;

/**
 * What a dialog of DialogManager reports to: the activity it shows on, and the button pressed.
 */
public abstract class DialogCallbacks {

    public abstract Activity getActivity();

    public void onConfirm(Object... args) {
    }

    public void onCancel(Object... args) {
    }

    public void onData(Object... args) {
    }
}
