package presenters;

/**
 * Where a trip's price, or the failure to work it out, goes.
 */
public interface TravelOptionsView {
    void onPriceLoaded(int totalPrice, int discount);

    void onCalculateSuccess(int cost, int action, Object... extra);

    void onCalculateFailed(String message, int action, Object... extra);
}
