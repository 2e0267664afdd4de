/*
 * Shows the customer's reserved travels in a RecyclerView, loaded through ScheduledTravelAdapter
 * one page at a time. On view creation the fragment registers with the ConnectivityMonitor
 * singleton and builds the network checker and list decoration. It then loads page 1 when online
 * or shows a retry area otherwise, and wires two pull gestures. The top pull reloads from page 1
 * and is enabled only while the list sits at its very top; the bottom pull requests the next page
 * number. The public state methods switch the loading indicator, the refresh controls, the retry
 * area and the empty text.
 */
package app.travel.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.CustomerApi;

import app.adapters.ScheduledTravelAdapter;
import app.databinding.ScheduledTravelListBinding;
import app.di2.ScopeComponentFactory;
import app.injection.ServiceHolder;
import app.resources.ColorResources;

import com.squareup.picasso.Picasso;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BaseFragment;
import ir.lorrilix.passenger.utils.NetworkChecker;
import ir.lorrilix.passenger.utils.SwipeRefreshLayoutBottom;

import monitor.ConnectivityMonitor;

import preferences.AppPreferences;

public class ReservedTravelsFragment extends BaseFragment implements ConnectivityMonitor.ConnectivityListener {
    private ScheduledTravelListBinding binding;
    /**
     * Page number passed to the adapter as a string; it is reset to 1 on each full reload and
     * incremented by each bottom pull.
     */
    private int page = 1;
    public CustomerApi session;
    public AppPreferences userData;
    /**
     * Created by every full reload. The scroll listener reads it, so it is null until loadList or
     * a top refresh has run.
     */
    private LinearLayoutManager layoutManager;
    public Picasso picasso;
    private DrawerActivity activity;
    private NetworkChecker checker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a DrawerActivity or the cast throws. The component is built from the
        // application's component and injects this fragment's fields.
        activity = (DrawerActivity) context;
        ScopeComponentFactory.builder().setModule(new ServiceHolder(this)).setAppComponent(App.getApp(activity).appComponent).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScheduledTravelListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding = null;
        }
        // The monitor is a singleton that holds this fragment as its listener; clearing it keeps
        // onConnectionLost from reaching a fragment whose binding is now null.
        ConnectivityMonitor.getInstance().setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Failures while sending these events are swallowed, so resuming does not stop on them.
        try {
            App.getInstance().sendEvent("get_Around_taxies");
            App.getInstance().sendEvent("costreq");
            App.getInstance().sendEvent("centermarkeraddress");
        } catch (Exception exception) {
        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupRecycler creates checker, which setupNetworkState reads, and
        // setupNetworkState may call loadList before the scroll listener that relies on
        // layoutManager is attached.
        ConnectivityMonitor.getInstance().setListener(this);
        setupRecycler();
        setupNetworkState();
        setupSwipeRefresh();
    }

    private void setupRecycler() {
        checker = new NetworkChecker(getDrawerActivity());
        binding.listView.setHasFixedSize(true);
        binding.listView.addItemDecoration(new SpacingDecoration());
    }

    // Vertical spacing between list items, with extra space below the last one.
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        public SpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Every item but the first gets 5dp above it; the last item gets 15dp below and the
            // rest get 4dp. At density 2.0 adjacent items are 8 + 10 = 18 px apart and the list
            // ends with 30 px.
            int positon = parent.getChildAdapterPosition(view);
            if (positon != 0)
                outRect.top = dpToPx(5);

            outRect.right = dpToPx(0);
            outRect.left = dpToPx(0);
            if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1)
                outRect.bottom = dpToPx(15);
            else
                outRect.bottom = dpToPx(4);
        }
    }

    public int dpToPx(int dp) {
        // applyDimension multiplies by the display density and the cast truncates, so 5dp at
        // density 1.5 gives 7.5 and then 7 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, this.getResources().getDisplayMetrics());
    }

    private void loadList() {
        try {
            // A full reload: page returns to 1, and a new adapter for page "1" plus a new vertical
            // layout manager replace the old ones.
            page = 1;
            binding.listView.setAdapter(new ScheduledTravelAdapter(getDrawerActivity(), this, binding.listView, "1"));
            layoutManager = new LinearLayoutManager(getDrawerActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.listView.setLayoutManager(layoutManager);
        } catch (Exception e) {
        }
    }

    public void onLoadStarted() {
        try {
            binding.loadingIndicator.smoothToHide();
            // The bottom pull is disabled here, so no further page can be requested until
            // onDataLoaded turns it back on.
            binding.bottomSwipeRefresh.setEnabled(false);
        } catch (Exception e) {
        }
    }

    public void onDataLoaded() {
        try {
            binding.loadingIndicator.smoothToHide();
            // Re-enables the bottom pull and stops both refresh spinners; the top pull's enabled
            // state is left to the scroll listener.
            binding.bottomSwipeRefresh.setEnabled(true);
            binding.bottomSwipeRefresh.setRefreshing(false);
            binding.topSwipeRefresh.setRefreshing(false);
        } catch (Exception exception) {
        }
    }

    public void onNetworkError() {
        try {
            binding.loadingIndicator.smoothToHide();
            // Both pulls are disabled; the scroll listener can enable the top one again on the
            // next scroll that reaches the top.
            binding.topSwipeRefresh.setEnabled(false);
            binding.bottomSwipeRefresh.setEnabled(false);
            binding.bottomSwipeRefresh.setRefreshing(false);
        } catch (Exception e) {
        }
    }

    public void showErrorState() {
        try {
            // Shows the retry area and blocks the bottom pull; the top spinner stops, but the top
            // pull keeps its enabled state.
            binding.retryLayout.container.setVisibility(View.VISIBLE);
            binding.loadingIndicator.smoothToHide();
            binding.bottomSwipeRefresh.setEnabled(false);
            binding.topSwipeRefresh.setRefreshing(false);
        } catch (Exception e) {
        }
    }

    /**
     * Toggles the empty-list text view, emptyText; the top pull hides it before reloading.
     */
    public void setLoadingVisible(boolean visibile) {
        try {
            binding.emptyText.setVisibility(visibile ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }
    }

    private void setupNetworkState() {
        // Connectivity is checked once here. If offline, the list stays empty until the retry area
        // is tapped while a connection is available.
        final boolean isConnected = checker.isNetworkAvailable();

        try {
            if (isConnected) {
                binding.retryLayout.container.setVisibility(View.GONE);
                binding.loadingIndicator.smoothToShow();
                loadList();
            } else {
                binding.retryLayout.container.setVisibility(View.VISIBLE);
                binding.loadingIndicator.smoothToHide();
            }
        } catch (Exception ignored) {
        }

        binding.retryLayout.container.setOnClickListener(v -> {
            // A tap while still offline does nothing, and the retry area stays visible.
            if (checker.isNetworkAvailable()) {
                binding.retryLayout.container.setVisibility(View.GONE);
                binding.loadingIndicator.smoothToShow();
                loadList();
            }
        });
    }

    private void setupSwipeRefresh() {
        // Both pulls start disabled. Within this fragment only the scroll listener enables the top
        // one and only onDataLoaded enables the bottom one.
        binding.topSwipeRefresh.setEnabled(false);
        binding.bottomSwipeRefresh.setEnabled(false);

        binding.topSwipeRefresh.setColorSchemeResources(ColorResources.holo_red_dark, ColorResources.app_blue,
                ColorResources.holo_yellow_dark,
                ColorResources.green);
        binding.bottomSwipeRefresh.setColorSchemeResources(ColorResources.holo_red_dark, ColorResources.app_blue,
                ColorResources.holo_yellow_dark,
                ColorResources.green);

        // Clears any scroll listener added earlier, so the enable check below is the one attached.
        binding.listView.clearOnScrollListeners();
        binding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // The top pull is allowed only when item 0 is visible and its top edge is not
                    // above the list's top.
                    if (layoutManager.findFirstVisibleItemPosition() != 0) {
                        binding.topSwipeRefresh.setEnabled(false);
                    } else {
                        View v = binding.listView.getChildAt(0);
                        int offset;

                        if (v != null) {
                            // In this branch the first visible position is 0, so offset is just
                            // -v.getTop(). A first child at top -12 px gives 12 and keeps the pull
                            // disabled; one at 0 gives 0 and enables it.
                            offset = (layoutManager.findFirstVisibleItemPosition() * v.getHeight()) - v.getTop();
                            if (offset <= 0) {
                                binding.topSwipeRefresh.setEnabled(true);
                            } else {
                                binding.topSwipeRefresh.setEnabled(false);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        binding.topSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    setLoadingVisible(false);
                    if (checker.isNetworkAvailable()) {
                        // The same reset as loadList, without the loading indicator; the spinners
                        // keep running here until onDataLoaded stops them.
                        page = 1;
                        binding.retryLayout.container.setVisibility(View.GONE);

                        binding.listView.setAdapter(new ScheduledTravelAdapter(getDrawerActivity(), ReservedTravelsFragment.this, binding.listView, "1"));
                        layoutManager = new LinearLayoutManager(getDrawerActivity());
                        layoutManager.setOrientation(RecyclerView.VERTICAL);
                        binding.listView.setLayoutManager(layoutManager);
                    } else {
                        // Offline, the pull is abandoned and both spinners stop at once.
                        binding.bottomSwipeRefresh.setRefreshing(false);
                        binding.topSwipeRefresh.setRefreshing(false);
                    }
                } catch (Exception e) {
                }
            }
        });

        binding.bottomSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayoutBottom.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (checker.isNetworkAvailable()) {
                    Object travels = ScheduledTravelAdapter.travels;
                    // ++page increments before the string is built, so after page 1 the adapter is
                    // created for "2". The layout manager is kept, and the spinners stop right
                    // away below.
                    binding.listView.setAdapter(new ScheduledTravelAdapter(getDrawerActivity(), ReservedTravelsFragment.this, binding.listView, "" + (++page)));

                    try {
                        binding.bottomSwipeRefresh.setRefreshing(false);
                        binding.topSwipeRefresh.setRefreshing(false);
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        binding.bottomSwipeRefresh.setRefreshing(false);
                        binding.topSwipeRefresh.setRefreshing(false);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public DrawerActivity getDrawerActivity() {
        // Prefers the activity stored in onAttach, falling back to getActivity().
        return (DrawerActivity) (activity != null ? activity : getActivity());
    }

    /**
     * Does nothing until an adapter has been set, by loadList or a top refresh.
     */
    @Override
    public void onConnectionLost() {
        // The cast holds because every adapter this fragment puts on listView is a
        // ScheduledTravelAdapter.
        ScheduledTravelAdapter adapter = (ScheduledTravelAdapter) binding.listView.getAdapter();
        if (adapter != null) {
            adapter.clickState = 0;
        }
    }

    @Override
    public void onScreenClosed() {

        super.onScreenClosed();
    }
}
