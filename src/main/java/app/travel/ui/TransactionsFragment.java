/*
 * Shows the user's transactions in a paged list. onAttach injects dependencies through
 * ReportComponent. onActivityCreated resets pageIndex, wires the back button and the bottom
 * swipe-to-refresh, and, if the device is online, builds a TransactionAdapter for page 1; offline
 * it shows a retry panel. A bottom pull while not loading builds a new adapter for the current
 * pageIndex and sets isLoading. The public callbacks showLoadFailed, onPageLoaded, hideRefreshing,
 * showEmptyMessage and onRefreshComplete move the spinner, the swipe state and the page counter.
 */
package app.travel.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TransactionAdapter;
import app.api.request.PresenterDependencies;
import app.databinding.TransactionListBinding;
import app.di2.ReportComponent;
import app.injection.RideModule;
import app.resources.ColorResources;
import app.resources.DimenResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import api.CustomerApi;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BaseFragment;
import ir.lorrilix.passenger.utils.SwipeRefreshLayoutBottom;

import preferences.AppPreferences;

public class TransactionsFragment extends BaseFragment {
    /**
     * Filled, along with the next two fields, by the ReportComponent injection in onAttach.
     */
    public CustomerApi listPresenter;
    public AppPreferences presenter;
    public PresenterDependencies router;

    /**
     * Set to true by the swipe handler and cleared only in onPageLoaded; while it is true, further
     * pulls create no adapter.
     */
    public Boolean isLoading = false;
    public DrawerActivity drawerActivity;
    public TransactionAdapter adapter;
    public TransactionListBinding binding;
    /**
     * Static, so every instance shares it and it outlives this fragment. Page 1 marks the first
     * load in showLoadFailed and onPageLoaded.
     */
    public static int pageIndex = 1;
    /**
     * Rebuilt on each setupList call, together with the adapter.
     */
    public LinearLayoutManager layoutManager;

    private void setupViews() {
        // Needed because the static counter keeps the value left by any earlier instance.
        pageIndex = 1;
        binding.transactionRecycler.setHasFixedSize(true);
        // Consumes clicks on the container
        binding.getRoot().findViewById(ViewIds.favorite_layout_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void onBackClick(View view){
        getDrawerActivity().onBackPressed();
    }
    private void setupBackButton() {
        binding.actionBar.abMainBackBtn.setOnClickListener(this::onBackClick);
    }

    private void setupList() {
        layoutManager = new LinearLayoutManager(getDrawerActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.transactionRecycler.setLayoutManager(layoutManager);
        // Every setupList call restarts the list at page 1, including retries.
        adapter = new TransactionAdapter(this, 1);
        binding.transactionRecycler.setAdapter(adapter);
    }

    private void updateEmptyView() {
        // Online: hides retry, shows the spinner and builds the list. Offline: shows retry and
        // hides the spinner; view errors are swallowed.
        boolean isOnline = App.getInstance().getHelper().isNetworkAvailable();
        try {
            if (isOnline) {
                binding.retryLayout.container.setVisibility(View.GONE);
                binding.homeRotateloading.smoothToShow();
                setupList();
            } else {
                binding.retryLayout.container.setVisibility(View.VISIBLE);
                binding.homeRotateloading.smoothToHide();
            }
        } catch (Exception ignored) {

        }
        // Each retry tap checks the network again; while offline a tap does nothing.
        binding.retryLayout.container.setOnClickListener(v -> {
            if (App.getInstance().getHelper().isNetworkAvailable()) {
                binding.retryLayout.container.setVisibility(View.GONE);
                binding.homeRotateloading.smoothToShow();
                initList(TransactionsFragment.this);
            }
        });
    }

    private void setupSwipeRefresh() {
        // Pull-to-refresh starts disabled. showLoadFailed and onRefreshComplete enable it;
        // hideRefreshing disables it again.
        binding.ftSwipeBottomTransaction.setEnabled(false);
        binding.ftSwipeBottomTransaction.setColorSchemeResources(
                android.R.color.holo_red_dark,
                android.R.color.holo_blue_dark,
                ColorResources.colorAccent,
                ColorResources.green
        );

        binding.ftSwipeBottomTransaction.setOnRefreshListener(
                new SwipeRefreshLayoutBottom.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Offline, the indicator is stopped at once rather than left spinning.
                        if (App.getInstance().getHelper().isNetworkAvailable()) {
                            if (!getLoading(TransactionsFragment.this)) {
                                // Requests the next page
                                adapter = new TransactionAdapter(TransactionsFragment.this, getPageIndex());
                                binding.transactionRecycler.setAdapter(adapter);
                                setLoading(TransactionsFragment.this, Boolean.TRUE);
                            }
                        } else {
                            binding.ftSwipeBottomTransaction.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
    }

    @Override
    public void onBackAction() {
        super.onBackAction();
        try {
            // Pops only when the back stack has entries; exceptions are ignored.
            if (getDrawerActivity().getSupportFragmentManager().getBackStackEntryCount() != 0) {
                getDrawerActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Converts density-independent pixels using the display density and truncates; for example,
     * 10dp at density 2.0 gives 20px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
        setupBackButton();
        setupSwipeRefresh();
        updateEmptyView();
        binding.actionBar.abMainTitle.setText(AppUtils.getString(StringResourceIds.turnover));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a DrawerActivity or this cast throws.
        drawerActivity = (DrawerActivity) context;
        ReportComponent.builder()
                .module(
                        new RideModule(this)
                )
                .appComponent(App.getApp(drawerActivity).appComponent)
                .build()
                .inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TransactionListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null)
            binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Sends three named events through App each time the screen resumes; failures are
            // ignored.
            App.getInstance().sendEvent("get_Around_taxies");
            App.getInstance().sendEvent("costreq");
            App.getInstance().sendEvent("centermarkeraddress");
        } catch (Exception ignored){

        }
    }

    /**
     * Static accessors so the anonymous listeners can read and write this instance's state.
     */
    public static Boolean getLoading(TransactionsFragment loading) {
        return loading.isLoading;
    }
    public static void setLoading(TransactionsFragment loading, Boolean bool) {
        loading.isLoading = bool;
    }
    public static void initList(TransactionsFragment loading) {
        loading.setupList();
    }
    public static int getPageIndex() {
        return pageIndex;
    }
    public DrawerActivity getDrawerActivity() {
        return drawerActivity != null ? drawerActivity : (DrawerActivity) getActivity();
    }
    /**
     * Adds 10dp above each item and on its left and right; the bottom offset is left at zero.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        public SpacingDecoration(int spaceInPx) {

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = dpToPx(10);
            outRect.right = dpToPx(10);
            outRect.left = dpToPx(10);
        }
    }

    /**
     * A page failed to load. Runs only while attached. On page 1 it also shows the retry
     * button. It stops both spinners and turns pull-to-refresh on.
     */
    public void showLoadFailed() {
        // The attach check keeps a late callback from touching views after the fragment has left
        // its host.
        try {

            if (getDrawerActivity() != null && isAdded()) {
                if (pageIndex == 1) {
                    binding.retryLayout.container.setVisibility(View.VISIBLE);
                }
                binding.homeRotateloading.smoothToHide();
                binding.ftSwipeBottomTransaction.setRefreshing(false);
                binding.ftSwipeBottomTransaction.setEnabled(true);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * On the first page it adds the spacing decoration, which happens once per list load while
     * pageIndex is 1. It then advances the counter and releases the loading guard. Example: the
     * first load moves pageIndex from 1 to 2, and the next pull builds an adapter for page 2.
     */
    public void onPageLoaded() {
        try {

            if (getDrawerActivity() != null && isAdded()) {

                if (pageIndex == 1) {
                    int padding = getResources().getDimensionPixelSize(DimenResources.padding_circlepagerindicator);
                    binding.transactionRecycler.addItemDecoration(new SpacingDecoration(
                            padding));
                }
                pageIndex++;
                isLoading = false;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Stops both spinners and turns pull-to-refresh off, so no further pages can be requested
     * until showLoadFailed or onRefreshComplete enables it again.
     */
    public void hideRefreshing() {
        try {
            if (getDrawerActivity() != null && isAdded()) {
                binding.homeRotateloading.smoothToHide();
                binding.ftSwipeBottomTransaction.setEnabled(false);
                binding.ftSwipeBottomTransaction.setRefreshing(false);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows the empty-list text; it is never hidden again in this class.
     */
    public void showEmptyMessage() {
        binding.transactionsEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinner, stops the pull indicator and leaves pull-to-refresh enabled for the next
     * page.
     */
    public void onRefreshComplete() {
        try {

            if (getDrawerActivity() != null && isAdded()) {
                binding.homeRotateloading.smoothToHide();
                binding.ftSwipeBottomTransaction.setEnabled(true);
                binding.ftSwipeBottomTransaction.setRefreshing(false);
            }
        } catch (Exception ignored) {

        }
    }

}
