/*
 * Screen for searching an origin or destination address. Typing in the autocomplete field sends
 * the text and a bias point to the injected presenter, which answers through onSearchResult or
 * onSearchFailed, and the answer replaces the suggestion list. The constructor injects the
 * presenter. BaseRideFragment.onCreateView then inflates the binding through createView and calls
 * registerBus, which sets up the input, then the suggestion and favorites lists, then the buttons.
 * For origin searches (searchType 0) that have saved places, a favorites panel takes the place of
 * the suggestion list while the field is empty. A speech result posted on the event bus is written
 * into the field, so it starts a search just like typed text.
 */
package app.city.select;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.FavoritePlace;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.BusEvent;
import ir.lorrilix.passenger.utils.JsonHelper;
import ir.lorrilix.passenger.utils.SearchAddressItem;
import ir.lorrilix.passenger.utils.SearchResultAdapter;

import java.util.ArrayList;

import app.adapters.FavoriteAdapter2;

import app.databinding.SearchAddressBinding;

import app.di2.ResourcesComponentFactory;

import app.injection.ImageModule;

import app.resources.ColorResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;

import contract.PlaceSearchContract;
import presenters.AddressSearchView;

public class AddressSearchFragment extends BaseRideFragment implements AddressSearchView {

    public SearchResultAdapter suggestAdapter;
    public FavoriteAdapter2 resultsAdapter;
    public SearchAddressBinding binding;
    /**
     * 0 selects the origin title and allows the favorites panel; any other value is treated as a
     * destination search.
     */
    public int searchType;
    /**
     * Saved places shown in the favorites panel; null or an empty list keeps the panel hidden.
     */
    public ArrayList<FavoritePlace> results = null;

    /**
     * Used as the search bias point only when the repository holds no non-zero coordinate.
     */
    public double fallbackLatitude;
    public double fallbackLongitude;

    public PlaceSearchContract presenter;

    public AddressSearchFragment() {
    }

    /**
     * Takes the fallback point as its callers pass it, latitude first. Injection runs here, so presenter is set before registerBus
     * binds the views.
     */
    public AddressSearchFragment(MainActivity activity, int type, double latitude, double longitude, ArrayList results) {
        this.activity = activity;
        this.searchType = type;
        this.fallbackLongitude = longitude;
        this.fallbackLatitude = latitude;
        this.results = results;
        ResourcesComponentFactory.builder().setModule(new ImageModule(this)).setAppComponent(App.getApp(getMainActivity()).appComponent).build().inject(this);
    }

    /**
     * Prefers the repository's stored latitude when it is present and non-zero. For example, a
     * stored 35.7 is returned as is, while a stored 0 or null gives fallbackLatitude.
     */
    public final double resolveLatitude() {
        if (getRepository().getLatitude() != null && Double.valueOf(getRepository().getLatitude()) != 0.0) {
            return Double.valueOf(getRepository().getLatitude());
        }
        return fallbackLatitude;
    }

    /**
     * Same rule as resolveLatitude, applied to longitude: a non-zero stored value wins, otherwise
     * fallbackLongitude.
     */
    public final double resolveLongitude() {
        if (getRepository().getLongitude() != null && Double.valueOf(getRepository().getLongitude()) != 0.0) {
            return Double.valueOf(getRepository().getLongitude());
        }
        return fallbackLongitude;
    }

    /**
     * Acts only when some view has focus, because the keyboard is hidden through that view's
     * window token.
     */
    public final void hideKeyboard() {
        if (getMainActivity().getCurrentFocus() != null) {
            AndroidUtils.hideKeyboard(getMainActivity(),
                    getMainActivity().getCurrentFocus().getWindowToken());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        binding = SearchAddressBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void registerBus(View view) {
        super.registerBus(view);
        setupInput();
        setupSuggestions();
        bindButtons();
    }

    private void setupInput() {
        // Guards against a missing binding, since createView must have run before the views can be
        // set up.
        if (binding == null || binding.getRoot() == null) return;
        binding.searchLayoutActionbarTxt.setText(searchType == 0 ? AppUtils.getString(StringResourceIds.serchOrigin) : AppUtils.getString(StringResourceIds.serchDestination));
        binding.searchAutocomplete.setTextColor(ContextCompat.getColor(getMainActivity(), ColorResources.textNormalColor));
        binding.searchAutocomplete.setHintTextColor(ContextCompat.getColor(getMainActivity(), ColorResources.textLightColor));
        binding.searchAutocomplete.setDropDownBackgroundDrawable(null);
        // A threshold of 1 lets a single typed character count for the dropdown filter.
        binding.searchAutocomplete.setThreshold(1);
        binding.searchAutocomplete.setClickable(true);
        binding.searchAutocomplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit shows the spinner. The empty branch below turns it off again, while a
                // search leaves it on until onSearchResult or onSearchFailed.
                setLoading(true);

                // Whitespace-only text counts as empty, so typing only spaces clears the list
                // instead of querying.
                if (!s.toString().trim().equals("")) {
                    presenter.searchPlaces(s.toString(), resolveLatitude(), resolveLongitude());
                } else {

                    presenter.clearAutoComplete();
                    // Dropping the adapter empties the list; a later result installs a fresh
                    // SearchResultAdapter.
                    binding.searchAutocompleteListview.setAdapter(null);
                    setLoading(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Unlike the trimmed check above, this compares the raw text, so a field holding
                // only spaces keeps the suggestion list visible.
                if (binding.searchAutocomplete.getText().toString().equals("") && results != null &&
                        results.size() > 0 && searchType == 0) {
                    binding.favAddressParent.setVisibility(View.VISIBLE);
                    binding.searchAutocompleteListview.setVisibility(View.GONE);
                } else {
                    binding.favAddressParent.setVisibility(View.GONE);
                    binding.searchAutocompleteListview.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.searchAutocomplete.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Handles the keyboard's search key: it logs an analytics event and queries with the untrimmed
     * text, returning true so the key is consumed. Any other action returns false and is left to
     * the default handling.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            setLoading(true);
            App.getInstance().sendEvent("auto_complete_search");
            presenter.searchPlaces(binding.searchAutocomplete.getText().toString(), resolveLatitude(), resolveLongitude());
            return true;
        }
        return false;
    }

    /**
     * Starts with an empty suggestion adapter. It fills the favorites recycler only under the same
     * conditions afterTextChanged uses to show the panel, plus null checks on the panel's views.
     */
    public final void setupSuggestions() {
        suggestAdapter = new SearchResultAdapter(getMainActivity(), LayoutResources.search_row, new ArrayList<>());
        binding.searchAutocompleteListview.setAdapter(suggestAdapter);
        if (results != null && results.size() > 0 && searchType == 0 && binding.favAddressParent != null && binding.favRecyclerView != null) {

            binding.favAddressParent.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getMainActivity(), LinearLayoutManager.VERTICAL,
                    false);
            binding.favRecyclerView.setLayoutManager(layoutManager);
            resultsAdapter = new FavoriteAdapter2(getMainActivity(),
                    results);
            binding.favRecyclerView.setAdapter(resultsAdapter);
            resultsAdapter.notifyDataSetChanged();

        }
    }

    private void bindButtons() {
        binding.searchAutocompleteVoiceSearch.setOnClickListener(this::onVoiceSearchClick);
        binding.searchAutocompleteBackBtn.setOnClickListener(this::onLocationClick);
    }

    /**
     * Only starts voice capture; the recognized text comes back later as a bus event handled in
     * onUiEvents.
     */
    private void onVoiceSearchClick(View view) {
        Log.e("voiceSearch2", "ok");
        activity.startVoiceSearch();
    }

    /**
     * Hides the keyboard before going back, so it does not stay open over the previous screen.
     */
    private void onLocationClick(View view) {
        hideKeyboard();
        activity.handleBack();
    }

    /**
     * Shows the spinner and hides the search icon while loading; when loading ends it hides the
     * spinner and shows the icon. The outer catch swallows every exception, so a call after
     * onDestroy has cleared binding does nothing.
     */
    public final void setLoading(boolean isLoading) {
        try {
            if (isLoading) {
                if (binding.searchAutocompleteLoading != null)
                    binding.searchAutocompleteLoading.setVisibility(View.VISIBLE);
                if (binding.searchImageView != null)
                    binding.searchImageView.setVisibility(View.GONE);
            } else {
                if (binding.searchAutocompleteLoading != null)
                    try {
                        binding.searchAutocompleteLoading.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                if (binding.searchAutocomplete != null) {
                    if (!binding.searchAutocomplete.getText().toString().equalsIgnoreCase("")) {
                        binding.searchImageView.setVisibility(View.VISIBLE);
                    } else {
                        binding.searchImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (java.lang.Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told to release its resources before the references are dropped.
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
        if (binding != null) {
            binding = null;
        }
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        // Runs after super has unregistered from the event bus, hiding the keyboard as the view
        // goes away.
        hideKeyboard();

    }

    @Override
    public void onChangeEnded(ControllerChangeHandler screenState, ControllerChangeType transitionType) {
        super.onChangeEnded(screenState, transitionType);
    }

    @Override
    public void onSearchFailed(String message) {
        AndroidUtils.showShortToast(message);
        setLoading(false);
    }

    @Override
    public void onSearchResult(JsonArray data) {
        // Parses the whole array into FavoritePlace models, then converts them one by one by
        // index. Each model's location entry 1 is passed to SearchAddressItem before entry 0.
        ArrayList<FavoritePlace> fav = JsonHelper.parseDriverList(data.toString());
        ArrayList<SearchAddressItem> arrayList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            FavoritePlace model = fav.get(i);
            SearchAddressItem place = null;
            try {
                place = new SearchAddressItem(model.getPlaceName(),
                        (Double) model.getLocation().get(1), (Double) model.getLocation().get(0),
                        model.getId(), model.getFavPlaceName());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            arrayList.add(place);
        }

        // A new adapter replaces the old one rather than updating it, and the spinner stops once
        // the list is set.
        suggestAdapter = new SearchResultAdapter(getMainActivity(), LayoutResources.search_row, arrayList);
        binding.searchAutocompleteListview.setAdapter(suggestAdapter);
        suggestAdapter.notifyDataSetChanged();
        setLoading(false);
    }

    @Override
    public void onUiEvents(BusEvent busEvent) {
        super.onUiEvents(busEvent);

        switch (busEvent.eventName) {
            // Writing the spoken text into the field fires the TextWatcher, which runs the search.
            case "google_speech_result":
                binding.searchAutocomplete.setText(busEvent.message);
                break;
        }
    }
}
