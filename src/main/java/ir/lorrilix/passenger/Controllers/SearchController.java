/*
 * Lets the user find an address by typing or speaking, and shows either matching results or a list
 * of favourite addresses. Each change in the search box is sent to the presenter along with a
 * position. The presenter answers through showResults or onError, which fill the result list and
 * hide the loading spinner. The full constructor injects the presenter with this controller as its
 * view. The views are bound in onCreateView and released in onDestroyView, so the setup methods
 * run from onViewCreated. searchMode 0 selects the origin title and enables favourites; any other
 * value selects destination.
 */
package ir.lorrilix.passenger.Controllers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonArray;
import com.google.gson.JsonParseException;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.AddressItem;
import ir.lorrilix.passenger.utils.AddressParser;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.SearchAdapter;
import ir.lorrilix.passenger.utils.UiEvent;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;

import java.util.ArrayList;

import mvp.app.core.adapters.FavAddressAdapter;
import mvp.app.core.contracts.SearchPresenter;
import mvp.app.core.contracts.SearchView;
import mvp.app.core.di.components.DaggerSearchComponent;
import mvp.app.core.di.modules.SearchModule;
import mvp.app.core.models.Address;

public class SearchController extends BaseController implements SearchView {
    @BindView(R.id.search_autocomplete)
    AutoCompleteTextView search_autocomplete_box;
    @BindView(R.id.search_autocomplete_listview)
    ListView search_autocomplete_listview;
    @BindView(R.id.search_autocomplete_loading)
    RadialProgressView search_autocomplete_loading;
    @BindView(R.id.search_autocomplete_back_btn)
    AppCompatImageView search_autocomplete_back_btn;
    @BindView(R.id.search_layout_actionbar_txt)
    BoldTextView search_layout_actionbar_txt;
    @BindView(R.id.searchImageView)
    AppCompatImageView searchImageView;
    @BindView(R.id.search_autocomplete_voice_search)
    AppCompatImageView search_autocomplete_voice_search;
    @BindView(R.id.favAddressParent)
    RelativeLayout favAddressParent;
    @BindView(R.id.favRecyclerView)
    RecyclerView favRecyclerView;
    /**
     * Injected only by the full constructor, and set to null after detach in onDestroy.
     */
    public SearchPresenter presenter;
    /**
     * Shown in the favourites list only when non-null, non-empty and searchMode is 0.
     */
    ArrayList<Address> favAddresses = null;
    private View rootView;
    private Unbinder unbinder;
    private SearchAdapter adapter;
    /**
     * 0 means searching for the origin; any other value means the destination.
     */
    private int searchMode;
    /**
     * Used by getLatitude and getLongitude when the stored position is missing or zero.
     */
    private double fallbackLongitude, fallbackLatitude;
    private FavAddressAdapter favAdapter;

    public SearchController() {
        super();
    }

    /**
     * All fields are stored before injection, so the component is built last. SearchModule
     * receives this controller so the presenter can call back into it.
     */
    public SearchController(MainActivity activity, int searchMode, double fallbackLongitude, double fallbackLatitude, ArrayList<Address> favAddresses) {
        super();
        this.mainActivity = activity;
        this.searchMode = searchMode;

        this.fallbackLongitude = fallbackLongitude;
        this.fallbackLatitude = fallbackLatitude;

        this.favAddresses = favAddresses;

        DaggerSearchComponent.Builder builder = DaggerSearchComponent.builder();
        builder.searchModule(new SearchModule(this));
        builder.appComponent(App.get(getHostActivity()).appComponent);
        builder.build().inject(this);
    }

    // Stored latitude when set and non-zero, otherwise the one given at creation
    private double getLatitude() {
        // Example: a stored "0" or "0.0" falls back to fallbackLatitude, and a stored "35.7"
        // returns 35.7. Text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        return getPreferences().getLatitude() != null && (Double.valueOf(getPreferences().getLatitude())) != 0 ? Double.valueOf(getPreferences().getLatitude()) : fallbackLatitude;
    }

    // Stored longitude when set and non-zero, otherwise the one given at creation
    private double getLongitude() {
        return getPreferences().getLongitude() != null && (Double.valueOf(getPreferences().getLongitude())) != 0 ? Double.valueOf(getPreferences().getLongitude()) : fallbackLongitude;
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private void hideKeyboard() {
        if (getHostActivity().getCurrentFocus() != null)
            AndroidUtils.hideKeyboard(getHostActivity(), getHostActivity().getCurrentFocus().getWindowToken());
    }

    /**
     * Returns early before inflation, when every bound view is still null.
     */
    private void setupSearchBox() {
        if (rootView == null)
            return;

        search_layout_actionbar_txt.setText(AppUtils.getString(searchMode == 0 ? R.string.serchOrigin : R.string.serchDestination));

        search_autocomplete_box.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.textNormalColor));
        search_autocomplete_box.setHintTextColor(ContextCompat.getColor(getHostActivity(), R.color.textLightColor));
        search_autocomplete_box.setDropDownBackgroundDrawable(null);
        // The box's own dropdown filtering starts from the first typed character.
        search_autocomplete_box.setThreshold(1);
        search_autocomplete_box.setClickable(true);

        search_autocomplete_box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // The spinner is shown on every change. For blank text it is hidden again below;
                // otherwise showResults or onError hides it.
                setLoading(true);

                // Whitespace-only text such as "  " counts as empty: the running search is
                // cancelled and the result list loses its adapter. Other text is sent untrimmed,
                // with longitude before latitude.
                if (!charSequence.toString().trim().equals("")) {
                    presenter.search(charSequence.toString(), getLongitude(), getLatitude());
                } else {
                    presenter.cancelSearch();
                    search_autocomplete_listview.setAdapter(null);
                    setLoading(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box shows the favourite addresses when searching for the origin
                if (search_autocomplete_box.getText().toString().equals("") && favAddresses != null && favAddresses.size() > 0 && searchMode == 0) {
                    favAddressParent.setVisibility(View.VISIBLE);
                    search_autocomplete_listview.setVisibility(View.GONE);
                } else {
                    favAddressParent.setVisibility(View.GONE);
                    search_autocomplete_listview.setVisibility(View.VISIBLE);
                }
            }
        });

        // The keyboard's search key sends the whole text again. Returning true consumes that
        // action; other actions return false and get default handling.
        search_autocomplete_box.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                setLoading(true);

                App.getTracker().trackEvent("auto_complete_search");
                presenter.search(search_autocomplete_box.getText().toString(), getLongitude(), getLatitude());

                return true;
            } else {

                return false;
            }
        });
    }

    /**
     * Starts the result list with an empty adapter, which showResults later replaces. The
     * favourites list is built only when there are favourites, searchMode is 0 and both of its
     * views were bound.
     */
    private void setupLists() {
        adapter = new SearchAdapter(getHostActivity(), R.layout.search_row, new ArrayList<AddressItem>());
        search_autocomplete_listview.setAdapter(adapter);

        if (favAddresses != null && favAddresses.size() > 0 && searchMode == 0 && favAddressParent != null && favRecyclerView != null) {
            favAddressParent.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity(), RecyclerView.VERTICAL, false);
            favRecyclerView.setLayoutManager(layoutManager);
            favAdapter = new FavAddressAdapter(getHostActivity(), favAddresses);
            favRecyclerView.setAdapter(favAdapter);
            favAdapter.notifyDataSetChanged();
        }
    }

    private void setupClickListeners() {
        search_autocomplete_voice_search.setOnClickListener(view -> AppUtils.startVoiceRecognition(getHostActivity(), 100));

        search_autocomplete_back_btn.setOnClickListener((v) -> {

            // The keyboard is hidden while the focused view still exists, before leaving through
            // the activity.
            hideKeyboard();
            mainActivity.onBackPressed();

        });

    }

    /**
     * Swaps the spinner and the search icon. Every view is null-checked and any exception is
     * swallowed, so calls after unbind have no effect.
     */
    private void setLoading(boolean enable) {
        try {
            if (enable) {
                if (search_autocomplete_loading != null)
                    search_autocomplete_loading.setVisibility(View.VISIBLE);

                if (searchImageView != null)
                    searchImageView.setVisibility(View.GONE);
            } else {
                if (search_autocomplete_loading != null) {
                    try {
                        search_autocomplete_loading.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }
                if (search_autocomplete_box != null) {
                    if (!search_autocomplete_box.getText().toString()
                            .equalsIgnoreCase("")) {
                        searchImageView.setVisibility(View.VISIBLE);
                    } else {
                        searchImageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // rootView lets setupSearchBox tell whether a view exists. The Unbinder returned here is
        // released in onDestroyView.
        rootView = inflater.inflate(R.layout.controller_search_address, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        // Runs after onCreateView, so the bound fields are set when these setup steps read them.
        setupSearchBox();
        setupLists();
        setupClickListeners();
    }

    @Override
    public void showResults(JsonArray objects) {
        // Parses the array into Address objects and maps each to an AddressItem by position.
        // Because the loop counts over objects, parseAddresses must return one Address per array
        // element. A new adapter replaces the old one instead of being updated.
        ArrayList<Address> receivedAddresses = AddressParser.parseAddresses(objects.toString());
        ArrayList<AddressItem> addressItems = new ArrayList<>();

        for (int index = 0; index < objects.size(); ++index) {
            AddressItem item = null;
            Address src = receivedAddresses.get(index);

            try {
                // Coordinates are stored as [longitude, latitude]
                item = new AddressItem(src.getName(), src.getCoordinates().get(1), src.getCoordinates().get(0), src.getAddress(), src.getId());
            } catch (JsonParseException e) {
                e.printStackTrace();
            }

            addressItems.add(item);
        }

        adapter = new SearchAdapter(getHostActivity(), R.layout.search_row, addressItems);

        search_autocomplete_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        setLoading(false);
    }

    @Override
    protected void onTransitionEvent(ControllerChangeHandler from, ControllerChangeType event) {
        super.onTransitionEvent(from, event);

        if (event == ControllerChangeType.PUSH_ENTER) {

        }
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();

        // A pending search is cancelled; the presenter is kept for a recreated view. unbind nulls
        // the bound fields and throws if called a second time.
        if (presenter != null)
            presenter.cancelSearch();

        unbinder.unbind();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After detach the presenter is dropped.
        if (presenter != null)
            presenter.detach();

        presenter = null;
    }

    @Override
    protected void onViewRemoved(View view) {
        super.onViewRemoved(view);

        // Hides the keyboard whenever this view leaves the screen.
        hideKeyboard();
    }

    @Override
    public void onError(String string) {
        // Shows the presenter's message and stops the spinner, so another search can start.
        AndroidUtils.showShortToast(string);

        setLoading(false);
    }

    @Override
    public void onUiEvents(UiEvent event) {
        super.onUiEvents(event);

        // Puts recognized speech into the search box
        switch (event.type) {
            case "google_speech_result":
                // setText fires the text watcher, so spoken text starts a search just like typed
                // text.
                search_autocomplete_box.setText(event.value);
                break;
        }
    }

}
