/*
 * Builds a dialog without a title bar from the question_travel_dialog layout and fills in its
 * title, message and both button labels. setOnConfirmClick and setOnCancelClick attach listeners
 * to the ok and cancel containers, not to the label text views. Neither setter dismisses the
 * dialog.
 */
package helpers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

/**
 * A yes/no question: a title, a message, a confirm and a cancel button.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText) {
        super(context);
        // The window feature must be requested before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResources.question_travel_dialog);
        ((TextView) findViewById(ViewIds.qtd_title)).setText(title);
        ((TextView) findViewById(ViewIds.qtd_message_txt)).setText(message);
        ((TextView) findViewById(ViewIds.qtd_ok_txt)).setText(confirmText);
        ((TextView) findViewById(ViewIds.qtd_cancel_txt)).setText(cancelText);
    }

    public void setOnConfirmClick(View.OnClickListener listener) {
        findViewById(ViewIds.qtd_ok).setOnClickListener(listener);
    }

    public void setOnCancelClick(View.OnClickListener listener) {
        findViewById(ViewIds.qtd_cancel).setOnClickListener(listener);
    }
}
