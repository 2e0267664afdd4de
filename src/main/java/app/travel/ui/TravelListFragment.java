/*
 * Shows a paged list of Message rows inside DrawerActivity, backed by a NotificationsAdapter built
 * over items. When there is no data, showState puts a single row carrying a numeric status in
 * place of the list. onActivityCreated builds the action bar and list views, then asks the
 * presenter for page 1. Scrolling near the bottom adds a status 5 row and requests currentPage.
 * Pulling to refresh goes through reloadData. The presenter answers through showTravelList,
 * showEmptyList, showEmptyTravels, setStatus and showTravel. The loading, endReached and
 * currentPage fields are shared by the scroll listener and these callbacks, and they decide
 * whether another page may be requested.
 */
package app.travel.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.NetworkChecker;
import ir.lorrilix.passenger.models.Message;

import app.adapters.NotificationsAdapter;

import app.databinding.ContentActionbarBinding;

import app.di2.TravelListComponent;

import app.injection.ProfileModule;

import app.resources.StringResourceIds;
import app.resources.ViewIds;

import api.CustomerApi;

import ui.views.ActionBarView;
import ui.views.RefreshableListView;

import presenter.TravelListPresenterView;

import preferences.AppPreferences;

import view.TravelHistoryView;

import base.BaseFragment2;

import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.LayoutParamsUtils;

import java.util.ArrayList;

public class TravelListFragment extends BaseFragment2<DrawerActivity, TravelListPresenterView> implements TravelHistoryView {

    /**
     * Keeps the scroll listener from firing more than one page request. It is set by the listener
     * and by loadNextPage, and cleared when a page arrives or a page load fails.
     */
    public boolean loading;
    /**
     * Replaced by showState and by the first page in showTravelList, so code must not keep a
     * reference to an older adapter.
     */
    public NotificationsAdapter adapter;
    public RefreshableListView travelListView;


    /**
     * Stops loadNextPage once a short page has arrived. showState and a first page reset it to
     * false.
     */
    public boolean endReached = true;
    /**
     * Holds the page number of the next request. showTravelList sets it to the received offset
     * plus one, and reloadData resets it to 1.
     */
    public int currentPage = 1;
    /**
     * Applies when there are at least this many rows between the last visible position and the end
     * of the list.
     */
    public int visibleThreshold = 3; // remaining items below the last visible one at which the next page is requested

    public NetworkChecker connectionChecker;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * The same list instance is handed to every adapter created here. reloadData clears it
     * directly before asking for page 1 again.
     */
    public ArrayList items = new ArrayList();
    public ContentActionbarBinding binding;
    public AppPreferences presenter;
    public CustomerApi router;

    @Override
    public void onScreenClosed() {
        super.onScreenClosed();
    }

    @Override
    public void onNavigateBack() {
        super.onNavigateBack();
        try {
            ((DrawerActivity) getHostActivity()).onBackPressed();
        }catch (Exception e){
        }

    }

    /**
     * For page 1 it disables swipe refresh, empties the adapter and shows a status 4 row. For any
     * later page it clears loading, shows the default error message and drops the last row, which
     * is the row loadNextPage added.
     */
    @Override
    public void showTravel(int page, String travel, int status) {
        try {
            if (page == 1) {
                if (swipeRefresh != null) {
                    swipeRefresh.setEnabled(false);
                }


                if (adapter != null) {
                    if (adapter.getItems() != null) {
                        adapter.getItems().clear();
                    }
                }

                showState(4);
            } else {
                loading = false;
                swipeRefresh.setEnabled(false);
                showMessage(AppUtils.getLocalizedString(StringResourceIds.default_error_message));

                if (adapter != null) {
                    if (adapter.getItems() != null) {
                        adapter.getItems().remove(adapter.getItemCount() - 1);
                        // After the removal, getItemCount equals the removed index. Example: with
                        // 11 rows, row 10 is removed, the count becomes 10, and position 10 is
                        // reported.
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    }
                }
            }
        }catch (Exception e){
        }

    }

    /**
     * Every offset is zero, so rows sit flush against each other.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            outRect.top = dpToPx(0);
            outRect.right = dpToPx(0);
            outRect.bottom = 0;
            outRect.left = dpToPx(0);
        }
    }

    /**
     * Converts dp using display density and truncates with the int cast. Example: at density 1.5,
     * 3dp gives 4.5, which becomes 4px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        return px;
    }

    /**
     * loading is cleared first, so every early return below leaves the listener free to try again
     * on the next scroll.
     */
    public void loadNextPage() {
        try {
            loading = false;
            if (!connectionChecker.isNetworkAvailable()) return;

            if (recyclerView.isComputingLayout()) return;

            if (endReached) return;

            if (adapter == null) return;

            // Returns when the last row already has status 5, so at most one such row is ever in
            // the list.
            if (((Message) adapter.getItems().get(adapter.getItemCount() - 1)).getStatus() == 5) return;

            if (adapter.getItemCount() == 0) return;

            // placeholder row shown while the next page loads
            Message loading = new Message();
            loading.setStatus(5);
            adapter.getItems().add(loading);

            // The inserted row is reported at its new last index, count minus one.
            adapter.notifyItemInserted(adapter.getItemCount() - 1);
            this.loading = true;
            // Requests the page number held in currentPage; showTravelList moves the number
            // forward when that page arrives.
            notifyPageState(currentPage);
        }catch (Exception e){
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is not retained, so a configuration change rebuilds these views and fields
        // from scratch.
        setRetainInstance(false);

        // The action bar is placed at the top, at the height given by AppUtils.actionBarHeight.
        binding.amActionbarFrame.addView((ActionBarView) new ActionBarView(getHostActivity()).layoutViews(AppUtils.getLocalizedString(StringResourceIds
                .messages), Boolean.FALSE), LayoutParamsUtils.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.actionBarHeight, Gravity.TOP));

        travelListView = new RefreshableListView(getHostActivity());
        travelListView = (RefreshableListView) travelListView.layoutList();
        binding.amContainerFrame.addView(travelListView, LayoutParamsUtils.createSizedLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.TOP));

        layoutManager = new LinearLayoutManager(getHostActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView = travelListView.getTravelRecyclerView();
        swipeRefresh = travelListView.getSwipeRefreshLayout();

        recyclerView.setLayoutManager(layoutManager);

        // A fixed size with no item animator lets the many add, remove and full-refresh
        // notifications below apply without animation.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);

        recyclerView.addItemDecoration(new SpacingDecoration());

        connectionChecker = new NetworkChecker(getHostActivity());
        // When offline, a status 1 row is shown and no request is made. When online, a status 2
        // row is shown while page 1 loads.
        if (connectionChecker.isNetworkAvailable()) {
            showState(2);
            if (getPresenter() != null)

                ((TravelListPresenterView) getPresenter()).loadNotifications(1);
        } else {
            showState(1);
        }
        // Must run after recyclerView and swipeRefresh are assigned above, because the listener
        // returns without attaching anything while recyclerView is null.
        setupScrollListener();

        // The back button is looked up by id inside the action bar view added above.
        binding.amActionbarFrame.findViewById(ViewIds.ab_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNavigateBack();
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection with a ProfileModule wrapping this fragment has to finish before the presenter
        // is used in onActivityCreated.
        TravelListComponent.builder().setModule(new ProfileModule(this)).setAppComponent(App.getApp(getHostActivity()).appComponent).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ContentActionbarBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Online, it resets to page 1, clears items and asks for page 1. Offline, it shows a
     * no-connection message, stops the spinner and passes the unchanged currentPage to setStatus;
     * with currentPage 1 that shows the status 1 row.
     */
    public void reloadData() {
        try{
            if (connectionChecker.isNetworkAvailable()) {
                currentPage = 1;

                if (items != null) {
                    items.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                if (getPresenter() != null)
                    ((TravelListPresenterView) getPresenter()).loadNotifications(currentPage);
            } else {
                showMessage(AppUtils.getLocalizedString(StringResourceIds.err_internet_no_connection));
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                setStatus(currentPage);
            }
        }catch (Exception e){
        }
    }

    /**
     * Replaces the list with a new adapter holding a single row of the given status. endReached is
     * reset to false, and the refresh spinner stops.
     */
    public void showState(int status) {
        Message state = new Message();
        state.setStatus(status);

        if (adapter != null) {
            adapter.getItems().clear();
        }
        adapter = new NotificationsAdapter(this, AppUtils.isRtl(), items);
        recyclerView.setAdapter(adapter);
        adapter.getItems().add(state);
        adapter.notifyDataSetChanged();
        endReached = false;
        hideRefreshing();

    }

    /**
     * An empty result is shown as the single status 3 row.
     */
    @Override
    public void showEmptyList() {
        showState(3);
    }

    /**
     * Online, it shows the status 2 row and asks for currentPage again. Offline, it only shows a
     * message and stops the spinner.
     */
    @Override
    public void showEmptyTravels() {
        if (connectionChecker.isNetworkAvailable()) {
            showState(2);
            notifyPageState(currentPage);

        } else {
            showMessage(AppUtils.getLocalizedString(StringResourceIds.err_internet_no_connection));
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * The leading status 2 row is removed before real rows are added, so it never sits above them.
     */
    @Override
    public void showTravelList(int offset, ArrayList travelList) {

        if (items != null && items.size() != 0) {
            if (((Message) items.get(0)).getStatus() == 2) {
                items.remove(0);
            }
        }

        // A first page gets a new adapter over items, discarding any state row that adapter held.
        if (offset == 1) {
            adapter = new NotificationsAdapter(this, AppUtils.isRtl(), items);
            recyclerView.setAdapter(adapter);
            endReached = false;
        }

        // A page shorter than App.retryLimit ends paging. Example: with a page size of 10, a page of
        // 7 rows stops further loads.
        if (travelList.size() < App.retryLimit) {
            endReached = true;
        }

        // For later pages the last row, the one added by loadNextPage, is removed before the new
        // rows are appended.
        if (offset > 1) {
            if (adapter != null) {
                adapter.getItems().remove(adapter.getItemCount() - 1);
                adapter.notifyItemRemoved(adapter.getItemCount());
            }
        }

        // Example: receiving offset 3 sets currentPage to 4 for the next request.
        currentPage = offset + 1;
        if (adapter != null) {
            adapter.addItems(travelList);
            adapter.notifyDataSetChanged();
        }

        swipeRefresh.setRefreshing(false);

        loading = false;

    }

    public void notifyPageState(int position) {
        if (getPresenter() != null)
            ((TravelListPresenterView) getPresenter()).loadNotifications(position);
    }

    /**
     * For page 1, failure shows the status 1 row. For later pages, it drops the last row and shows
     * a no-connection message.
     */
    @Override
    public void setStatus(int offset) {
        try{
            if (offset == 1) {
                showState(1);
            } else {
                if (adapter != null) {
                    adapter.getItems().remove(adapter.getItemCount() - 1);
                    adapter.notifyItemRemoved(adapter.getItemCount());
                    adapter.notifyDataSetChanged();
                }
                showMessage(AppUtils.getLocalizedString(StringResourceIds
                        .err_internet_no_connection));
                loading = false;
            }
        }catch (Exception e){
        }

    }

    public final void setupScrollListener() {

        loading = false;
        if (recyclerView == null) return;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!loading) {
                    // Example: with 20 rows and the last visible at position 17, 17 + 3 = 20
                    // reaches the count, so a load starts. It only proceeds when the adapter holds
                    // at least App.retryLimit rows; otherwise loading stays set.
                    if (layoutManager.getItemCount() <= (layoutManager.findLastVisibleItemPosition() +
                            visibleThreshold)) {
                        loading = true;
                        if (adapter != null && adapter.getItemCount() >= App.retryLimit)
                            loadNextPage();
                    }
                }
                // Pull to refresh is enabled only when the first row is at position 0 and flush
                // with the top.
                if (layoutManager.findFirstVisibleItemPosition() != 0) {
                    swipeRefresh.setEnabled(false);
                } else {
                    View firstRow = recyclerView.getChildAt(0);
                    if (firstRow == null) return;
                    // At position 0 this equals minus the row's top. Example: a top of -12 gives
                    // 12, which is greater than 0, so refresh stays disabled.
                    int distanceToTop = ((layoutManager.findFirstVisibleItemPosition()) *
                            firstRow.getHeight()) - firstRow.getTop();

                    if (distanceToTop > 0) {
                        swipeRefresh.setEnabled(false);
                    } else {
                        swipeRefresh.setEnabled(true);
                    }
                }
            }
        });

        if (swipeRefresh != null) {
            // A pull-to-refresh gesture reloads the list from page 1 through reloadData.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reloadData();
                }
            });
        }
    }

    @Override
    public void showProgress() {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(true);
    }

    /**
     * The spinner is stopped only after the list views exist. Any exception is swallowed.
     */
    public void hideRefreshing() {
        try {
            if (travelListView != null) {
                swipeRefresh.setRefreshing(false);
            }
        }catch (Exception e){
        }
    }

}
