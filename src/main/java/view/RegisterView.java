/*
 * Callbacks from RegisterPresenter. They cover verification and resend errors, a no-network
 * notice, the resend confirmation, and the full customer profile with the session after a
 * successful verification.
 */
package view;

import base.MvpView;
import preferences.AppPreferences;

public interface RegisterView extends MvpView{

    void showNoNetwork();

    void showRegisterError(String register_err);

    void onRegisterSuccess(AppPreferences session, String invite_code, String name, String family, String address, String email, String avatar, String token, String id, int current_notify_id, int wallet, String support_phone);

    void showResendError(String err);

    void onCodeResent();
}
