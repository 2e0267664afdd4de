/*
 * Shows the user's stored profile for editing and sends changes to the server. onAttach injects
 * userPresenter and profileUpdater, and onCreateView inflates the binding. onActivityCreated then
 * fills the fields from userPresenter, wires the listeners and registers on EventBus. A save tap
 * sets the updating flag and hands the trimmed fields plus gender to profileUpdater. The outcome
 * methods (saveProfile, showErrorMessage and the three show*Error methods) each clear that flag
 * first. Picking a city goes through CitySearchDialog and onUserInfoLoaded, which writes the city
 * to userPresenter and starts a follow-up fetch.
 */
package app.travel.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.city.select.CitySearchDialog;
import app.api.request.ProfileRequester;
import app.databinding.EditInfoBinding;
import app.di2.MapComponent;
import app.injection.StorageModule;
import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.LocalizedLabels;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import api.EventListener;

import com.google.gson.JsonObject;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.CityInfo;
import ir.lorrilix.passenger.utils.BaseFragment;
import ir.lorrilix.passenger.utils.BusEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import preferences.AppPreferences;

public class EditProfileFragment extends BaseFragment {
    /**
     * Filled by the injection in onAttach. It is the source for populateFields, and saveProfile
     * and onUserInfoLoaded write back to it.
     */
    public AppPreferences userPresenter;

    /**
     * Filled by the injection in onAttach and set to null in onDestroy; it carries both the update
     * request and the follow-up fetch in onUserInfoLoaded.
     */
    public ProfileRequester profileUpdater;

    /**
     * Value sent with the next save; only selectGender changes it, so with no stored gender and no
     * tap the request carries "male".
     */
    public String gender = "male";
    /**
     * Most recent dialog opened by onLanguageClick, kept so onUiEvents can push speech text into
     * it while it is showing.
     */
    public CitySearchDialog languageDialog;
    /**
     * True while a save is in flight; only showProgress writes it, and onSaveClick returns early
     * while it is set.
     */
    public boolean updating = false;

    /**
     * Set in onCreateView and nulled in onDestroyView, so view access is valid only between those
     * two calls.
     */
    public EditInfoBinding binding;
    /**
     * Captured in onAttach and nulled in onDestroy; getDrawerActivity falls back to getActivity()
     * after that.
     */
    public DrawerActivity drawerActivity;

    private void onBackClick(View view){
        getDrawerActivity().handleBackPress();
    }

    /**
     * The three text watchers only clear their own field's error once the user edits it; they
     * never validate.
     */
    private void setupListeners() {
        binding.actionBar.abMainBackBtn.setOnClickListener(this::onBackClick);
        binding.actionBar.abMainConfirmBtn.setOnClickListener(this::onSaveClick);
        binding.manFrameLayout.setOnClickListener(this::onMaleClick);
        binding.womanFrameLayout.setOnClickListener(this::onFemaleClick);
        binding.firstnameEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides both places showFirstNameError marks: the separate label and the input
                // layout's error.
                binding.errorFirstnameTextView.setVisibility(View.GONE);
                binding.firstNameInputLayout.setErrorEnabled(false);
            }
        });

        binding.lastNameEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same clearing for the marks set by showLastNameError.
                binding.errorLastnameTextView.setVisibility(View.GONE);
                binding.lastNameInputLayout.setErrorEnabled(false);

            }
        });

        // Errors for this field come from showEmailError.
        binding.emailEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.erroremailTextView.setVisibility(View.GONE);
                binding.emailInputLayout.setErrorEnabled(false);
            }
        });
        // The city row opens the city search dialog through onLanguageClick.
        binding.cityParent.setOnClickListener(this::onLanguageClick);
        binding.chooseLangParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host may be gone, so the key "change_language" is handed to its openItem
                // only when one is found.
                if (getDrawerActivity() != null) {
                    getDrawerActivity().openItem("change_language");
                }
            }
        });
    }


    // Swaps the save button for a progress view while the update is running
    private void showProgress(boolean show) {
        // Keeping updating in step with the spinner is what makes onSaveClick ignore taps while
        // the spinner is shown.
        updating = show;
        if (show) {
            binding.actionBar.abMainConfirmBtn.setVisibility(View.GONE);
            binding.actionBar.actionBarprogress.setVisibility(View.VISIBLE);
        } else {
            binding.actionBar.abMainConfirmBtn.setVisibility(View.VISIBLE);
            binding.actionBar.actionBarprogress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
    }

    /**
     * Ends the in-flight save and shows the given text both in the label under the first-name
     * field and as the input layout's error.
     */
    public void showFirstNameError(String messageResId) {
        showProgress(false);
        binding.errorFirstnameTextView.setVisibility(View.VISIBLE);
        binding.errorFirstnameTextView.setText(messageResId);
        binding.firstNameInputLayout.setErrorEnabled(true);
        binding.firstNameInputLayout.setError(messageResId);
    }

    @Override
    public void onBackAction() {
        super.onBackAction();
        try {
            // Pops this screen off the host's back stack; any exception, such as a missing host,
            // is swallowed.
            getDrawerActivity().getSupportFragmentManager().popBackStack();

        } catch (Exception ignored) {

        }
    }

    /**
     * Email counterpart of showFirstNameError; it ends the save and marks the email field in both
     * places.
     */
    public void showEmailError(String messageResId) {
        showProgress(false);
        binding.erroremailTextView.setVisibility(View.VISIBLE);
        binding.erroremailTextView.setText(messageResId);
        binding.emailInputLayout.setErrorEnabled(true);
        binding.emailInputLayout.setError(messageResId);
    }

    /**
     * Only here are the edited values copied into userPresenter, so local profile data changes
     * only when this outcome is reached; it then shows the edit-success message.
     */
    public void saveProfile(String firstName, String lastName, String email, String gender) {
        showProgress(false);
        userPresenter.setFirstName(firstName);
        userPresenter.setLastName(lastName);
        userPresenter.setEmail(email);
        userPresenter.setGender(gender);
        App.getInstance().showMessage(AppUtils.getString(StringResourceIds.editSuccessfully), getDrawerActivity());
    }

    /**
     * Failure outcome with free text: it releases the save button and shows the message through
     * the app.
     */
    public void showErrorMessage(String message) {
        showProgress(false);
        App.getInstance().showMessage(message, getDrawerActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fields are filled before setupListeners runs, so the initial setText calls do not
        // reach the error-clearing watchers.
        populateFields();
        binding.actionBar.abMainConfirmBtn.setVisibility(View.VISIBLE);
        binding.actionBar.abMainConfirmBtn.setText(AppUtils.getString(StringResourceIds.save));
        setupListeners();
        // the city dialog's voice search answers on the bus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        onFragmentVisible();
        binding.actionBar.abMainTitle.setText(AppUtils.getString(StringResourceIds.editInfo));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a DrawerActivity or this cast throws. The injection that follows fills
        // userPresenter and profileUpdater, which populateFields needs later in onActivityCreated.
        drawerActivity = (DrawerActivity) activity;
        MapComponent.builder()
                .module(
                        new StorageModule(this)
                )
                .appComponent(App.getApp(activity).appComponent)
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment machinery adds the returned root to the
        // container itself.
        binding = EditInfoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        drawerActivity = null;
        profileUpdater = null;

    }

    @Override
    public void onDestroyView() {
        try {
            // Drops the requester's back-reference to this fragment and removes its
            // "get_user_info" entry from disposables; any exception here is ignored so teardown
            // continues.
            if (profileUpdater != null && profileUpdater.disposables != null) {
                profileUpdater.view = null;
                profileUpdater.disposables.remove("get_user_info");
            }
        } catch (Exception ignored) {

        }
        // Pairs with the registration in onActivityCreated, so a destroyed view no longer receives
        // bus events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (binding != null)
            binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Hides the host's favorite-search button while this screen is resumed; if the view is
            // absent the exception is swallowed.
            getDrawerActivity().findViewById(ViewIds.favorite_search_btn).setVisibility(View.GONE);
        }catch (Exception ignored){

        }
    }

    /**
     * Delivered on the main thread, so the dialog can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUiEvents(BusEvent event) {
        // Only "google_speech_result" is handled; it is dropped when no dialog was opened or the
        // dialog is closed.
        switch (event.eventName) {
            case "google_speech_result":
                if (languageDialog != null && languageDialog.isShowing())
                    languageDialog.setSearchText(event.message);

                break;
        }
    }

    /**
     * The city and language rows are only ever made visible here: the city row once a city was
     * chosen, the language row when more than one locale exists.
     */
    public final void populateFields() {
        if (userPresenter.isCitySelected()) {
            binding.cityParent.setVisibility(View.VISIBLE);
            binding.cityEdittext.setText(userPresenter.getCityName());
        }
        if (LocalizedLabels.locales.length > 1) {
            binding.chooseLangParent.setVisibility(View.VISIBLE);
            binding.chooseLanguageEditText.setText(AppUtils.getLanguageName());
        }

                binding.firstnameEdittext.setText
                        (userPresenter.getFirstName());

            binding.lastNameEdittext.setText
                    (userPresenter.getLastName());

        binding.emailEdittext.setText
                (userPresenter.getEmail());

        // An empty stored gender leaves gender at its default "male" with neither option
        // highlighted.
        if (!userPresenter.getGender().equals(""))
            selectGender
                    (userPresenter.getGender());


    }
    public DrawerActivity getDrawerActivity() {
        return drawerActivity != null ? drawerActivity : (DrawerActivity) getActivity();
    }
    /**
     * The first tap sets updating, so a second tap during the request returns here. If the device
     * is offline, the spinner is undone at once and a no-connection message is shown. Each text is
     * trimmed, so " abc " is sent as "abc".
     */
    public final void onSaveClick(View view) {
        if (updating) {
            return;
        }
        showProgress(true);
        if (App.getInstance().getHelper().isNetworkAvailable()) {
            profileUpdater.updateUserInfo(
                    binding.firstnameEdittext.getText().toString().trim(),

                        binding.lastNameEdittext.getText().toString().trim(),

                    binding.emailEdittext.getText().toString().trim(), gender);
        } else {
            showProgress(false);
            App.getInstance().showMessage(AppUtils.getString(StringResourceIds.err_internet_no_connection), getDrawerActivity());
        }

    }

    public final void onMaleClick(View view) {
        selectGender("male");
    }

    public final void onFemaleClick(View v) {
        selectGender("female");
    }

    public final void onLanguageClick(View view) {
        // A new dialog is built on every tap and replaces the previous reference.
        languageDialog = new CitySearchDialog(getDrawerActivity(), this, getDrawerActivity());
        languageDialog.show();
    }

    /**
     * Takes the chosen city. Centroid index 1 is stored as latitude and index 0 as longitude, both
     * turned into strings by concatenation. It marks a city as selected, then runs fetchUserInfo.
     * When the reply's "result" is true and "support_data" is not JSON null, the listener stores
     * its "passenger_support" value as the support phone. Errors from that fetch are ignored.
     */
    public void onUserInfoLoaded(CityInfo userInfo) {

        userPresenter.setCityId(userInfo.getId());
        userPresenter.setCityName(userInfo.getName());
        userPresenter.setCityLatitude("" + userInfo.getCentroid().get(1));
        userPresenter.setCityLongitude("" + userInfo.getCentroid().get(0));
        userPresenter.setCitySelected(true);
        if (binding.cityEdittext != null)
            binding.cityEdittext.setText(userInfo.getName());
        profileUpdater.fetchUserInfo(new EventListener() {
            @Override
            public void logEvent(Object... data) {
                JsonObject jsonObject = (JsonObject) data[0];
                if (jsonObject.get("result").getAsBoolean()) {
                    if (!jsonObject.get("support_data").isJsonNull()) {
                        JsonObject data2 = jsonObject.getAsJsonObject("support_data");
                        userPresenter.setSupportPhone(data2.get("passenger_support").getAsString());
                    }
                }
            }

            @Override
            public void logError(String message) {

            }
        });

    }

    /**
     * Records g and highlights one option; any value other than a case-insensitive "male" (for
     * example "Female" or "other") highlights the female box. The active box gets itemactivebg,
     * recast as GradientDrawable, a 1dp secondaryColor stroke and a fill of the same colour at
     * alpha 19 out of 255, about 7%. The other box gets iteminactivebg. Exceptions are swallowed,
     * so a failure leaves gender updated but the highlight unchanged.
     */
    public void selectGender(String g) {


        gender = g;
        boolean male = g.equalsIgnoreCase("male");
        try {

            if (male) {
                binding.manFrameLayout.setBackgroundResource(DrawableResources.itemactivebg);
                GradientDrawable manbg = (GradientDrawable) binding.manFrameLayout.getBackground();
                manbg.setStroke(AppUtils.dpToPx(1.0F), getResources().getColor(ColorResources.secondaryColor));
                int color = getResources().getColor(ColorResources.secondaryColor);
                manbg.setColor(Color.argb(19, Color.red(color), Color.green(color), Color.blue(color)));
                binding.manFrameLayout.setBackground(manbg);
                binding.womanFrameLayout.setBackgroundResource(DrawableResources.iteminactivebg);
            } else {
                binding.manFrameLayout.setBackgroundResource(DrawableResources.iteminactivebg);
                binding.womanFrameLayout.setBackgroundResource(DrawableResources.itemactivebg);
                GradientDrawable manbg = (GradientDrawable) binding.womanFrameLayout.getBackground();
                manbg.setStroke(AppUtils.dpToPx(1.0F), getResources().getColor(ColorResources.secondaryColor));
                int color = getResources().getColor(ColorResources.secondaryColor);
                manbg.setColor(Color.argb(19, Color.red(color), Color.green(color), Color.blue(color)));
                binding.womanFrameLayout.setBackground(manbg);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Last-name counterpart of showFirstNameError; it ends the save and marks the field in both
     * places.
     */
    public void showLastNameError(String messageResId) {
        showProgress(false);
        binding.errorLastnameTextView.setVisibility(View.VISIBLE);
        binding.errorLastnameTextView.setText(messageResId);
        binding.lastNameInputLayout.setErrorEnabled(true);
        binding.lastNameInputLayout.setError(messageResId);
    }

}
