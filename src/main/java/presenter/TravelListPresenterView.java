package presenter;

/**
 * Paged notification list.
 */
public interface TravelListPresenterView {
    void loadNotifications(int page);
}
