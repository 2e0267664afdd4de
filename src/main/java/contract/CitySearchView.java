/*
 * Receives the loaded city list, the picked city, or an error message from its presenter.
 */
package contract;

import java.util.ArrayList;

import ir.lorrilix.passenger.models.CityInfo;

/**
 * City list screen.
 */
public interface CitySearchView {
    void setCities(ArrayList<CityInfo> cities);

    void onCitySelected(CityInfo city);

    void showError(String message);
}
