/*
 * Base presenter that keeps the screen it reports to, the preferences session and a
 * CompositeDisposable of running requests. Subclasses get the repository through getApi and drop a
 * running request by its tag through cancelRequest.
 */
package base;

import api.CustomerApi;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.CompositeDisposable;
import preferences.AppPreferences;

/**
 * Presenter holding its view, the session and its requests, each kept under a tag.
 */
public abstract class ViewPresenter {

    public MvpView view;
    public AppPreferences session;
    public CompositeDisposable disposables = new CompositeDisposable();

    public ViewPresenter(MvpView view, AppPreferences session) {
        this.view = view;
        this.session = session;
    }

    public MvpView getView() {
        return view;
    }

    /**
     * A null view counts as detached. This class never nulls the field, but callers may, because
     * it is public.
     */
    public boolean isViewAttached() {
        return view != null;
    }

    public AppPreferences getSession() {
        return session;
    }

    /**
     * Read from the App singleton on every call rather than stored in the presenter.
     */
    public CustomerApi getApi() {
        return App.getInstance().getRepository();
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public void cancelRequest(String tag) {
        disposables.remove(tag);
    }
}
