/*
 * Collects a receiver's name, phone, address and optional description, plus a payment switch, in a
 * full-screen dialog hosted by MainActivity. The constructor sets the layout, and then bindViews
 * finds the views, labels the accept button and attaches the watchers. Accepting checks the three
 * required fields in order. Once all are filled, it passes everything with the reserve flag to
 * MainActivity.requestRideForFriend. Each watcher hides its own field's error as soon as that
 * field is edited, and the dialog does not dismiss itself after a successful accept.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.CustomeEditText;

import app.resources.ViewIds;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;

public class PeykDetailsDialog extends Dialog {

    public BoldTextView costText;
    public CustomeEditText nameInput;
    public CustomeEditText phoneInput;
    public BoldTextView nameError, addressError, phoneError;
    public TextInputLayout nameLayout, phoneLayout, addressLayout;
    public CustomeEditText addressInput;
    public CustomeEditText descriptionInput;
    public CustomButton acceptButton;
    /**
     * Host that receives the request; its isScheduled flag picks the accept button label.
     */
    public MainActivity activity;
    public Context context;
    public SwitchCompat paymentSwitch;
    /**
     * Forwarded unchanged as the last argument of requestRideForFriend.
     */
    public boolean reserveMode;
    /**
     * Inserted into the accept button label when the host is not scheduled.
     */
    public String priceText;

    public PeykDetailsDialog(MainActivity _context, Context wrapContext, int chooseTag, boolean isReserve, String priceText) {
        super(_context);
        activity = _context;
        context = wrapContext;
        reserveMode = isReserve;
        this.priceText = priceText;
        // The title feature is requested before setContentView, and bindViews runs after it
        // because findViewById needs the inflated layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResources.dialog_details_peyk);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(null);

        bindViews();
        // costText is overwritten with the receiver-info caption after binding, not with a cost.
        costText.setText(AppUtils.getString(StringResourceIds.reciverInfo));

    }

    /**
     * Only the first empty field gets an error per tap: a form with an empty name and an empty
     * address shows only the name error. Fields are compared to the empty string without trimming,
     * so spaces count as content.
     */
    public final void onAcceptClick() {
        if (nameInput.getText().toString().equals("")) {
            nameError.setVisibility(View.VISIBLE);

            nameLayout.setErrorEnabled(true);
            nameLayout.setError(AppUtils.getString(StringResourceIds.enterName));
        } else if (phoneInput.getText().toString().equals("")) {
            phoneError.setVisibility(View.VISIBLE);

            phoneLayout.setErrorEnabled(true);
            phoneLayout.setError(AppUtils.getString(StringResourceIds.enterPhonenumber));
        } else if (addressInput.getText().toString().equals("")) {
            addressError.setVisibility(View.VISIBLE);

            addressLayout.setErrorEnabled(true);
            addressLayout.setError(AppUtils.getString(StringResourceIds.enterAddress));
        } else {
            // The description may be empty, and the switch state is sent as the payment flag.
            activity.requestRideForFriend(nameInput.getText().toString(), phoneInput.getText().toString(), addressInput.getText().toString(), descriptionInput.getText().toString(), paymentSwitch.isChecked(), reserveMode);

        }
    }

    public final void bindViews() {
        nameInput = (CustomeEditText) findViewById(ViewIds.peyk_dialog_et_name);
        phoneInput = (CustomeEditText) findViewById(ViewIds.peyk_dialog_et_phonenumber);
        addressInput = (CustomeEditText) findViewById(ViewIds.peyk_dialog_et_address);
        descriptionInput = (CustomeEditText) findViewById(ViewIds.peyk_dialog_et_desc);
        costText = (BoldTextView) findViewById(ViewIds.peyk_dialog_tv_cost_travel);
        acceptButton = (CustomButton) findViewById(ViewIds.peyk_dialog_accept_details);
        paymentSwitch = (SwitchCompat) findViewById(ViewIds.peyk_dialog_switch_peyment);
        nameLayout = (TextInputLayout) findViewById(ViewIds.firstNameInputLayout);
        phoneLayout = (TextInputLayout) findViewById(ViewIds.phoneNumberInputLayout);
        addressLayout = (TextInputLayout) findViewById(ViewIds.addressInputLayout);
        nameError = (BoldTextView) findViewById(ViewIds.errorFirstnameTextView);
        addressError = (BoldTextView) findViewById(ViewIds.errorAddressTextView);
        phoneError = (BoldTextView) findViewById(ViewIds.errorPhonenumberTextView);

        // The label follows the host's isScheduled flag, not reserveMode; otherwise the request
        // string is formatted with priceText.
        if (activity.isScheduled) {
            acceptButton.setText(AppUtils.getString(StringResourceIds.finalAcceptReserve));
        } else {
            acceptButton.setText(String.format(AppUtils.getString(StringResourceIds.request), priceText));

        }
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAcceptClick();
            }
        });
        bindTextWatchers();
    }

    /**
     * Each watcher reacts after any change, including deletions, and hides the inline error text
     * and disables the layout error for its own field only.
     */
    public final void bindTextWatchers() {

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nameError.setVisibility(View.GONE);
                nameLayout.setErrorEnabled(false);
            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneError.setVisibility(View.GONE);
                phoneLayout.setErrorEnabled(false);
            }
        });
        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addressError.setVisibility(View.GONE);
                addressLayout.setErrorEnabled(false);
            }
        });

    }

}
