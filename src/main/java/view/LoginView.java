/*
 * Callbacks for a login screen: show a message, hide progress, or show an error text.
 */
package view;

import base.MvpView;

public interface LoginView extends MvpView {
    void showMessage(String resource);

    void hideProgress();

    void showError(String message);
}
