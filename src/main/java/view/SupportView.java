package view;

import base.MvpView;

/**
 * Marker for the support screen; it declares nothing beyond MvpView.
 */
public interface SupportView extends MvpView{
}
