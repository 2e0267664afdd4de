package presenters;

import com.google.gson.JsonArray;

/**
 * Where place search results go.
 */
public interface AddressSearchView {
    void onSearchResult(JsonArray places);

    void onSearchFailed(String message);
}
