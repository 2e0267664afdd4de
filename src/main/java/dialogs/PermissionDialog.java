/*
 * Dialog built on the question_travel_dialog layout with a title, a message and a single positive
 * button. Builder collects the texts, the cancelable flag and the click listener, and create
 * builds the dialog, fills its views and hides the cancel button.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

/**
 * Asks again for a permission the user denied: a title, a message and one positive button.
 */
public class PermissionDialog extends Dialog {

    public PermissionDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public Context context;
        public String title;
        public String message;
        public String positiveText;
        /**
         * Defaults to true, so the back key dismisses the dialog unless setCancelable(false) is
         * called.
         */
        public boolean cancelable = true;
        public View.OnClickListener positiveListener;

        public Builder(Context context, String title, String message) {
            this.context = context;
            this.title = title;
            this.message = message;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positiveText = text;
            return this;
        }

        public Builder setPositiveListener(View.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values, so setter calls made
         * afterwards do not change dialogs that were already created.
         */
        public PermissionDialog create() {
            PermissionDialog dialog = new PermissionDialog(context);
            // Must come before setContentView, because Android rejects window feature requests
            // once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(LayoutResources.question_travel_dialog);
            dialog.setCancelable(cancelable);
            ((TextView) dialog.findViewById(ViewIds.qtd_title)).setText(title);
            ((TextView) dialog.findViewById(ViewIds.qtd_message_txt)).setText(message);
            ((TextView) dialog.findViewById(ViewIds.qtd_ok_txt)).setText(positiveText);
            // The listener is only attached to the button; nothing here dismisses the dialog on
            // click, so the listener has to do that if it is wanted. A null listener leaves the
            // button doing nothing.
            dialog.findViewById(ViewIds.qtd_ok).setOnClickListener(positiveListener);
            // one button only
            dialog.findViewById(ViewIds.qtd_cancel).setVisibility(View.GONE);
            return dialog;
        }
    }
}
