package view;

import base.MvpView;

/**
 * Support screen; the presenter shows and hides its loading state.
 */
public interface SupportView extends MvpView{
    void setLoading(boolean loading);
}
