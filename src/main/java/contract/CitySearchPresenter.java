package contract;

import ir.lorrilix.passenger.models.CityInfo;

/**
 * Loads the cities and stores the one the user picks.
 */
public interface CitySearchPresenter {
    void loadCities();

    void setSelectedCity(CityInfo city);

    void onDestroy();
}
