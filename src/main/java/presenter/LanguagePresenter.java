package presenter;

import api.EventListener;

/**
 * Sends the chosen language to the server.
 */
public interface LanguagePresenter {
    void changeLanguage(EventListener listener);
}
