/*
 * Shows the user's saved favorite places in a vertical RecyclerView backed by FavoritesAdapter,
 * along with a network-error layout, a loading indicator, an empty layout and pull-to-refresh.
 * onAttach injects dependencies and registers the activity-result launcher, and onCreateView
 * inflates rootView. onActivityCreated then runs initViews, initToolbar, setupSwipeRefresh and
 * initNetworkView in that order, because each step uses views or the layout manager that an
 * earlier step looked up. The add button opens FavoriteLocationViewerActivity, and
 * onFavoriteResult appends the returned place to the adapter. The public hide/show methods adjust
 * the indicator, refresh spinner, network layout and empty layout, reading the static loadState
 * shared by every instance.
 */
package app.travel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BaseFragment;
import ir.lorrilix.passenger.utils.BoldTextView;

import app.adapters.FavoritesAdapter;
import api.CustomerApi;
import app.api.request.FavoriteRemover;
import app.di2.NavigationComponent;
import app.injection.MapModule;
import app.resources.ColorResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.AppUtils;
import preferences.AppPreferences;

public class FavoriteListFragment extends BaseFragment {


    public Picasso picasso;

    public CustomerApi favoriteModel;

    public AppPreferences presenter;
    public FavoriteRemover favoriteComponent;
    public View rootView;
    /**
     * Read from the "from_search" argument in onActivityCreated; stays false when there are no
     * arguments or the key is absent.
     */
    public boolean fromSearch = false;
    /**
     * Static, so one value is shared by every instance of this fragment; initViews resets it to 1,
     * and hideLoadingState shows the network layout only while it is 1.
     */
    public static int loadState = 1;
    public LinearLayout networkLayout;
    public FavoritesAdapter adapter;
    public DrawerActivity drawerActivity;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public AVLoadingIndicatorView loadingIndicator;
    public FloatingActionButton addButton;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout emptyLayout;
    public AppCompatImageView backButton;
    public BoldTextView titleView;
    public ActivityResultLauncher<Intent> activityLauncher;


    public FavoriteListFragment() {
    }


    /**
     * Acts only on RESULT_OK with a non-null Intent; missing coordinate extras become 0 and
     * missing strings become null. Any exception from the adapter is printed and the result is
     * dropped, including the case where initList has not yet created an adapter.
     */
    public final void onFavoriteResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                try {
                    adapter.addFavorite(
                            data.getStringExtra("_id"),
                            data.getDoubleExtra("location_lat", 0),
                            data.getDoubleExtra("location_lan", 0),
                            data.getStringExtra("place_name"),
                            data.getStringExtra("fav_place_name")
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Checks connectivity once at setup: when online it hides the network layout, starts the
     * indicator and builds the list; when offline it shows the network layout so the user can tap
     * it to retry.
     */
    public final void initNetworkView() {
        networkLayout = rootView.findViewById(ViewIds.relative_network);

        if (App.getInstance().getHelper().isNetworkAvailable()) {
            networkLayout.setVisibility(View.GONE);
            loadingIndicator.smoothToShow();
            initList();
        } else {
            networkLayout.setVisibility(View.VISIBLE);
            loadingIndicator.smoothToHide();
        }

        // A tap repeats the same check and does nothing while the device is still offline, so the
        // layout stays visible until a retry succeeds.
        networkLayout.setOnClickListener(v -> {
            if (App.getInstance().getHelper().isNetworkAvailable()) {
                networkLayout.setVisibility(View.GONE);
                loadingIndicator.smoothToShow();
                initList();
            }
        });
    }

    /**
     * Each call replaces any previous adapter with a fresh FavoritesAdapter that holds this
     * fragment; layoutManager must already exist from initViews.
     */
    public final void initList() {
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FavoritesAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    public final void initToolbar() {
        titleView = rootView.findViewById(ViewIds.ab_main_title);
        titleView.setText(AppUtils.getString(StringResourceIds.favoriteAddress));
        backButton = rootView.findViewById(ViewIds.ab_main_back_btn);
        backButton.setOnClickListener(this::onBackClicked);
    }

    /**
     * Unlike hideLoading, this has no attached-state guard, so it must only run while the views
     * from initViews exist.
     */
    public void showEmptyLayout() {
        setEmptyHidden(false);
        loadingIndicator.smoothToHide();
    }

    /**
     * Returns early when there is no host activity or the fragment is not added, so no view is
     * touched after detaching; otherwise it stops both the indicator and the refresh spinner.
     */
    public void hideLoading() {
        if (getDrawerActivity() == null || !isAdded()) {
            return;
        }
        loadingIndicator.smoothToHide();
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Refresh starts disabled and is turned on only by the scroll listener below; clearing earlier
     * scroll listeners first keeps repeated setup from stacking several of them on the same
     * RecyclerView.
     */
    public final void setupSwipeRefresh() {
        swipeRefresh = rootView.findViewById(ViewIds.tl_swipe_top);
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_red_dark, android.R.color.holo_blue_dark, ColorResources.colorAccent, ColorResources.green);
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is only enabled while the list is scrolled to the very top
                if (layoutManager.findFirstVisibleItemPosition() != 0) {
                    swipeRefresh.setEnabled(false);
                } else {
                    // Here the first visible position is 0, so the product is 0 and the test
                    // reduces to the first row's top being at or below the list's top edge, e.g.
                    // top 12 gives -12 <= 0 (enabled) while top -30 gives 30 > 0 (disabled).
                    View recyclerViewChild = recyclerView.getChildAt(0);
                    if (recyclerViewChild != null) {
                        if (((layoutManager.findFirstVisibleItemPosition() * recyclerViewChild.getHeight()) -
                                recyclerViewChild.getTop()) <= 0) {
                            swipeRefresh.setEnabled(true);

                        } else {
                            swipeRefresh.setEnabled(false);
                        }
                    }
                }
            }
        });
        // When online, the refresh replaces the adapter with a new one; the spinner keeps running
        // until hideLoading or hideLoadingState clears it. When offline, the spinner is stopped at
        // once.
        swipeRefresh.setOnRefreshListener(() -> {
            if (App.getInstance().getHelper().isNetworkAvailable()) {
                networkLayout.setVisibility(View.GONE);
                adapter = new FavoritesAdapter(this);
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                swipeRefresh.setRefreshing(false);
            }

        });

    }

    /**
     * Closing the screen pops the host activity's fragment back stack, removing this fragment.
     */
    @Override
    public void onScreenClosed() {
        super.onScreenClosed();
        getDrawerActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * The order matters: initViews finds the list, indicator and layout manager, and the later
     * steps use them; initNetworkView comes last so that initList sees a configured RecyclerView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            fromSearch = args.getBoolean("from_search", false);
        }
        initViews();
        initToolbar();
        setupSwipeRefresh();
        initNetworkView();
    }

    /**
     * The cast requires the host to be a DrawerActivity and throws otherwise. The result launcher
     * is registered here, before the fragment is created, as androidx requires; registering it
     * later would throw.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        drawerActivity = (DrawerActivity) context;

        NavigationComponent.builder()
                .module(new MapModule(this))
                .appComponent(App.getApp(drawerActivity).appComponent)
                .build().inject(this);

        activityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onFavoriteResult
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflate.inflate(LayoutResources.favorite_list_layout, container, false);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These three named events are sent through App on every resume, including each return
        // from the favorite picker activity.
        App.getInstance().sendEvent("get_Around_taxies");
        App.getInstance().sendEvent("costreq");
        App.getInstance().sendEvent("centermarkeraddress");
    }

    /**
     * Resets the shared loadState to 1 each time the views are set up, so a fresh screen starts in
     * the initial load state.
     */
    public final void initViews() {
        loadState = 1;
        loadingIndicator = rootView.findViewById(ViewIds.favorite_list_rotateloading);
        recyclerView = rootView.findViewById(ViewIds.favorite_list_recycler);
        emptyLayout = rootView.findViewById(ViewIds.favorite_list_empty_lay);

        layoutManager = new LinearLayoutManager(getDrawerActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        // The guard keeps the 5dp spacing from being applied twice if the same RecyclerView is set
        // up again.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new ItemSpacingDecoration());
        }

        // Empty listener so taps on the container are consumed
        rootView.findViewById(ViewIds.favorite_layout_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        addButton = rootView.findViewById(ViewIds.favorite_list_add_btn);

        // The flags bring an existing picker instance to the front instead of stacking a new one,
        // and launching through activityLauncher routes its result to onFavoriteResult.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent favIntent = new Intent();
                favIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                favIntent.setClass(getContext(), FavoriteLocationViewerActivity.class);
                activityLauncher.launch(favIntent);
            }
        });
    }

    /**
     * An inner (non-static) class so it can call the fragment's dpToPx. Each row gets 5dp above
     * and at the sides and none below, so neighbouring rows are 5dp apart.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.top = dpToPx(5);
            outRect.right = dpToPx(5);
            outRect.bottom = 0;
            outRect.left = dpToPx(5);

        }
    }

    /**
     * Converts using the current screen density and truncates toward zero, e.g. 5dp at density 1.5
     * is 7.5, which becomes 7px. It needs the fragment attached, because getResources throws
     * otherwise.
     */
    public int dpToPx(int padding_in_dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding_in_dp, getResources().getDisplayMetrics());
    }

    /**
     * Prefers the activity stored in onAttach and otherwise falls back to getActivity, which is
     * null while the fragment is detached.
     */
    public DrawerActivity getDrawerActivity() {
        return drawerActivity == null ? (DrawerActivity) getActivity() : drawerActivity;
    }

    /**
     * Uses the same guard as hideLoading, and additionally shows the network layout while
     * loadState is still 1.
     */
    public void hideLoadingState() {
        if (getDrawerActivity() == null || !isAdded()) {
            return;
        }
        if (loadState == 1) {
            networkLayout.setVisibility(View.VISIBLE);
        }

        loadingIndicator.smoothToHide();
        swipeRefresh.setRefreshing(false);
    }


    /**
     * Passing true hides the empty layout and false shows it; GONE is used so that the hidden
     * layout takes no space.
     */
    public void setEmptyHidden(boolean hidden) {
        emptyLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);

    }

    /**
     * Delegates to the host activity's own back handling rather than popping the stack directly.
     */
    public final void onBackClicked(View view) {
        getDrawerActivity().handleBackPress();
    }
}
