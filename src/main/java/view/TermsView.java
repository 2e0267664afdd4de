/*
 * Callbacks from TermsPresenter: either the terms link has loaded, or an error text is shown.
 */
package view;

import base.MvpView;

public interface TermsView extends MvpView {

    void showTermsError(String terms_err);

    void onTermsLoaded();
}
