/*
 * Marker interface for the about-us screen that adds nothing to MvpView.
 */
package view;

import base.MvpView;

public interface AboutUsView extends MvpView {
}
