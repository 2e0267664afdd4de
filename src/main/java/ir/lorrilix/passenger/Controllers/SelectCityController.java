/*
 * Lets the user pick a city from a list loaded by the presenter, narrow it with a search box or
 * voice input, and confirm the choice. Loading starts when the controller is pushed or when the
 * user pulls to refresh. The presenter replies through onCitiesReceived, which builds the adapter
 * on the first delivery and replaces its items afterwards, or through onError. The select button
 * sends the adapter's chosen city to the presenter, and onCitySelected passes it to the activity
 * and goes back. The presenter is injected on creation and again in onCreateView after
 * onDestroyView has dropped it.
 */
package ir.lorrilix.passenger.Controllers;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;

import java.util.ArrayList;

import mvp.app.core.adapters.CityAdapter;
import mvp.app.core.contracts.CityPresenter;
import mvp.app.core.contracts.CityView;
import mvp.app.core.di.components.DaggerCityComponent;
import mvp.app.core.di.modules.CityModule;
import mvp.app.core.models.City;

public class SelectCityController extends BaseController implements CityView, SwipeRefreshLayout.OnRefreshListener {
    CityPresenter presenter;
    /**
     * Taken from the inflated root; dpToPx needs it, so spacing works only after onCreateView.
     */
    Resources resources;

    @BindView(R.id.csc_city_list)
    RecyclerView listView;
    @BindView(R.id.search_autocomplete_voice_search)
    AppCompatImageView search_autocomplete_voice_search;
    @BindView(R.id.csc_select_btn)
    BoldTextView cscSelectBtn;
    @BindView(R.id.search_autocomplete)
    AutoCompleteTextView search_autocomplete_box;
    @BindView(R.id.search_autocomplete_loading)
    RadialProgressView search_autocomplete_loading;
    @BindView(R.id.csc_swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.csc_back_btn)
    AppCompatImageView cscBackBtn;

    /**
     * The full list last delivered by the presenter; filterCities searches it.
     */
    private ArrayList<City> cities = new ArrayList<>();
    /**
     * A reused buffer of matches, passed to the adapter while a query is active.
     */
    private ArrayList<City> filteredCities = new ArrayList<>();
    private CityAdapter adapter;
    private View rootView;
    private Unbinder unbinder;

    public SelectCityController() {
        super();
    }

    /**
     * Injects the presenter at once, so it is ready before the first transition asks it to load.
     */
    public SelectCityController(final MainActivity mainActivity) {
        super();
        this.mainActivity = mainActivity;
        injectPresenter();
    }

    /** Fills presenter, with this controller as its view. */
    private void injectPresenter() {
        // Called from the constructor, and from onCreateView once onDestroyView has set presenter
        // to null.
        DaggerCityComponent.Builder builder = DaggerCityComponent.builder();
        builder.cityModule(new CityModule(this));
        builder.appComponent(App.get(getHostActivity()).appComponent);
        builder.build().inject(this);
    }

    /**
     * Case-sensitive substring match on city names, kept in list order. Example: query "ab" keeps
     * "xaby" but not "Abc". Any exception is swallowed.
     */
    private void filterCities(String query) {
        try {
            if (filteredCities != null)
                filteredCities.clear();

            for (City city : cities) {
                if (city.getName().contains(query))
                    filteredCities.add(city);
            }

            adapter.setItems(filteredCities);
        } catch (Exception e) {
        }
    }

    private void hideKeyboard() {
        try {
            if (getHostActivity().getCurrentFocus() != null)
                AndroidUtils.hideKeyboard(getHostActivity(), getHostActivity().getCurrentFocus().getWindowToken());
        } catch (Exception e) {
        }
    }

    private void setupSearchBox() {
        try {
            if (rootView == null)
                return;

            // A pull calls onRefresh, which reloads the list.
            mSwipeRefreshLayout.setOnRefreshListener(SelectCityController.this);
            // Without a stored city there is nowhere to go back to
            if (TextUtils.isEmpty(preferences.getSelectedCityId())) {
                cscBackBtn.setVisibility(View.GONE);
            }

            search_autocomplete_box.setTextColor(ContextCompat.getColor(getHostActivity(), R.color.textNormalColor));
            search_autocomplete_box.setHintTextColor(ContextCompat.getColor(getHostActivity(), R.color.textLightColor));
            search_autocomplete_box.setDropDownBackgroundDrawable(null);
            search_autocomplete_box.setThreshold(1);
            search_autocomplete_box.setClickable(true);

            search_autocomplete_box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Before the first delivery there is no adapter, so typing changes nothing.
                    if (adapter != null) {
                        // Empty text clears the matches and shows the full list again; any other
                        // text, untrimmed, filters it.
                        if (!TextUtils.isEmpty(charSequence.toString())) {
                            filterCities(charSequence.toString());
                        } else {
                            filteredCities.clear();
                            adapter.setItems(cities);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Built on the first delivery. onDestroyView sets the adapter to null, so a recreated view
     * gets a fresh layout manager, decoration and adapter.
     */
    private void setupList(ArrayList<City> cities) {
        try {
            listView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
            listView.setHasFixedSize(true);
            listView.addItemDecoration(new SpacingDecoration());

            adapter = new CityAdapter(getHostActivity(), R.layout.search_row, cities);
            listView.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    private void setupClickListeners() {
        try {
            search_autocomplete_voice_search.setOnClickListener(view -> {
                AppUtils.startVoiceRecognition(getHostActivity(), 100);
            });

            cscBackBtn.setOnClickListener((v) -> {
                mainActivity.popController("select_city_controller");
            });

            cscSelectBtn.setOnClickListener((v) -> {
                // Without an adapter the button does nothing; without a selected city a prompt
                // message is shown.
                if (adapter != null) {
                    if (adapter.getSelectedCity() != null) {
                        presenter.selectCity(adapter.getSelectedCity());
                        // The spinner stays on and swiping is disabled until onCitySelected or
                        // onError hides it.
                        showRefreshing();
                    } else {
                        mainActivity.showMessage(AppUtils.getString(R.string.selectCity));
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private void setLoading(boolean enable) {
        try {
            if (enable) {
                if (search_autocomplete_loading != null)
                    search_autocomplete_loading.setVisibility(View.VISIBLE);
            } else {
                if (search_autocomplete_loading != null)
                    search_autocomplete_loading.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Disabling the layout blocks another pull while a load or selection is running.
     */
    private void showRefreshing() {
        try {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
                mSwipeRefreshLayout.setEnabled(false);
            }
        } catch (Exception e) {
        }
    }

    private void hideRefreshing() {
        try {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(String string) {
        try {
            AndroidUtils.showShortToast(string);

            hideRefreshing();
            setLoading(false);
        } catch (Exception e) {
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.controller_select_city, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        resources = rootView.getResources();

        // onDestroyView drops the presenter, so a view created again needs a new one.
        if (presenter == null)
            injectPresenter();

        return rootView;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);

        setupSearchBox();
        // The spinner stays until onCitiesReceived or onError hides it.
        showRefreshing();
        setupClickListeners();
    }

    /**
     * Example: 5 dp on a screen of density 2.0 gives 10 px; the cast truncates any fraction.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    @Override
    protected void onTransitionEvent(ControllerChangeHandler from, ControllerChangeType event) {
        super.onTransitionEvent(from, event);

        // Loading is requested only when this controller is pushed on and its view exists.
        if (event == ControllerChangeType.PUSH_ENTER) {
            if (rootView != null) {
                try {
                    showRefreshing();

                    if (presenter != null)
                        presenter.loadCities();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();

        try {
            // The presenter and adapter are dropped together with the view, and the null check on
            // unbinder keeps unbind from being called when binding never happened.
            if (presenter != null)
                presenter.detach();

            presenter = null;
            adapter = null;
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh() {
        try {
            if (presenter != null)
                presenter.loadCities();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onViewRemoved(View view) {
        super.onViewRemoved(view);

        try {
            hideKeyboard();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCitiesReceived(ArrayList<City> cities) {
        try {
            // Keeps the full list for later filtering. An active query is not applied again, so
            // new data shows unfiltered.
            this.cities = cities;

            if (adapter == null)
                setupList(cities);
            else
                adapter.setItems(cities);

            setLoading(false);
            hideRefreshing();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCitySelected(City city) {
        try {
            hideRefreshing();
            hideKeyboard();

            // Passes the city to the activity, then closes this screen.
            mainActivity.setCity(city, true);
            mainActivity.onBackPressed();
        } catch (Exception e) {
        }
    }

    /**
     * Adds 5 dp above and below every row, so neighbouring rows sit 10 dp apart. As an inner class
     * it reads the outer resources through dpToPx.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = dpToPx(5);
            outRect.bottom = dpToPx(5);
        }
    }

}
