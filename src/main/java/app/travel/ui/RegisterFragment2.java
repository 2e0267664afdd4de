/*
 * Runs the phone-number step of sign-up inside the Intro activity. Typing into the field hides any
 * error and switches the continue button between its inactive and active backgrounds. A tap runs
 * submitPhone, which sets loading and hands the trimmed number to the presenter. The presenter
 * then calls back through the LoginView methods: hideProgress opens VerificationFragment,
 * showMessage shows the error under the field, and showError replaces this screen with
 * RegisterFragment. onAttach injects router before onActivityCreated and onResume read it. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package app.travel.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.application.App;

import app.databinding.LoginBinding;

import app.di2.CoreComponent;

import app.injection.PaymentModule;

import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.LocalizedLabels;
import app.resources.StringResourceIds;

import api.CustomerApi;

import presenter.RegisterPresenterView;

import preferences.AppPreferences;

import view.LoginView;

import base.BaseFragment2;

import ir.lorrilix.passenger.utils.AppUtils;

public class RegisterFragment2 extends BaseFragment2<Intro, RegisterPresenterView> implements LoginView {

    public CustomerApi presenter;
    /**
     * Supplies the terms URL and the saved phone number. It is set during injection in onAttach,
     * so it must not be read before the fragment is attached.
     */
    public AppPreferences router;
    /**
     * True from submitPhone until a presenter callback calls setLoading(false). While it is true,
     * onContinueClick drops further taps, so one number is not sent twice.
     */
    public boolean loading = false;

    /**
     * Set in onCreateView and nulled in onDestroyView. Most methods that use it after that point
     * sit inside try/catch blocks that swallow the error.
     */
    public LoginBinding binding;

    /**
     * Posts submitPhone to the UI thread through the host activity. Nothing happens when the
     * fragment has no host.
     */
    private void onContinueClick(View view) {
        if (loading) return;

        if (getHostActivity() != null) {
            ((Intro) getHostActivity()).runOnUiThread(() -> submitPhone());
        }
    }

    private void onBackClick(View view) {
        if (getHostActivity() != null) {
            ((Intro) getHostActivity()).onBackPressed();
        }
    }

    private void setupListeners() {
        binding.loginButton.setOnClickListener(this::onContinueClick);

        // The hint string is passed through AppUtils.formatDigits before it is displayed.
        binding.phoneNumberInputLayout.setHint(AppUtils.formatDigits("*******912"));

        binding.phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. It clears the error state left by showMessage, then picks
                // the button drawable from the trimmed text. For example, input of only spaces
                // trims to "" and gets the inactive drawable.
                try {
                    if (binding.errorTextView != null) {
                        binding.errorTextView.setVisibility(View.GONE);
                    }
                    if (binding.phoneNumberInputLayout != null) {
                        binding.phoneNumberInputLayout.setErrorEnabled(false);
                    }
                    if (binding.loginButton != null) {
                        binding.loginButton.setBackground(ContextCompat.getDrawable(getHostActivity(), binding.phoneNumberEditText.getText().toString().trim().equals("") ? DrawableResources.continue_btn_inactive : DrawableResources.register_btn_selector));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.backImageView.setOnClickListener(this::onBackClick);
    }

    /**
     * Pops the Intro back stack and ignores any failure, so the base class close logic always runs
     * afterwards.
     */
    @Override
    public void onScreenClosed() {
        try {
            if (getHostActivity() != null) {
                ((Intro) getHostActivity()).popBackStackSafely();
            }
        } catch (Exception e) {
        }
        super.onScreenClosed();
    }

    /**
     * Ends loading so the button becomes usable again. It then shows the message text below the
     * field and puts the input layout into its error state, passing an empty error string.
     */
    @Override
    public void showMessage(String message) {
        try {
            setLoading(false);
            binding.errorTextView.setVisibility(View.VISIBLE);
            binding.errorTextView.setText(message);
            if (binding.phoneNumberInputLayout != null) {
                binding.phoneNumberInputLayout.setErrorEnabled(true);
            }
            binding.phoneNumberInputLayout.setError("");
        } catch (Exception e) {
        }
    }

    /**
     * The presenter calls this when the number was accepted. The spinner is removed before moving
     * on to the verification screen.
     */
    @Override
    public void hideProgress() {
        setLoading(false);
        openVerificationCode();
    }

    /**
     * Sets loading before the request, so a second tap during the call is ignored. The number is
     * trimmed, so leading and trailing spaces are never sent.
     */
    public final void submitPhone() {
        try {
            setLoading(true);
            if (getPresenter() != null) {
                ((RegisterPresenterView) getPresenter()).submitPhone(binding.phoneNumberEditText.getText().toString().trim());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The terms row is built only when a terms URL is stored. Otherwise the layout keeps its
        // own visibility for that row.
        if (!router.getTermsUrl().equalsIgnoreCase("")) {

            binding.temsLinkLayout.setVisibility(View.VISIBLE);

            String termSectionOne = AppUtils.getLocalizedString(StringResourceIds.login_rules_text_section_one);
            // When the localized app name is empty, the first entry of LocalizedLabels.labels is
            // used instead.
            String appName = AppUtils.getLocalizedString(StringResourceIds.rules_app_name).equalsIgnoreCase("") ? LocalizedLabels.labels[0] : AppUtils.getLocalizedString(StringResourceIds.rules_app_name);
            String termSectionTwo = String.format(AppUtils.getLocalizedString(StringResourceIds.login_rules_text_section_two), appName);
            // the link covers the second section, which follows the first one and a separator
            int first = termSectionOne.length() + 1;
            // Example: if section one is 10 characters, first is 11; if section two is 20
            // characters, second is 31, so the link spans indices 11 to 30. These indices hold
            // only if the formatted full text starts with section one plus exactly one separator
            // character.
            int second = termSectionTwo.length() + first;

            String termText = String.format(AppUtils.getLocalizedString(StringResourceIds.login_view_rules_text), appName);
            SpannableString termSpan = new SpannableString(termText);
            ClickableSpan termSpanClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String url = router.getTermsUrl();
                    // The URL is read again at tap time, so a URL cleared after setup makes the
                    // tap do nothing instead of launching an empty intent.
                    if (router.getTermsUrl().equals("")) return;

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // The underline is turned off here; the link colour comes from the separate
                    // ForegroundColorSpan set on the same range.
                    ds.setUnderlineText(false);
                }
            };
            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range join the
            // span, while text added at its end does not.
            termSpan.setSpan(termSpanClick, first, second, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            termSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getHostActivity(), ColorResources.termColor)), first, second, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.termTextView.setText(termSpan);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and
            // the link would not open.
            binding.termTextView.setMovementMethod(LinkMovementMethod.getInstance());

        }

        // Listeners are attached after the terms setup, so they are installed even when no terms
        // URL exists.
        setupListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds a CoreComponent around a PaymentModule that wraps this fragment and injects it.
        // Injection has to finish here, before onActivityCreated and onResume read router.
        CoreComponent.builder().paymentModule(new PaymentModule(this)).appComponent(App.getApp(getHostActivity()).appComponent).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * Refills the stored phone number on each resume. Because the text watcher is already attached
     * in onActivityCreated, setText also hides any visible error.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (router.getPhoneNumber() != null) {
                binding.phoneNumberEditText.setText(router.getPhoneNumber());
                binding.loginButton.setBackground(ContextCompat.getDrawable(getHostActivity(), DrawableResources.register_btn_selector));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Swaps the progress bar and the button label layout, so exactly one of the two is visible.
     */
    public final void setLoading(boolean status) {
        try {
            loading = status;
            if (status) {
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.loginTextRelativeLayout.setVisibility(View.GONE);
            } else {
                binding.progressBar.setVisibility(View.GONE);
                binding.loginTextRelativeLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds VerificationFragment through the Intro activity under the tag
     * "verification_code_fragment".
     */
    public final void openVerificationCode() {
        if (getHostActivity() != null) {
            ((Intro) getHostActivity()).showFragment(new VerificationFragment(), "verification_code_fragment");
        }
    }

    /**
     * errorMessage is not displayed. Instead, loading is cleared and the flow switches to
     * RegisterFragment under the tag "register_fragment".
     */
    @Override
    public void showError(String errorMessage) {
        try {
            setLoading(false);
            if (getHostActivity() != null) {
                ((Intro) getHostActivity()).showFragment(new RegisterFragment(), "register_fragment");
            }
        } catch (Exception e) {
        }
    }

}
