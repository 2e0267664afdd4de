/*
 * Drives the four-digit verification code screen of the intro flow. Each of four single-character
 * fields moves focus to the next when filled, and after any change a check runs on whether all
 * four are filled. When they are, the digits are joined and sent with the normalized mobile number
 * from signup to the presenter, whose outcomes come back through the RegisterView methods. A
 * two-minute countdown hides the resend button until it ends, and the loading flag guards a resend
 * request until onCodeResent or showResendError clears it. On success the returned profile is
 * saved and MainActivity replaces the host.
 */
package app.travel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import api.CustomerApi;

import app.databinding.VerificationCodeBinding;
import app.di2.SplashComponent;
import app.injection.TripModule;
import app.resources.ColorResources;
import app.resources.StringResourceIds;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.Intro;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;

import view.RegisterView;

import contract.RegisterContract;

import preferences.AppPreferences;

import base.BaseFragment2;

public class VerificationFragment extends BaseFragment2<Intro, RegisterContract> implements RegisterView {
    private VerificationCodeBinding binding;
    /**
     * Holds the running countdown. The resend click, releaseTimer, onRegisterSuccess and
     * onDestroyView each cancel it.
     */
    private CountDownTimer resendTimer;

    /**
     * True while a resend request is pending; further taps on the resend button are ignored until
     * setLoading(false).
     */
    private boolean loading = false;

    public CustomerApi session;
    public AppPreferences signup;

    private void bindCodeInputs() {
        binding.num1EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, deletions included. Focus moves on only when this field
                // holds exactly one character.
                submitCodeIfComplete();
                if (binding.num1EditText.getText().toString().length() == 1)
                {
                    binding.num2EditText.requestFocus();
                }
            }
        });
        binding.num2EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitCodeIfComplete();
                if (binding.num2EditText.getText().toString().length() == 1)
                {
                    binding.num3EditText.requestFocus();
                }
            }
        });
        binding.num3EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                submitCodeIfComplete();
                if (binding.num3EditText.getText().length() == 1) {
                    binding.num4EditText.requestFocus();
                }
            }
        });
        binding.num4EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The last field has no next field, so it only checks for a complete code.
                submitCodeIfComplete();
            }
        });

        binding.reSendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap is ignored while a resend is in flight; setLoading(true) swaps the resend
                // text for its progress bar.
                if (loading) return;
                setLoading(true);

                try {
                    // The running countdown is dropped now, and onCodeResent starts a fresh one.
                    if (resendTimer != null) {
                        resendTimer.cancel();
                        resendTimer = null;
                    }
                } catch (Exception exception) {
                }

                if (getPresenter() != null) {
                    // Unlike submission, resend only strips a leading zero and adds no country
                    // code, so "0912" is sent as "912".
                    if (!signup.getMobile().substring(0, 1).equals("0")) {
                        getPresenter().resendVerificationCode(signup.getMobile());
                    } else {
                        getPresenter().resendVerificationCode(signup.getMobile().substring(1));
                    }
                }
            }
        });

        binding.backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHostActivity().onBackPressed();
            }
        });

    }

    private void submitCodeIfComplete() {
        // A field counts only when it holds exactly one character, so an empty or over-long field
        // blocks submission.
        if (binding.num1EditText.getText().length() == 1 &&
                binding.num2EditText.getText().length() == 1 &&
                binding.num3EditText.getText().length() == 1 &&
                binding.num4EditText.getText().length() == 1) {

            // The leading "" makes + concatenate; without it the four chars would be added as
            // numbers. Digits 1, 2, 3, 4 give "1234".
            String code = "";
            code +=
                    "" + binding.num1EditText.getText().toString().charAt(0) +
                            binding.num2EditText.getText().toString().charAt(0) +
                            binding.num3EditText.getText().toString().charAt(0) +
                            binding.num4EditText.getText().toString().charAt(0);

            String finalCode = code;

            try {
                if (getHostActivity() != null) {
                    // Posted to the UI thread; if the host is gone, nothing is sent.
                    getHostActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (App.getInstance().getHelper().isNetworkAvailable()) {
                                // showProgress hides the inputs while the check is pending; a
                                // result method or showNoNetwork restores them.
                                showProgress(true);
                                // The number is sent with the country code in place of a leading zero.
                                if (!signup.getMobile().substring(0, 1).equals("0")) {
                                    // A stored "912345" becomes "98912345", and a stored "0912345"
                                    // ends up the same once its zero is dropped.
                                    String mobile = "98" + signup.getMobile();
                                    if (getPresenter() != null) {
                                        getPresenter().checkVerificationCode(mobile, finalCode);
                                    }
                                } else {
                                    String mobile = "98" + signup.getMobile().substring(1);
                                    if (getPresenter() != null) {
                                        getPresenter().checkVerificationCode(mobile, finalCode);
                                    }
                                }

                            } else {
                                showNoNetwork();
                            }
                        }
                    });
                }
            } catch (Exception exception) {
            }

        }
    }

    private void setLoading(boolean b) {
        try {
            // The flag and the visible swap are set together; onCodeResent and showResendError
            // clear both.
            loading = b;

            // تغییر UI
            binding.resendProgressBar.setVisibility(b ? View.VISIBLE : View.GONE);
            binding.resendTextView.setVisibility(b ? View.GONE : View.VISIBLE);

        } catch (Exception e) {
        }
    }

    private void startResendCountdown() {

        // Two minutes in one-second ticks; each tick keeps the counter shown and the resend button
        // hidden.
        resendTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    binding.counterTextView.setVisibility(View.VISIBLE);
                    binding.reSendCodeButton.setVisibility(View.GONE);

                    // Minutes and seconds are zero-padded to two digits: 95,000 ms left is 95 s,
                    // which gives "01" and "35", shown as "01:35".
                    String min = String.valueOf(((millisUntilFinished / 1000) / 60));
                    String sec = String.valueOf(((millisUntilFinished / 1000) % 60));

                    if (min.length() == 1)
                        min = "0" + min;
                    if (sec.length() == 1)
                        sec = "0" + sec;

                    String tim = min + ":" + sec;

                    if (binding.counterTextView != null) {
                        binding.counterTextView.setText(String.format(AppUtils.getString(StringResourceIds.remaineResendCodeVerification), tim));
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

                // When time runs out, the counter gets a fixed final text, then it is hidden and
                // the resend button returns.
                try {
                    if (binding.counterTextView != null) {
                        binding.counterTextView.setText(String.format(AppUtils.getString(StringResourceIds.remaineResendCodeVerification), "\u06f0\u06f0:\u06f0\u06f0"));
                    }

                    binding.reSendCodeButton.setVisibility(View.VISIBLE);
                    binding.counterTextView.setVisibility(View.GONE);

                } catch (NullPointerException e) {
                    // Intentionally empty
                }
            }
        };

        try {
            resendTimer.start();
        } catch (Exception e) {
        }
    }

    private void showProgress(boolean b) {
        try {
            if (b) {
                binding.progressBar.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the code row's space, so the layout does not jump while the
                // progress bar shows.
                binding.verificationCodeLinearLayout.setVisibility(View.INVISIBLE);
                binding.codeWrongTextView.setVisibility(View.GONE);

            } else {
                // Hiding the progress does not touch codeWrongTextView; callers set it afterwards
                // as needed.
                binding.progressBar.setVisibility(View.GONE);
                binding.verificationCodeLinearLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void showNoNetwork() {
        try {
            // Restores the inputs, then reuses the wrong-code line for the no-connection message.
            showProgress(false);
            if (binding.codeWrongTextView != null) {
                binding.codeWrongTextView.setVisibility(View.VISIBLE);
                binding.codeWrongTextView.setText(getResources().getString(StringResourceIds.err_internet_no_connection));
            }
        } catch (Exception ex) {
        }
    }

    public void releaseTimer() {
        // Cancels the countdown, then asks the host to pop the back stack; onScreenClosed calls
        // this before its super call.
        try {
            if (resendTimer != null) {
                resendTimer.cancel();
                resendTimer = null;

            }

            if (getHostActivity() != null) {
                getHostActivity().popBackStackSafely();
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onScreenClosed() {
        releaseTimer();
        super.onScreenClosed();
    }

    @Override
    public void showRegisterError(String errorMessage) {
        try {
            // The message goes in the wrong-code line and all four fields are tinted with the
            // error color; the fields keep their text.
            showProgress(false);

            binding.codeWrongTextView.setVisibility(View.VISIBLE);
            binding.codeWrongTextView.setText(errorMessage);

            binding.num1EditText.setBackgroundTintList(getContext().getResources().getColorStateList(ColorResources.error));
            binding.num2EditText.setBackgroundTintList(getContext().getResources().getColorStateList(ColorResources.error));
            binding.num3EditText.setBackgroundTintList(getContext().getResources().getColorStateList(ColorResources.error));
            binding.num4EditText.setBackgroundTintList(getContext().getResources().getColorStateList(ColorResources.error));

        } catch (Exception e) {
        }
    }

    @Override
    public void showResendError(String errormessage) {
        try {
            // Resets the resend loading state so the button responds again, and shows the message
            // through showMessage.
            showProgress(false);
            setLoading(false);
            showMessage(errormessage);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRegisterSuccess(AppPreferences userData, String token, String name, String lastName, String phoneNumber, String nationalId, String email, String cellPhone, String cardNumber, int cardVal, int zipCode, String tel) {
        // The profile is written to the userData passed in, not to the injected signup, and user
        // status 2 is stored with it.
        showProgress(false);
        try {
            if (resendTimer != null) {
                resendTimer.cancel();
            }
        } catch (Exception ignored) {
        }
        userData.setUserStatus(2);
        userData.setName(name);
        userData.setLastName(lastName);
        userData.setPhoneNumber(phoneNumber);
        userData.setNationalId(nationalId);
        userData.putString("avatar", email); // the avatar, by RegisterView's order
        userData.setZipCode(zipCode);
        userData.setCellPhone(cellPhone);
        userData.setCardNumber(cardNumber);
        userData.setTel(tel);
        userData.setToken(token);
        userData.setCardValue(cardVal);
        // Starting MainActivity and finishing the host means Back does not return to the intro
        // screens.
        if (getHostActivity() != null) {
            getHostActivity().startActivity(new Intent(getHostActivity(), MainActivity.class));
            getHostActivity().finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first countdown starts here through onCodeResent, which also clears the loading
        // flag.
        onCodeResent();
        try {
            // The stored mobile is formatted as entered, leading zero included, into the sent-to
            // text.
            String sendMsg = String.format(AppUtils.getString(StringResourceIds.sendVerificationCode1), signup.getMobile());
            binding.sendCodeToTextView.setText(sendMsg);

        } catch (Exception e) {
        }

        // Each view recreation attaches a new set of watchers to the newly inflated fields.
        bindCodeInputs();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs right after attach; signup must be filled before onActivityCreated reads
        // the mobile number.
        SplashComponent.builder().tripModule(new TripModule(this)).appComponent(App.getApp(getHostActivity()).appComponent).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VerificationCodeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is stopped with the view. onActivityCreated starts a new one when the
        // view is created again.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        binding = null;
    }

    @Override
    public void onCodeResent() {
        // Also a RegisterView callback. After a resend tap the old timer is already cancelled, so
        // only the new countdown runs.
        setLoading(false);
        startResendCountdown();
    }
}
