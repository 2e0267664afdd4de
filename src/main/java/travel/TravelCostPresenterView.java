package travel;

import ir.lorrilix.passenger.models.TravelRequest;

/**
 * Trip price with an optional discount code.
 */
public interface TravelCostPresenterView {
    void requestTravelCost(String sourcePlaceId, String destinationPlaceId, String discountCode, int fee, TravelRequest request, int selectedPosition, Object... extra);

    void onDestroy();
}
