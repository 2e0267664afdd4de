/*
 * Shows a full-screen dialog where the passenger picks or types a credit top-up amount, sees the
 * current credit from preferences, and starts a payment request. The constructor sets the layout,
 * binds the views, optionally prefills the amount and then attaches the listeners. A text watcher
 * reformats typed input through the shared rial view. onPayClick checks the amount, cancels this
 * dialog, shows a loading dialog and passes itself to the host activity's payment requester.
 * Results come back through onPaymentError, onServerError or openPaymentLink, and each of these
 * closes both the loading dialog and this dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.RialTextView;
import ir.lorrilix.passenger.utils.LoadingDialog;

import app.resources.ViewIds;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;

/**
 * Charge you credit using its dialog
 */
public class CreditChargeDialog extends Dialog {

    public BoldTextView titleText;
    public RialTextView amount5000Text;
    public RialTextView amount10000Text;
    public RialTextView amount20000Text;
    public RialTextView amount50000Text;
    public AppCompatImageView backButton;
    public Context context;
    public CustomButton okButton;
    public InputMethodManager inputMethodManager;
    public LoadingDialog loadingDialog;
    public EditText amountInput;
    public BoldTextView currentCreditText;
    /**
     * Chooses which host type context is cast to when showing messages and forwarding the payment:
     * 1 for MainActivity, 2 for DrawerActivity; any other context keeps the default 1.
     */
    public int activityType = 1;  //for check dialog created in which context

    public CreditChargeDialog(Context context, boolean showAmount, int amount) {
        super(context);

        if (context instanceof MainActivity) {
            activityType = 1;
        } else if (context instanceof DrawerActivity) {
            activityType = 2;
        }
        this.context = context;

        // The no-title feature is requested before setContentView, because Android requires window
        // features to be set before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        setContentView(LayoutResources.payment_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(null);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        currentCreditText = (BoldTextView) findViewById(ViewIds.pd_cash_txt);
        backButton = (AppCompatImageView) findViewById(ViewIds.ab_main_back_btn);
        okButton = (CustomButton) findViewById(ViewIds.pd_ok_btn);
        amountInput = (EditText) findViewById(ViewIds.pd_cost_input);
        amountInput.setGravity((AppUtils.isRtl() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        titleText = (BoldTextView) findViewById(ViewIds.ab_main_title);
        amount5000Text = (RialTextView) findViewById(ViewIds.c5000TextView);
        amount10000Text = (RialTextView) findViewById(ViewIds.c10000TextView);
        amount20000Text = (RialTextView) findViewById(ViewIds.c20000TextView);
        amount50000Text = (RialTextView) findViewById(ViewIds.c50000TextView);
        titleText.setText(AppUtils.getString(StringResourceIds.increaseCredit));
        // The prefill runs before setupListeners, so this first text is not reformatted by the
        // amount watcher.
        if (showAmount) {
            amountInput.setText(String.valueOf(amount));
        }
        // Shows the stored credit followed by a fixed currency suffix.
        currentCreditText.setText(App.getInstance().getPrefs().getCredit() + " " + "تومان");
        setupListeners();

    }

    /**
     * Wires the four preset amounts, the amount formatter and the two buttons; it is called once,
     * at the end of the constructor.
     */
    public void setupListeners() {

        amount5000Text.setOnClickListener(v -> {
            fillAmount(5000);
        });
        amount10000Text.setOnClickListener(v -> {
            fillAmount(10000);
        });
        amount20000Text.setOnClickListener(v -> {
            fillAmount(20000);
        });
        amount50000Text.setOnClickListener(v -> {
            fillAmount(50000);
        });
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher detaches itself before rewriting the text, because setText would
                // otherwise call onTextChanged again and recurse; it is reattached at the end.
                amountInput.removeTextChangedListener(this);
                CharSequence charSequence;
                // Only digits are counted, ignoring grouping commas, and past nine digits the last
                // two characters are dropped; e.g. typing a tenth digit after 123456789 gives
                // 1234567890, which becomes 12345678.
                if (s.toString().replaceAll(",", "").length() > 9) {
                    charSequence = s.toString().replaceAll(",", "").substring(0, s.toString().replaceAll(",", "").length() - 2);
                } else {
                    charSequence = s;
                }

                // The comma-free value is passed through the app-wide rial view, and that view's
                // displayed text is copied back into the input.
                App.getInstance().getRialView().setText(charSequence.toString().replaceAll(",", ""));
                amountInput.setText(App.getInstance().getRialView().getText().toString());
                // The cursor moves to the end only when the displayed text is at most 11
                // characters long.
                if (App.getInstance().getRialView().getText().toString().length() <= 11) {
                    amountInput.setSelection(App.getInstance().getRialView().getText().toString().length());
                }
                amountInput.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        okButton.setOnClickListener(this::onPayClick);
        backButton.setOnClickListener(this::onCloseClick);

    }

    /**
     * Uses setText, so a preset value goes through the amount watcher just like typed input.
     */
    public final void fillAmount(int value) {
        amountInput.setText(value + "");
    }

    /**
     * Callback for ok (pay) button
     *
     * @param view ok (pay) button
     */
    public final void onPayClick(View view) {
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
        }
        // Commas are stripped before each check, so an input made only of commas counts as empty.
        if (amountInput.getText().toString().replaceAll(",", "").equals("")) {
            App.getInstance().showMessage(AppUtils.getString(StringResourceIds.war_enter_credit), activityType == 1 ? (MainActivity) context : (DrawerActivity) context);

        } else if (Integer.parseInt(amountInput.getText().toString().replaceAll(",", "")) >= 100) {
            // Reached only for amounts of at least 100 after removing commas; e.g. 1,000 parses as
            // 1000 and passes.
            if (App.getInstance().getHelper().isNetworkAvailable()) {
                // This dialog is cancelled before the loading dialog opens, but it is still the
                // callback target passed to the payment requester below.
                cancel();
                loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
                // add credit to passenger credit from server
                if (activityType == 1) {
                    ((MainActivity) context).getRideRequester().requestFirstPayment(this, Integer.valueOf(amountInput.getText().toString().replaceAll(",", "")));
                } else {
                    ((DrawerActivity) context).getDrawerPresenter().requestFirstPayment(this, Integer.valueOf(amountInput.getText().toString().replaceAll(",", "")));
                }
            } else {
                App.getInstance().showMessage(AppUtils.getString(StringResourceIds.err_internet_no_connection1), activityType == 1 ? (MainActivity) context : (DrawerActivity) context);
            }

        } else {
            // For amounts under 100, the minimum is rendered through the rial view and its
            // displayed text is inserted into the warning string.
            App.getInstance().getRialView().setText("100");
            App.getInstance().showMessage(String.format(AppUtils.getString(StringResourceIds.war_min_credit), App.getInstance().getRialView().getText()), context);
        }
    }

    /**
     * Payment failure callback: shows the given error, or a generic bank error when it is null.
     * loadingDialog is assigned only in onPayClick, so this callback and the other two expect that
     * request to have been started.
     */
    public void onPaymentError(String error) {
        if (context != null) {
            App.getInstance().showMessage(error == null ? AppUtils.getString(StringResourceIds.bankError) : error, activityType == 1 ? (MainActivity) context : (DrawerActivity) context);
            loadingDialog.dismiss();
            dismiss();
        }
    }

    /**
     * Server failure callback: closes things the same way as onPaymentError, but with a fixed
     * server error message.
     */
    public void onServerError() {
        if (context != null) {
            App.getInstance().showMessage(AppUtils.getString(StringResourceIds.err_server), activityType == 1 ? (MainActivity) context : (DrawerActivity) context);
            loadingDialog.dismiss();
            dismiss();
        }
    }

    /**
     * Success callback: opens the payment URL in whatever app handles ACTION_VIEW. If no app does,
     * a message is shown instead, but the discount is still stored on the host activity and both
     * dialogs are closed either way.
     */
    public void openPaymentLink(String link, String discount) {
        if (context != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                App.getInstance().showMessage(context.getString(StringResourceIds.open_link_error), activityType == 1 ? (MainActivity) context : (DrawerActivity) context);
            }
            // MainActivity keeps the value as discountCode, while DrawerActivity keeps it as
            // pendingRequest.
            if (activityType == 1) {
                ((MainActivity) context).discountCode = discount;
            } else {
                ((DrawerActivity) context).pendingRequest = discount;
            }
            loadingDialog.dismiss();
            dismiss();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Closes with dismiss rather than cancel, after hiding the keyboard if the input method
     * manager is active.
     */
    public final void onCloseClick(View view) {
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(amountInput.getWindowToken(), 0);
        }
        dismiss();

    }
}
