/*
 * Shows a full-screen dialog in which the user picks a city from a list that a CitySearchPresenter
 * loads. onCreate binds the views, turns on the swipe spinner and asks the presenter for cities.
 * The list arrives through setCities, failures through showError, and a confirmed choice through
 * onCitySelected, which hands the city to the EditProfileFragment callback and closes the dialog.
 * The text watcher, the loaders and the select button share cities, filteredCities and adapter,
 * and none of them filters or selects until setCities has created the adapter. Presenter cleanup
 * is tied to the dismiss listener wrapper.
 */
package app.city.select;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.SearchResultAdapter;
import app.di2.PicassoComponent;
import ir.lorrilix.passenger.utils.AppUtils;
import app.injection.ViewModule;
import preferences.AppPreferences;
import contract.CitySearchPresenter;
import contract.CitySearchView;
import app.resources.ColorResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.travel.ui.EditProfileFragment;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.CityInfo;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;

import java.util.ArrayList;

import javax.inject.Inject;

public class CitySearchDialog extends Dialog implements CitySearchView, SwipeRefreshLayout.OnRefreshListener {
    public DrawerActivity drawerActivity;
    @Inject
    public CitySearchPresenter presenter;
    @Inject
    public Resources resources;
    @Inject
    public AppPreferences settings;
    public SwipeRefreshLayout swipeRefresh;
    public AppCompatImageView backButton;
    public RecyclerView cityList;
    public BoldTextView selectButton;
    public AutoCompleteTextView searchInput;
    public RadialProgressView loadingView;
    public AppCompatImageView voiceButton;
    /**
     * Full list from the latest setCities; each load replaces the reference rather than merging
     * into it.
     */
    public ArrayList<CityInfo> cities = new ArrayList<>();
    /**
     * Reused buffer for the matches of the current search text; the adapter shows it while the box
     * is non-empty.
     */
    public ArrayList<CityInfo> filteredCities = new ArrayList<>();
    public SearchResultAdapter adapter;
    /**
     * Receives the chosen city through onUserInfoLoaded just before the dialog closes.
     */
    public EditProfileFragment callback;

    /**
     * Injection runs here, before onCreate, so the injected fields are set by the time bindViews
     * reads settings and onCreate calls presenter.loadCities.
     */
    public CitySearchDialog(Context context, EditProfileFragment callback, DrawerActivity drawerActivity) {
        super(context);
        this.drawerActivity = drawerActivity;
        this.callback = callback;
        // injects presenter, resources and settings
        PicassoComponent.builder().module(new ViewModule(this)).appComponent(App.getApp(drawerActivity).appComponent).build().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutResources.controller_select_city);
        // Makes the window fill the screen and removes its default background drawable.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(null);
        bindViews();
        // The spinner must be on before loading starts, so setCities or showError always has a
        // running spinner to clear.
        showRefreshing();
        setupClickListeners();
        // Loading comes after bindViews because the results are written into swipeRefresh,
        // cityList and loadingView.
        presenter.loadCities();
    }


    private void bindViews() {
        swipeRefresh = findViewById(ViewIds.csc_swipe_refresh);
        backButton = findViewById(ViewIds.csc_back_btn);
        cityList = findViewById(ViewIds.csc_city_list);
        selectButton = findViewById(ViewIds.csc_select_btn);
        searchInput = findViewById(ViewIds.search_autocomplete);
        loadingView = findViewById(ViewIds.search_autocomplete_loading);
        voiceButton = findViewById(ViewIds.search_autocomplete_voice_search);
        swipeRefresh.setOnRefreshListener(this);
        // With no saved city the back button is hidden, so the user cannot close the dialog from
        // it before choosing one.
        if (TextUtils.isEmpty(settings.getCity())) {
            backButton.setVisibility(View.GONE);
        }

        searchInput.setTextColor(ContextCompat.getColor(drawerActivity, ColorResources.textNormalColor));
        searchInput.setHintTextColor(ContextCompat.getColor(drawerActivity, ColorResources.textLightColor));
        searchInput.setDropDownBackgroundDrawable(null);
        searchInput.setThreshold(1);
        searchInput.setClickable(true);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Until setCities builds the adapter, typing changes nothing, and text typed early
                // is not applied once the list arrives.
                if (adapter != null) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        filterCities(s.toString());
                    } else {
                        // An empty box restores the full list rather than showing an empty filter
                        // result.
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

    private void setupClickListeners() {
        voiceButton.setOnClickListener(this::onVoiceSearchClick);
        backButton.setOnClickListener(this::onCloseClick);
        selectButton.setOnClickListener(this::onSelectClick);

    }

    /**
     * Keeps cities whose name contains the text, using case-sensitive String.contains: with names
     * "Abc" and "Xab", typing "ab" keeps only "Xab". The buffer is rebuilt in place and passed to
     * the adapter on each keystroke.
     */
    private void filterCities(String text) {
        if (filteredCities != null) filteredCities.clear();
        for (CityInfo info : cities) {
            if (info.getName().contains(text)) {
                filteredCities.add(info);
            }
        }
        adapter.setItems(filteredCities);
    }

    /**
     * Uses the activity's focused view, not the dialog's; if the activity has no focused view
     * nothing is hidden.
     */
    private void hideKeyboard() {
        if (drawerActivity.getCurrentFocus() != null)
            AndroidUtils.hideKeyboard(drawerActivity, drawerActivity.getCurrentFocus().getWindowToken());
    }

    /**
     * Called only from the first setCities; a second call would add another SpacingDecoration and
     * widen the gaps.
     */
    private void setupRecyclerView(ArrayList<CityInfo> cities) {
        cityList.setLayoutManager(new LinearLayoutManager(drawerActivity));
        cityList.setHasFixedSize(true);
        cityList.addItemDecoration(new SpacingDecoration());
        adapter = new SearchResultAdapter(drawerActivity, LayoutResources.search_row, cities);
        cityList.setAdapter(adapter);
    }


    /**
     * Adds 5dp above and below every row, so neighbouring rows sit 10dp apart.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = dpToPx(5);
            outRect.bottom = dpToPx(5);
        }
    }

    /**
     * Speech input is started on drawerActivity; the log line only records the click.
     */
    private void onVoiceSearchClick(View v) {
        Log.e("voiceSearch", "ok");

        drawerActivity.startSpeechRecognition();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Before the adapter exists the click is ignored; with no selected row a long toast asks for a
     * city; otherwise the presenter gets the choice and the spinner runs until onCitySelected or
     * showError.
     */
    private void onSelectClick(View v) {
        if (adapter != null) {
            if (adapter.getSelectedItem() != null) {
                presenter.setSelectedCity(adapter.getSelectedItem());
                showRefreshing();
            } else {
                AndroidUtils.showLongToast(AppUtils.getString(StringResourceIds.selectCity));
            }
        }
    }

    /**
     * Drives the search box's own loading indicator, which is separate from the swipe spinner; any
     * exception is swallowed.
     */
    private void setProgressVisible(boolean visible) {
        try {
            if (visible) {
                if (loadingView != null)
                    loadingView.setVisibility(View.VISIBLE);
            } else {
                if (loadingView != null)
                    loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Disabling the layout stops the user pulling for a second load while one is running;
     * hideRefreshing undoes both steps.
     */
    private void showRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
            swipeRefresh.setEnabled(false);
        }
    }

    private void hideRefreshing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
        }
    }

    /**
     * Clears both indicators, which also re-enables pull-to-refresh so the user can retry.
     */
    @Override
    public void showError(String error) {
        AndroidUtils.showShortToast(error);
        hideRefreshing();
        setProgressVisible(false);
    }

    /**
     * The first call builds the recycler; later ones, such as after a pull-to-refresh, only swap
     * items, and any typed filter is not reapplied to the new list.
     */
    @Override
    public void setCities(ArrayList<CityInfo> cities) {
        this.cities = cities;
        if (adapter == null) setupRecyclerView(cities);
        else adapter.setItems(cities);
        setProgressVisible(false);
        hideRefreshing();
    }

    /**
     * Scales by display density: at density 2.0, dpToPx(5) is 10; at 1.5 the 7.5 is cut to 7 by
     * the int cast.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }


    @Override
    public void onRefresh() {
        // presenter can be null once the dialog has been dismissed.
        if (presenter != null) {
            presenter.loadCities();
        }
    }

    /**
     * Setting the text fires the TextWatcher, so this filters the list just as typing does, once
     * the adapter exists.
     */
    public void setSearchText(String text) {
        searchInput.setText(text);
    }

    /**
     * Wraps the caller's listener so that on dismiss the presenter is destroyed and nulled and the
     * keyboard hidden before that listener runs. The wrapper is installed only when this method is
     * called, whether with a listener or with null.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(dialog -> {
            if (presenter != null) presenter.onDestroy();
            hideKeyboard();
            presenter = null;
            if (listener != null) listener.onDismiss(dialog);
        });
    }

    /**
     * Clears the spinner and keyboard, passes the city to callback.onUserInfoLoaded, then
     * dismisses, which runs the dismiss wrapper if one was set.
     */
    @Override
    public void onCitySelected(CityInfo cityInfo) {
        hideRefreshing();
        hideKeyboard();
        callback.onUserInfoLoaded(cityInfo);
        dismiss();
    }


}
