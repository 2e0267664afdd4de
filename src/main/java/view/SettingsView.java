package view;

import base.MvpView;

/**
 * Logout plus per-field error callbacks, each taking a message string.
 */
public interface SettingsView extends MvpView {

    void onLogout();

    void showNameError(String name_error);

    void showPhoneError(String phone_error);

    void showEmailError(String email_error);

    void showGeneralError(String general_error);
}
