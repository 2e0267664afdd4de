/*
 * Shows the same city picker as a Conductor controller inside MainActivity instead of a dialog.
 * createView inflates the binding, registerBus wires the search box, pull-to-refresh and buttons,
 * and onChangeEnded starts loading when the screen is pushed. Results come back through setCities,
 * showError and onCitySelected; onCitySelected passes the city to the activity and removes the
 * picker. The binding lives only between createView and onDestroyView, while the presenter, the
 * city lists and the adapter outlive it, so most methods that touch the binding wrap their work in
 * a catch-all try.
 */
package app.city.select;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bluelinelabs.conductor.ControllerChangeHandler;
import com.bluelinelabs.conductor.ControllerChangeType;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.SearchResultAdapter;
import app.databinding.ControllerSelectCityBinding;
import app.di2.ProfileComponentFactory;
import ir.lorrilix.passenger.utils.AppUtils;
import app.injection.ViewModule;
import contract.CitySearchPresenter;
import contract.CitySearchView;
import app.resources.ColorResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.CityInfo;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.CustomAutoCompleteTextView;

import java.util.ArrayList;

import javax.inject.Inject;

public class CitySearchFragment extends BaseRideFragment implements CitySearchView, SwipeRefreshLayout.OnRefreshListener {
    public ControllerSelectCityBinding binding;
    @Inject
    public CitySearchPresenter presenter;
    @Inject
    public Resources resources;

    /**
     * Last loaded list; it survives view recreation because onDestroyView drops only the binding.
     */
    public ArrayList<CityInfo> cities = new ArrayList<>();
    public ArrayList<CityInfo> filteredCities = new ArrayList<>();
    /**
     * Survives onDestroyView, but stays attached to the old RecyclerView until setCities builds a
     * new one.
     */
    public SearchResultAdapter adapter;

    /**
     * The framework restores the picker through this constructor, so injection happens here.
     */
    public CitySearchFragment() {
        // injects presenter and resources
        ProfileComponentFactory.builder().setModule(new ViewModule(this)).setAppComponent(App.getInstance().appComponent).build().inject(this);
    }

    /**
     * Chains to the no-argument constructor so injection runs before activity is stored.
     */
    public CitySearchFragment(MainActivity con) {
        this();
        activity = con;
    }

    /**
     * Reads the focused view through getMainActivity; any exception is swallowed.
     */
    private void hideKeyboard() {
        try {
            if (getMainActivity().getCurrentFocus() != null)
                AndroidUtils.hideKeyboard(getMainActivity(), getMainActivity().getCurrentFocus().getWindowToken());
        } catch (Exception x) {
        }
    }

    /**
     * Reads the saved city from repository and hides the back button when it is empty; a null view
     * skips all setup.
     */
    private void setupSearchView(View view) {
        try {
            if (view != null) {
                binding.swipeRefresh.setOnRefreshListener(this);
                if (TextUtils.isEmpty(repository.getCity())) {
                    binding.backButton.setVisibility(View.GONE);
                }

                binding.searchAutoComplete.setTextColor(ContextCompat.getColor(getMainActivity(), ColorResources.textNormalColor));
                binding.searchAutoComplete.setHintTextColor(ContextCompat.getColor(getMainActivity(), ColorResources.textLightColor));
                binding.searchAutoComplete.setDropDownBackgroundDrawable(null);
                binding.searchAutoComplete.setThreshold(1);
                binding.searchAutoComplete.setClickable(true);
                binding.searchAutoComplete.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Typing before the first setCities does nothing and is not replayed when
                        // the cities arrive.
                        if (adapter != null) {
                            if (!TextUtils.isEmpty(s.toString())) {
                                filterCities(s.toString());
                            } else {
                                filteredCities.clear();
                                adapter.setItems(cities);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Case-sensitive substring match as in the dialog: "ab" keeps "Xab" but not "Abc". If adapter
     * is still null, the buffer is filled and the resulting NullPointerException is swallowed.
     */
    public final void filterCities(String text) {
        try {
            if (filteredCities != null) filteredCities.clear();
            for (CityInfo info : cities) {
                if (info.getName().contains(text)) {
                    filteredCities.add(info);
                }
            }
            adapter.setItems(filteredCities);
        } catch (Exception e) {
        }
    }

    /**
     * The binding created here is the only route to the views for every other method, until
     * onDestroyView nulls it.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        binding = ControllerSelectCityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Runs the base registration first, then the search box setup, the spinner and the click
     * listeners for this view.
     */
    @Override
    public void registerBus(View v) {
        super.registerBus(v);
        setupSearchView(v);
        showRefreshing();
        setupClickListeners();
    }

    private void setupClickListeners() {
        try {
            binding.voiceSearchButton.setOnClickListener(this::onVoiceSearchClick);
            binding.backButton.setOnClickListener(this::onPickerClick);


            binding.selectButton.setOnClickListener(this::onSelectClick);

        } catch (Exception e) {
        }
    }

    private void onVoiceSearchClick(View v) {
        Log.e("voiceSearch3", "ok");
        activity.startVoiceSearch();
    }

    /**
     * Closes the picker by removing it from the activity under the "select_city_controller" key,
     * the same key onCitySelected uses.
     */
    private void onPickerClick(View v) {
        activity.removeMapItem("select_city_controller");
    }

    /**
     * Unlike the dialog, a click with no selected row sends the selectCity string to
     * activity.trackEvent instead of showing a toast; with no adapter the click is ignored.
     */
    private void onSelectClick(View v) {
        if (adapter != null) {
            if (adapter.getSelectedItem() != null) {
                presenter.setSelectedCity(adapter.getSelectedItem());
                showRefreshing();
            } else {
                activity.trackEvent(AppUtils.getString(StringResourceIds.selectCity));
            }
        }
    }

    /**
     * Toggles the loading indicator; the hide branch has its own try, so a failure there is
     * swallowed without reaching the outer catch.
     */
    private void setProgressVisible(boolean visible) {
        try {
            if (visible) {
                if (binding.loadingIndicator != null)
                    binding.loadingIndicator.setVisibility(View.VISIBLE);
            } else {
                if (binding.loadingIndicator != null)
                    try {
                        binding.loadingIndicator.setVisibility(View.GONE);
                    } catch (Exception x) {
                    }
                CustomAutoCompleteTextView searchView = binding.searchAutoComplete;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Must run only once for each view, as setCities ensures; a second call would add another
     * SpacingDecoration and double the row gaps.
     */
    public final void setupRecyclerView(ArrayList<CityInfo> cities) {
        try {
            binding.cityList.setLayoutManager(new LinearLayoutManager(getMainActivity()));
            binding.cityList.setHasFixedSize(true);
            binding.cityList.addItemDecoration(new SpacingDecoration());
            adapter = new SearchResultAdapter(getMainActivity(), LayoutResources.search_row, cities);
            binding.cityList.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    /**
     * Adds 5dp above and below each row, so neighbouring rows sit 10dp apart.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = dpToPx(5);
            outRect.bottom = dpToPx(5);
        }
    }

    /**
     * At density 3.0, dpToPx(5) returns 15.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * Loads only when the controller is pushed in (PUSH_ENTER) and its view is bound; other change
     * types, such as returning to it, do not reload.
     */
    @Override
    public void onChangeEnded(ControllerChangeHandler screenState, ControllerChangeType transitionType) {
        super.onChangeEnded(screenState, transitionType);
        if (transitionType == ControllerChangeType.PUSH_ENTER) {
            if (binding != null && binding.getRoot() != null) {
                try {
                    showRefreshing();
                    if (presenter != null) presenter.loadCities();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Disabling pull-to-refresh while the spinner runs stops a second load from starting;
     * hideRefreshing reverses both steps.
     */
    public final void showRefreshing() {
        try {
            if (binding.swipeRefresh != null) {
                binding.swipeRefresh.setRefreshing(true);
                binding.swipeRefresh.setEnabled(false);
            }
        } catch (Exception e) {
        }
    }

    public final void hideRefreshing() {
        try {
            if (binding.swipeRefresh != null) {
                binding.swipeRefresh.setRefreshing(false);
                binding.swipeRefresh.setEnabled(true);
            }
        } catch (Exception e) {
        }
    }


    /**
     * After binding is dropped, methods that touch it throw and their catch blocks swallow the
     * exception. The presenter stays for the next view.
     */
    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        try {
            if (binding != null) {
                binding = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Once presenter is nulled, onRefresh and onPushStateChanged stop loading.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void onDetach(View view) {
        super.onDetach(view);
        try {
            hideKeyboard();
        } catch (Exception e) {
        }
    }

    /**
     * The first call for a view builds its recycler; later calls only swap items, and any typed
     * filter text is not reapplied.
     */
    @Override
    public void setCities(ArrayList<CityInfo> cities) {
        try {
            this.cities = cities;
            // Checks the RecyclerView's adapter, not the adapter field, because the field outlives
            // onDestroyView: a recreated view brings a list with no adapter, so it gets a full
            // setup and a new adapter.
            if (binding.cityList.getAdapter() == null) setupRecyclerView(cities);
            else adapter.setItems(cities);
            setProgressVisible(false);
            hideRefreshing();
        } catch (Exception e) {
        }
    }

    /**
     * Clears both indicators so the user can pull to retry.
     */
    @Override
    public void showError(String error) {
        try {
            AndroidUtils.showShortToast(error);
            hideRefreshing();
            setProgressVisible(false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Pull-to-refresh reloads only while the presenter exists.
            if (presenter != null) presenter.loadCities();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCitySelected(CityInfo cityInfo) {
        try {
            hideRefreshing();

            hideKeyboard();
            // The activity receives the city before the picker is removed.
            activity.onCitySelected(cityInfo);
            // the picker closes as its back button closes it: back closes it only once the city is saved
            activity.removeMapItem("select_city_controller");
        } catch (Exception x) {
        }
    }
}
