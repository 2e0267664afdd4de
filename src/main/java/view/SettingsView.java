/*
 * Callbacks for a settings screen: logout, a request error, and separate errors for first name,
 * last name and email.
 */
package view;

import base.MvpView;

public interface SettingsView extends MvpView {

    void onLogout();

    void showRequestError(String request_error);

    void showFirstNameError(String first_name_error);

    void showEmailError(String email_error);

    void showLastNameError(String last_name_error);
}
