/*
 * Callbacks to show one travel by id and status, show progress, or change the status.
 */
package view;

import base.MvpView;

public interface TravelView extends MvpView {

    void showTravel(int poiId, String travelId, int status);

    void showProgress();

    void setStatus(int status);
}
