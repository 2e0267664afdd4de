/*
 * Collects names, email, an invite code and a gender for the phone number held in preferences, and
 * submits them through getPresenter().register. The loading flag blocks repeat taps until the
 * presenter answers through one of the SettingsView callbacks: a field error, a request error, or
 * onLogout, which opens the verification screen. onAttach must inject router before onViewCreated
 * reads the phone number from it.
 */
package app.travel.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.application.App;

import app.databinding.RegisterBinding;

import app.di2.DiscountComponent;

import app.injection.AuthModule;

import api.CustomerApi;

import presenter.RegisterPresenter2View;

import preferences.AppPreferences;

import view.SettingsView;

import base.BaseFragment2;

/**
 * New-user form inside Intro, opened when login answers that the phone is new. A sent form goes
 * on to the verification screen.
 */
public class RegisterFragment extends BaseFragment2<Intro, RegisterPresenter2View> implements SettingsView {

    /**
     * Injected CustomerApi; the submit path calls getPresenter() rather than this field.
     */
    public CustomerApi presenter;
    /**
     * Source of the phone number, which is both shown on the form and sent with it.
     */
    public AppPreferences router;
    /**
     * True from a submit until a callback calls setLoading(false); while true, register taps are
     * ignored.
     */
    public boolean loading = false;
    /**
     * Sent exactly as stored; selectGender replaces it.
     */
    public String gender = "male";

    public RegisterBinding binding;

    private void onRegisterClick(View view) {
        // With no presenter the tap does nothing and loading stays false.
        if (loading || getPresenter() == null) return;
        setLoading(true);
        // Clears earlier field errors so only the errors from this attempt are shown.
        binding.firstNameError.setVisibility(View.GONE);
        binding.lastNameError.setVisibility(View.GONE);
        binding.emailError.setVisibility(View.GONE);
        // The invite code and email are trimmed, but the names are sent as typed.
        getPresenter().register(router.getPhone(), binding.inviteCodeEditText.getText().toString().trim(),
                binding.firstNameEditText.getText().toString(), binding.lastNameEditText.getText().toString(),
                gender, binding.emailEditText.getText().toString().trim());
    }

    /**
     * g must not be null, since equals is called on it. Any value other than "male" or "female" is
     * still stored but leaves both buttons unselected.
     */
    public final void selectGender(String g) {
        gender = g;
        binding.manSexButton.setSelected(g.equals("male"));
        binding.womanSexButton.setSelected(g.equals("female"));
    }

    /**
     * Swaps the progress view for the register label, so the button shows one or the other.
     */
    public final void setLoading(boolean status) {
        loading = status;
        binding.progressView.setVisibility(status ? View.VISIBLE : View.GONE);
        binding.registerTextLayout.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    private void showFieldError(TextView field, String message) {
        // Ends loading so the user can correct the field and submit again.
        setLoading(false);
        field.setVisibility(View.VISIBLE);
        field.setText(message);
    }

    @Override
    public void showFirstNameError(String message) {
        showFieldError(binding.firstNameError, message);
    }

    @Override
    public void showLastNameError(String message) {
        showFieldError(binding.lastNameError, message);
    }

    @Override
    public void showEmailError(String message) {
        showFieldError(binding.emailError, message);
    }

    @Override
    public void showRequestError(String message) {
        setLoading(false);
        showMessage(message);
    }

    // the server took the form and sent the code
    @Override
    public void onLogout() {
        // Loading is cleared before the screen is swapped, so the flag is not left set.
        setLoading(false);
        if (getHostActivity() != null) {
            getHostActivity().showFragment(new VerificationFragment(), "verification_code_fragment");
        }
    }

    @Override
    public void onScreenClosed() {
        if (getHostActivity() != null) {
            // Leaves this form before the base class handles the close.
            getHostActivity().popBackStackSafely();
        }
        super.onScreenClosed();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the injected fields; it runs before onViewCreated, which needs router.
        DiscountComponent.builder().setModule(new AuthModule(this)).setAppComponent(App.getApp(getHostActivity()).appComponent).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RegisterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.phoneNumberText.setText(router.getPhone());
        // Applies the stored gender so the buttons match the field when the view is first shown.
        selectGender(gender);
        binding.manSexButton.setOnClickListener(v -> selectGender("male"));
        binding.womanSexButton.setOnClickListener(v -> selectGender("female"));
        binding.registerButton.setOnClickListener(this::onRegisterClick);
        binding.backImage.setOnClickListener(v -> getHostActivity().onBackPressed());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released here; later calls that touch binding would meet null.
        binding = null;
    }
}
