package presenter;

/**
 * First launch: fetches the terms link.
 */
public interface WelcomePresenterView {
    void getOptions();
}
