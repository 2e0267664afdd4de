/*
 * Shows a paged travel list with pull-to-refresh and load-more. Each time the screen becomes
 * visible it checks the network and either installs a fresh TravelListAdapter starting at page 1
 * or shows a retry view. Pull-to-refresh restarts the list the same way, and load-more asks the
 * current adapter for the next page. The page counter and the firstLoad flag are shared by these
 * paths, and the public update methods end the refresh indicators and hide the first-load
 * indicator. While its view exists, the fragment is registered with the shared
 * ConnectivityMonitor.
 */
package app.travel.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BaseFragment;
import ir.lorrilix.passenger.utils.NetworkChecker;

import app.adapters.TravelListAdapter;

import app.databinding.TravelListBinding;

import app.di2.DrawerComponent;

import app.injection.ReceiptModule;

import app.resources.ColorResources;
import app.resources.StringResourceIds;

import ir.lorrilix.passenger.utils.AppUtils;

import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import api.CustomerApi;

import monitor.ConnectivityMonitor;

import preferences.AppPreferences;

/**
 * Listens to the shared ConnectivityMonitor so that onConnectionLost can reset the list's
 * selection.
 */
public class TravelHistoryFragment extends BaseFragment implements ConnectivityMonitor.ConnectivityListener {

    @Inject
    public CustomerApi callHandler;
    @Inject
    Picasso picasso;
    @Inject
    public AppPreferences travelRepository;
    private DrawerActivity drawerActivity;
    private TravelListBinding binding;
    private NetworkChecker connectionChecker;
    /**
     * True until the first finished load hides the loading indicator; set back to true whenever
     * the list restarts.
     */
    private boolean firstLoad = true;
    /**
     * Last page requested: 1 after any restart, and raised before each load-more.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TravelListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and cleared in onDestroyView, so the monitor does not keep this listener
        // after the view is gone.
        ConnectivityMonitor.getInstance().setListener(this);
        // The no-travel text is a format string filled with the default title.
        binding.travelsEmpty1.setText(String.format(AppUtils.getString(StringResourceIds.no_travel_found), AppUtils.getDefaultTitle()));


        initConnectionChecker();
        setupMapCallbacks();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs only for Activity contexts, and the cast then requires a DrawerActivity.
        if (context instanceof Activity) {
            drawerActivity = ((DrawerActivity) context);
            DrawerComponent.builder().setModule(new ReceiptModule(this)).setAppComponent(App.getApp(drawerActivity).appComponent).build().inject(this);
        }
    }

    @Override
    public void onConnectionLost() {
        // Clears the adapter's selection by setting selectedIndex to -1.
        if (binding.tlListView.getAdapter() != null)
            ((TravelListAdapter) binding.tlListView.getAdapter()).selectedIndex = -1;

    }

    @Override
    public void onScreenClosed() {
        super.onScreenClosed();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Three named events are sent through App on each resume; any failure is ignored.
            App.getInstance().sendEvent("get_Around_taxies");
            App.getInstance().sendEvent("costreq");
            App.getInstance().sendEvent("centermarkeraddress");

        } catch (Exception ignored) {
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) binding = null;
        ConnectivityMonitor.getInstance().setListener(null);
    }

    /**
     * Restarts paging: page and firstLoad are reset, and a new adapter starting at page 1 replaces
     * the old one.
     */
    private void setupAdapter() {
        page = 1;
        firstLoad = true;
        binding.tlListView.setAdapter(new TravelListAdapter(getDrawerActivity(), picasso, this, binding.tlListView, 1));
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Each time the screen becomes visible, the list reloads from page 1 when online.
        if (isVisible) {
            checkConnection();
        }
    }

    private void checkConnection() {

        // When online, the retry view is hidden, the loading indicator shown and the adapter
        // rebuilt; when offline, only the retry view shows.
        boolean isConnected = connectionChecker.isNetworkAvailable();
        try {
            if (isConnected) {
                binding.retryLayout.container.setVisibility(View.GONE);
                binding.tlLoding.smoothToShow();

                setupAdapter();
            } else {
                binding.retryLayout.container.setVisibility(View.VISIBLE);
                binding.tlLoding.smoothToHide();

            }
        } catch (Exception ignored) {
        }
        // Retry loading the list once the network is back
        binding.retryLayout.container.setOnClickListener(view -> {
            if (connectionChecker.isNetworkAvailable()) {
                binding.retryLayout.container.setVisibility(View.GONE);
                binding.tlLoding.smoothToShow();
                setupAdapter();
            }
        });
    }

    private void initConnectionChecker() {
        connectionChecker = new NetworkChecker(getDrawerActivity());
    }

    /**
     * Styles the pull-to-refresh header and the load-more footer in the secondary colour with
     * white accents, then installs the refresh and load-more listeners.
     */
    private void setupMapCallbacks() {
        ClassicsHeader headerConfig = new ClassicsHeader(getDrawerActivity());
        headerConfig.setPrimaryColor(getDrawerActivity().getResources().getColor(ColorResources.secondaryColor));
        headerConfig.setAccentColor(getDrawerActivity().getResources().getColor(android.R.color.white));
        binding.refreshLayout.setRefreshHeader(headerConfig);

        ClassicsFooter footerConfig = new ClassicsFooter(getDrawerActivity());
        footerConfig.setPrimaryColor(getDrawerActivity().getResources().getColor(ColorResources.secondaryColor));
        footerConfig.setAccentColor(getDrawerActivity().getResources().getColor(android.R.color.white));
        binding.refreshLayout.setRefreshFooter(footerConfig);

        // Pull to refresh restarts the list from the first page
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout action) {
                try {

                    // setProgressVisible(false) hides the empty-list view before reloading.
                    firstLoad = true;
                    setProgressVisible(false);
                    if (connectionChecker.isNetworkAvailable()) {
                        page = 1;
                        binding.retryLayout.container.setVisibility(View.GONE);
                        binding.tlListView.setAdapter(new TravelListAdapter(getDrawerActivity(), picasso, TravelHistoryFragment.this, binding.tlListView, 1));
                    } else {
                        // Offline, both indicators are ended at once so they do not keep spinning,
                        // and the current list stays.
                        action.finishRefresh();
                        action.finishLoadMore();
                    }
                } catch (Exception ignored) {

                }
            }


        });
        // Loading more requests the next page from the adapter
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout t) {
                try {
                    if (connectionChecker.isNetworkAvailable()) {

                        if (binding.tlListView.getAdapter() != null) {
                            TravelListAdapter travelAdapter = (TravelListAdapter) binding.tlListView.getAdapter();
                            // Example: after the first page, page goes from 1 to 2 and loadPage(2)
                            // is requested.
                            page += 1;
                            travelAdapter.loadPage(page);
                        } else {
                            t.finishLoadMore();
                        }


                    } else {
                        t.finishRefresh();
                        t.finishLoadMore();
                    }

                } catch (Exception ignored) {
                    // Any exception still ends the load-more indicator.
                    t.finishLoadMore();
                }

            }
        });
    }

    /**
     * Ends both indicators after a load; the first call after a restart also hides the loading
     * indicator. Auto load-more is switched off, so further pages need an explicit pull.
     */
    public void updateMapState() {

        try {
            if (firstLoad) {
                binding.tlLoding.smoothToHide();
                firstLoad = false;
            }
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.setEnableAutoLoadMore(false);

        } catch (Exception ignored) {
        }
    }

    /**
     * Runs the same finishing steps, then turns off both refresh and load-more on the refresh
     * layout.
     */
    public void updateLoadingState() {


        try {
            if (firstLoad) {
                binding.tlLoding.smoothToHide();
                firstLoad = false;
            }
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.setEnableRefresh(false);
            binding.refreshLayout.setEnableLoadMore(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows or hides the travelsEmpty view; errors, such as after the binding has been cleared,
     * are ignored.
     */
    public void setProgressVisible(boolean visible) {
        try {
            binding.travelsEmpty.setVisibility(visible ? View.VISIBLE : View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * autoRefresh plays the refresh animation and fires the OnRefreshListener set in
     * setupMapCallbacks.
     */
    public void refreshMap() {
        try {
            binding.refreshLayout.autoRefresh();
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the retry layout and hides the loading indicator.
     */
    public void showRetryView() {
        try {
            binding.retryLayout.container.setVisibility(View.VISIBLE);
            binding.tlLoding.smoothToHide();
        } catch (Exception ignored) {
        }
    }

    /**
     * Prefers the activity cached in onAttach and falls back to getActivity, which is null while
     * detached.
     */
    public DrawerActivity getDrawerActivity() {
        return drawerActivity != null ? drawerActivity :
                (DrawerActivity) getActivity();


    }
}
