/*
 * Drives CityPresenter and TravelCostPresenter with one Screen that implements both views and logs
 * each callback into calls as method:arguments. Before each test a customer signs in. Each test
 * builds a presenter from the App's repository, Picasso and resources, waits for a set number of
 * calls, and compares the whole log. The fare tests read the computed cost back from the first
 * logged call, so they do not depend on the server's exact tariff. They then check the discount
 * and the fallback price.
 */
package app.api.request;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.resources.StringResourceIds;
import contract.CitySearchView;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.CityInfo;
import ir.lorrilix.passenger.models.TravelRequest;
import ir.lorrilix.passenger.utils.AppUtils;
import preferences.AppPreferences;
import presenters.TravelOptionsView;

/**
 * Cities and trip prices for a signed-in customer, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TripPresentersTest {

    /** The screens' side: every call, as "method:arguments". */
    static class Screen implements CitySearchView, TravelOptionsView {
        /**
         * Entries keep the order in which the presenter called back, and the tests compare the
         * whole list, so an extra or reordered callback fails them.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Kept so the test can choose a city object that the presenter itself delivered.
         */
        ArrayList<CityInfo> cities;

        public void setCities(ArrayList<CityInfo> cities) { this.cities = cities; calls.add("setCities:" + cities.size()); }
        public void onCitySelected(CityInfo city) { calls.add("onCitySelected:" + city.getId()); }
        public void showError(String message) { calls.add("showError:" + message); }
        public void onPriceLoaded(int totalPrice, int discount) { calls.add("onPriceLoaded:" + totalPrice + " " + discount); }
        /**
         * Only the cost and the action are logged, and any extra arguments are dropped.
         */
        public void onCalculateSuccess(int cost, int action, Object... extra) { calls.add("onCalculateSuccess:" + cost + " " + action); }
        public void onCalculateFailed(String message, int action, Object... extra) { calls.add("onCalculateFailed:" + message + " " + action); }
    }

    /**
     * Set afresh by signIn before each test, and trip reads its customer id and token from it.
     */
    AppPreferences session;
    Screen screen = new Screen();

    @Before
    public void signIn() throws Exception {
        session = StandIn.signIn();
    }

    @Test
    public void citiesAreListedAndOneIsChosen() throws Exception {
        CityPresenter presenter = new CityPresenter(App.getInstance().getRepository(), App.getInstance().getPicasso(),
                session, App.getAppContext().getResources(), screen);
        presenter.loadCities();
        StandIn.await(() -> screen.cities != null);
        // This is the second of the two listed cities, and its id, city-2, should be echoed by
        // onCitySelected.
        presenter.setSelectedCity(screen.cities.get(1));
        StandIn.await(() -> screen.calls.size() == 2);
        assertEquals(List.of("setCities:2", "onCitySelected:city-2"), screen.calls);
    }

    @Test
    public void fareIsWorkedOutAndTheDiscountCodeApplied() throws Exception {
        // The repository fills two separate parameters of the constructor.
        TravelCostPresenter presenter = new TravelCostPresenter(App.getInstance().getRepository(), App.getInstance().getRepository(),
                App.getInstance().getPicasso(), session, App.getAppContext().getResources(), screen);
        TravelRequest trip = trip("35.689", "51.389");
        // The trailing 3 comes back unchanged as the action in onCalculateSuccess, and an empty
        // code gives a discount of 0.
        presenter.requestTravelCost("", "", "", 0, trip, 3);
        StandIn.await(() -> screen.calls.size() == 2);
        // Splitting on a colon or a space isolates the cost. For example, onCalculateSuccess:57000
        // 3 splits into onCalculateSuccess, 57000 and 3, so index 1 is 57000.
        int cost = Integer.parseInt(screen.calls.get(0).split("[: ]")[1]);
        assertEquals(List.of("onCalculateSuccess:" + cost + " 3", "onPriceLoaded:" + cost + " 0"), screen.calls);

        screen.calls.clear();
        // The code is given in lower case, and the expected discount shows it is still taken as
        // WELCOME.
        presenter.requestTravelCost("", "", "welcome", 0, trip, 3);
        // The expected discount follows from the cost: a cost of 200000 gives min(30000, 40000) =
        // 30000, and a cost of 100000 gives 20000.
        StandIn.await(() -> screen.calls.size() == 2);
        // WELCOME takes 20% off, at most 30000
        assertEquals("onPriceLoaded:" + cost + " " + Math.min(30000, Math.round(cost * 0.2f)), screen.calls.get(1));
    }

    @Test
    public void fareOutsideTheServedCitiesFallsBackToTheRequestsOwnPrice() throws Exception {
        TravelCostPresenter presenter = new TravelCostPresenter(App.getInstance().getRepository(), App.getInstance().getRepository(),
                App.getInstance().getPicasso(), session, App.getAppContext().getResources(), screen);
        // When the server cannot price a pick-up at 10.0, 10.0, the presenter reports err_server
        // and falls back to the 42000 set on the trip. It reports the 5000 passed here as the
        // discount, as the expected log shows.
        presenter.requestTravelCost("", "", "", 5000, trip("10.0", "10.0"), 1);
        StandIn.await(() -> screen.calls.size() == 2);
        assertEquals(List.of("onCalculateFailed:" + AppUtils.getString(StringResourceIds.err_server) + " 1",
                "onPriceLoaded:42000 5000"), screen.calls);
    }

    TravelRequest trip(String lat, String lng) {
        // The 42000 here is the request's own price, which appears only on the path where the
        // server fails to give a fare.
        return new TravelRequest(lat, lng, "35.700", "51.400", 0, 0, "", "classic", "svc-classic", false,
                new ArrayList(), session.getCustomerId(), session.getToken(), 42000, 0);
    }
}
