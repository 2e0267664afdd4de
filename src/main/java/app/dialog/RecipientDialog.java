/*
 * Asks for another person's name and phone number so a ride can be requested for them, then hands
 * the trimmed values and the stored ride request to the RecipientListener. Views come from view
 * binding inflated in onCreate, after which bindListeners and bindClickListeners attach the
 * watchers and button handlers. binding stays null until the dialog is created. The contact button
 * asks the listener for contacts, and setFormattedPrice writes a normalized phone number back into
 * the field. Validation runs once on the raw text at confirm and again on the trimmed text in
 * submitInfo.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.models.RideRequest;
import ir.lorrilix.passenger.utils.PhoneNormalizer;

import listeners.RecipientListener;

import app.databinding.RequestForOtherDialogBinding;
import app.resources.StringResourceIds;

public class RecipientDialog extends AppCompatDialog implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {
    /**
     * The listener must also be a Context, since the constructor casts it to one, and the back
     * button casts it to MainActivity.
     */
    public RecipientListener listener;
    public View rootView;
    public String initialValue;
    public RequestForOtherDialogBinding binding;
    /**
     * Passed back untouched to onRideUpdate, together with the entered name and phone.
     */
    public RideRequest order;

    public RecipientDialog(RecipientListener activity, String initialValue, RideRequest order) {
        super((Context) activity);
        this.listener = activity;
        this.initialValue = initialValue;
        this.order = order;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = RequestForOtherDialogBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();

        setContentView(rootView);
        // Not cancelable, so neither the system back key nor an outside tap closes it; leaving
        // goes through the back button's handleBack call.
        setCancelable(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(null);
        bindListeners();
        bindClickListeners();
    }

    private void bindClickListeners() {
        binding.contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contact picking is delegated to the listener, but only when both the context and
                // the listener are non-null.
                if (getContext() != null) {
                    if (listener != null) {
                        listener.getContacts();

                    }
                }
            }
        });
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order on the untrimmed text, so only the first failing rule is
                // shown: empty name, then empty phone, then a phone rejected by
                // AppUtils.isValidPhoneNumber.
                if (binding.nameInput.getText().toString().equals("")) {
                    binding.nameError.setVisibility(View.VISIBLE);

                    binding.nameInputLayout.setErrorEnabled(true);
                    binding.nameInputLayout.setError(AppUtils.getString(StringResourceIds.enterName));
                    binding.nameError.setText(AppUtils.getString(StringResourceIds.enterName));
                } else if (binding.phoneInput.getText().toString().equals("")) {
                    binding.phoneError.setVisibility(View.VISIBLE);

                    binding.phoneInputLayout.setErrorEnabled(true);
                    binding.phoneInputLayout.setError(AppUtils.getString(StringResourceIds.entermobileNumber));
                    binding.phoneError.setText(AppUtils.getString(StringResourceIds.entermobileNumber));
                } else if (!AppUtils.isValidPhoneNumber(binding.phoneInput.getText().toString())) {
                    binding.phoneError.setVisibility(View.VISIBLE);

                    binding.phoneInputLayout.setErrorEnabled(true);
                    binding.phoneInputLayout.setError(AppUtils.getString(StringResourceIds.enterCorrectPhoneNumber));
                    binding.phoneError.setText(AppUtils.getString(StringResourceIds.enterCorrectPhoneNumber));

                } else {
                    // Values are trimmed here and checked again in submitInfo.
                    submitInfo(binding.nameInput.getText().toString().trim(), binding.phoneInput.getText().toString().trim());

                }
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) listener).handleBack();
            }
        });
    }

    private void bindListeners() {
        // Registers this dialog's own onShow and onDismiss handlers, both of which are empty.
        setOnShowListener(this);
        setOnDismissListener(this);
        // Editing a field clears only that field's inline error and layout error.
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.nameError.setVisibility(View.GONE);
                binding.nameInputLayout.setErrorEnabled(false);
            }
        });
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.phoneError.setVisibility(View.GONE);
                binding.phoneInputLayout.setErrorEnabled(false);
            }
        });
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Returns false and shows the matching error for the first empty value. This catches
     * whitespace-only input that passed the untrimmed check at confirm: a name of two spaces
     * becomes empty after trimming and gets the enter-name error here.
     */
    public boolean validateInputs(String firstName, String phoneNumber) {
        if (firstName.equals("")) {
            binding.nameError.setVisibility(View.VISIBLE);

            binding.nameInputLayout.setErrorEnabled(true);
            binding.nameInputLayout.setError(AppUtils.getString(StringResourceIds.enterName));
            binding.nameError.setText(AppUtils.getString(StringResourceIds.enterName));
            return false;
        } else if (phoneNumber.equals("")) {
            binding.phoneError.setVisibility(View.VISIBLE);

            binding.phoneInputLayout.setErrorEnabled(true);
            binding.phoneInputLayout.setError(AppUtils.getString(StringResourceIds.enterPhonenumber));
            binding.phoneError.setText(AppUtils.getString(StringResourceIds.enterPhonenumber));
            return false;
        }
        return true;
    }

    /**
     * The listener is notified only when both values pass and a listener is set; the dialog is not
     * dismissed here.
     */
    public void submitInfo(String firstName, String phoneNumber) {
        if (validateInputs(firstName, phoneNumber)) {
            if (listener != null) {
                listener.onRideUpdate(firstName, phoneNumber, order);
            }
        }
    }

    /**
     * Runs the given text through PhoneNormalizer and puts the result in the phone field. Any
     * exception, including one from binding not yet existing before onCreate, leaves the field
     * unchanged.
     */
    public void setFormattedPrice(String result) {
        try {
            binding.phoneInput.setText(PhoneNormalizer.normalizePhone(result));
        } catch (Exception ignored) {

        }
    }

}
