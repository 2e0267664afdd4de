/*
 * Fetches the terms link for the terms view. With a connection it posts an empty JSON body. On a
 * successful reply it writes the link to the session before calling onTermsLoaded. Other replies
 * and stream errors show the server error message. Without a connection no request is made and the
 * not-connected message is shown.
 */
package app.api.request;

import com.google.gson.JsonObject;

import base.ViewPresenter;
import ir.lorrilix.passenger.utils.AppUtils;
import presenter.WelcomePresenterView;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.TermsResponse;
import ir.lorrilix.passenger.utils.ResponseObserver;
import preferences.AppPreferences;
import app.resources.StringResourceIds;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import view.TermsView;

public class TermsPresenter extends ViewPresenter implements WelcomePresenterView {

    public TermsPresenter(TermsView view, AppPreferences session) {
        super(view, session);
    }

    @Override
    public void getOptions() {

        if (App.getInstance().getHelper().isNetworkAvailable()) {


            // No session values are sent; the body is an empty object.
            getDisposables().add("get_terms_link_req", getApi().getTermsLink(new JsonObject()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeWith(new ResponseObserver<TermsResponse>() {
                @Override
                public void onNext(TermsResponse response) {

                    if (response != null && response.isSuccess()) {

                        // Written even when no view is attached, so the session keeps the link
                        // either way.
                        getSession().setTermsLink(response.getLink());

                        if (isViewAttached())
                            ((TermsView) getView()).onTermsLoaded();

                    } else {
                        if (isViewAttached())
                            ((TermsView) getView()).showTermsError(AppUtils.getString(StringResourceIds.err_server));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (isViewAttached())
                        ((TermsView) getView()).showTermsError(AppUtils.getString(StringResourceIds.err_server));
                }

                @Override
                public void onComplete() {
                }
            }));
        } else {
            if (isViewAttached())
                ((TermsView) getView()).showTermsError(AppUtils.getString(StringResourceIds.not_connected_toast_txt));
        }
    }
}
