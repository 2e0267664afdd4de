/*
 * Shows a paged list of messages with an action bar and pull-to-refresh. In s1 it builds the
 * action bar and a RefreshListView inside contentView, which onCreateView must already have
 * inflated, then sets up the RecyclerView. It then shows a single placeholder item and, when
 * online, asks the presenter for page 1. Presenter callbacks (onMessagesLoaded, onMessagesError,
 * showEmptyView, onNoConnection) rebuild or trim the adapter. Scrolling near the end appends a
 * type-5 footer and requests the next page, and a pull-to-refresh starts again at page 1. The
 * fields currentPage, isLoading and isEndReached carry the paging state shared by these paths, and
 * onAttach injects dependencies, including the presenter, through Dagger.
 */
package ir.lorrilix.passenger.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.network.NetworkManager;
import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.NetworkChecker;

import java.util.ArrayList;

import main.app.core.adapter.MessageAdapter;
import main.app.core.di.component.DaggerMessageBoxComponent;
import main.app.core.di.module.MessageBoxModule;
import main.app.core.model.MessageItem;
import main.app.core.mvp.base.BaseFragment;
import main.app.core.mvp.presenter.MessageBoxPresenter;
import main.app.core.mvp.view.MessageBoxView;
import main.app.core.presenter.MessagePresenter;
import ui.views.ActionBarView;
import main.app.core.widget.RefreshListView;

public class MessageBoxFragment extends BaseFragment<DrawerActivity, MessageBoxPresenter> implements MessageBoxView {

    MessagePresenter presenter;
    private View contentView;

    LinearLayoutManager layoutManager;

    private boolean isLoading;
    /**
     * The scroll listener loads more once the last visible position is within this many items of
     * the end, e.g. with 20 items it fires when position 17 becomes visible (20 <= 17 + 3).
     */
    private int prefetchThreshold = 3;
    /**
     * Page number of the next request; onMessagesLoaded sets it to the loaded page plus one, and
     * refreshMessages resets it to 1.
     */
    private int currentPage = 1;

    private NetworkChecker networkChecker;

    RecyclerView recyclerView;

    MessageAdapter messageAdapter;

    NetworkManager networkManager;

    SwipeRefreshLayout swipeRefreshLayout;

    FrameLayout actionBarFrame;

    FrameLayout containerFrame;

    RefreshListView messageView;
    private ActionBarView actionBar;
    /**
     * Starts true, so loadNextPage does nothing until loadInitialPage or a page-1 result clears
     * it; any page shorter than App.PAGE_SIZE sets it again.
     */
    private boolean isEndReached=true;
    private ArrayList<MessageItem> messages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept because s1 finds its frames in it and ButterKnife binds against it.
        contentView = inflater.inflate(R.layout.content_actionbar, container, false);
        return contentView;
    }


    @Override
    public void showEmptyView() {
        // An empty result replaces the whole list with one type-3 item.
        loadInitialPage(3);
    }

    @Override
    public void onNoConnection(int status) {
        try {

            // Status 1 replaces the list with a type-1 placeholder. Any other value is handled as
            // a failed next-page fetch: the last item (the footer) is removed and isLoading is
            // cleared so scrolling can try again. refreshMessages passes currentPage, so an
            // offline refresh past page 1 takes this second branch.
            if (status == 1)
                loadInitialPage(1);
            else {
                if (!(messageAdapter == null)) {
                    messageAdapter.getItems().remove(messageAdapter.getItemCount() - 1);
                    // After the removal getItemCount() equals the removed index, e.g. 21 items,
                    // index 20 removed, count 20 notified.
                    messageAdapter.notifyItemRemoved(messageAdapter.getItemCount());
                    messageAdapter.notifyDataSetChanged();
                }
                showToast(AppUtils.getString(R.string.err_internet_no_connection));
                isLoading = false;
            }
        } catch (Exception w) {

        }
    }

    @Override
    public void S() {
        super.S();
    }

    @Override
    public void T1() {
        super.T1();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    // Converts a dp value to pixels.
    public int dpToPx(int dp) {
        // The result is truncated toward zero, e.g. 3 dp at density 1.5 gives 4.5, returned as 4.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    public void loadNextPage() {

        try {
            // The adapter must not change while the RecyclerView is computing layout, since
            // RecyclerView throws an IllegalStateException if it does.
            if (networkChecker.isConnected() && !recyclerView.isComputingLayout() && !isEndReached) {
                if (!(messageAdapter == null)) {
                    // A type-5 last item means a footer and its request are already pending, so no
                    // second request is sent.
                    if (messageAdapter.getItems().get(messageAdapter.getItemCount() - 1).getType() != 5) {
                        if (messageAdapter.getItemCount() != 0) {
                            MessageItem footer = new MessageItem();
                            footer.setType(5);
                            messageAdapter.getItems().add(footer);
                            messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
                            // onMessagesLoaded has already advanced currentPage to the first page
                            // not yet loaded.
                            requestPage(currentPage);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void refreshMessages() {

        try {
            if (networkChecker.isConnected()) {
                // Resetting to page 1 makes onMessagesLoaded build a new adapter over the cleared
                // list.
                currentPage = 1;
                if (!(messages == null))
                    messages.clear();
                if (!(getPresenter() == null)) {
                    getPresenter().loadMessages(currentPage);
                }
            } else {
                showToast(AppUtils.getString(R.string.err_internet_no_connection));
                if (!(swipeRefreshLayout == null))
                    swipeRefreshLayout.setRefreshing(false);

                onNoConnection(currentPage);
            }
        } catch (Exception w) {

        }
    }

    public void loadInitialPage(int action) {
        // The action becomes the type of the single placeholder item; this class passes 1 when
        // offline, 2 before a request, 3 for an empty result and 4 after an action-1 error.
        MessageItem footer = new MessageItem();
        footer.setType(action);
        if (messageAdapter != null) {
            messageAdapter.getItems().clear();

        }
        messageAdapter = new MessageAdapter(this, AppUtils.getAppContext(), messages);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.getItems().add(footer);
        messageAdapter.notifyDataSetChanged();
        // Clearing this lets loadNextPage run once the list holds enough items.
        isEndReached = false;
        stopRefreshing();

    }

    @Override
    public void retry() {

        if (networkChecker.isConnected()) {
            loadInitialPage(2);
            // currentPage is not reset here, so the retry asks for whichever page was next.
            requestPage(currentPage);
        } else {
            showToast(AppUtils.getString(R.string.err_internet_no_connection));
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void e0() {
        super.e0();

        try {
            // Any exception from the host's back handling is ignored.
            getHostActivity().onBackPressed();
        } catch (Exception e) {

        }
    }

    public void requestPage(int currentPage) {
        // With no presenter the request is skipped and nothing calls back.
        if (!(getPresenter() == null))
            getPresenter().loadMessages(currentPage);
    }

    public void stopRefreshing() {
        try {
            if (!(messageView == null))
                swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {

        }
    }

    @Override
    public void onMessagesLoaded(int currentPage, ArrayList<MessageItem> travels) {

        // A leading type-2 loading placeholder is dropped so it does not stay above the real
        // messages.
        if (!(messages == null) && !(messages.size() == 0)) {
            if (messages.get(0).getType() == 2) {
                messages.remove(0);
            }
        }
        // For page 1 a new adapter is built over messages, so a refresh, which cleared messages,
        // starts from an empty list.
        if (currentPage == 1) {
            messageAdapter = new MessageAdapter(this, AppUtils.getAppContext(), messages);
            recyclerView.setAdapter(messageAdapter);
            isEndReached = false;
        }

        // A short page marks the end, e.g. with a page size of 10, a page of 7 stops further
        // loadNextPage calls.
        if (travels.size() < App.PAGE_SIZE) {
            isEndReached = true;
        }
        // Later pages were requested by loadNextPage, whose type-5 footer is the last item and is
        // removed before the new items are added.
        if (currentPage > 1) {

            if (!(messageAdapter == null)) {
                messageAdapter.getItems().remove(messageAdapter.getItemCount() - 1);
                messageAdapter.notifyItemRemoved(messageAdapter.getItemCount());
            }
        }
        // The next page follows the one just received, e.g. after page 2, currentPage becomes 3.
        this.currentPage = currentPage + 1;
        if (!(messageAdapter == null)) {
            messageAdapter.addItems(travels);
            messageAdapter.notifyDataSetChanged();
        }

        swipeRefreshLayout.setRefreshing(false);
        // Clearing isLoading lets the scroll listener trigger the next load.
        isLoading = false;

    }


    /**
     * The click listener for R.id.ab_back_btn is attached by MessageBoxFragment_ViewBinding, not
     * by this annotation's arguments.
     */
    @OnClick()
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ab_back_btn:
                e0();
        }
    }

    @Override
    public void s1(Bundle savedInstanceState) {
        super.s1(savedInstanceState);


        M2(false);
        actionBarFrame = contentView.findViewById(R.id.am_actionbar_frame);
        containerFrame = contentView.findViewById(R.id.am_container_frame);
        ActionBarView actionBarView = new ActionBarView(getHostActivity());
        actionBarView.setTitle(AppUtils.getString(R.string.messages), false);
        // The action bar is kept in actionBar and pinned to the top at AppUtils.actionBarHeight.
        actionBarFrame.addView(actionBar = actionBarView, ir.lorrilix.passenger.utils.LayoutParamsUtils.createSizedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.actionBarHeight, Gravity.TOP));

        RefreshListView listView = new RefreshListView(getHostActivity());
        listView.setup();
        containerFrame.addView(messageView = listView, ir.lorrilix.passenger.utils.LayoutParamsUtils.createSizedLayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.TOP));

        // Binding looks up ab_back_btn in contentView after the action bar and list are added;
        // findRequiredView throws if it is absent.
        setUnbinder(ButterKnife.bind(this, contentView));

        layoutManager = new LinearLayoutManager(getHostActivity());

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Both views come from the RefreshListView, so recyclerView and swipeRefreshLayout stay
        // null until this point.
        this.recyclerView = messageView.getTravelRecyclerView();
        this.swipeRefreshLayout = messageView.getSwipeRefreshLayout();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // With no item animator, inserts and removals appear without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new MessageBoxFragment.SpacingItemDecoration());
        networkChecker = new NetworkChecker(getHostActivity());
        // Online, a type-2 placeholder is shown and page 1 is requested; offline, only a type-1
        // placeholder is shown.
        if (networkChecker.isConnected()) {
            loadInitialPage(2);
            if (!(getPresenter() == null)) {
                getPresenter().loadMessages(1);
            }

        } else loadInitialPage(1);
        setupListeners();


    }

    private void setupListeners() {

        isLoading = false;
        if (recyclerView == null) return;

        // Loads the next page near the end of the list; pull-to-refresh is enabled only at the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (!isLoading) {
                    int totalItemCount = layoutManager.getItemCount();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (totalItemCount <= (lastVisibleItem + prefetchThreshold)) {
                        // isLoading is set only when online, and before the size check, so it
                        // stays true even when no request is sent, until a callback resets it.
                        isLoading = networkChecker.isConnected();
                        if (!(messageAdapter == null)) {
                            // Paging starts only once the adapter holds at least a full page, so a
                            // short first list never triggers loadNextPage.
                            if (messageAdapter.getItemCount() >= App.PAGE_SIZE) {
                                loadNextPage();
                            }
                        }
                    }
                }

                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Pull-to-refresh is allowed only when item 0 is fully at the top, so a downward
                // drag mid-list scrolls instead of refreshing.
                if (firstVisibleItemPosition != 0) {
                    swipeRefreshLayout.setEnabled(false);
                } else {
                    View firstView = recyclerView.getChildAt(0);
                    if (firstView == null) return;
                    // Position is 0 here, so supposedTop is 0 and topDistance is minus the child's
                    // top, e.g. a top of -30 gives 30 and disables refresh, and a top of 0 enables
                    // it.
                    int supposedTop = firstVisibleItemPosition * firstView.getHeight();
                    int topDistance = supposedTop - firstView.getTop();
                    if (topDistance <= 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });

        if (!(swipeRefreshLayout == null))
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshMessages();
                }
            });
    }

    @Override
    public void onMessagesError(int action, String message, int time) {
        try {
            // Action 1 replaces the list with a type-4 item. Any other action is handled as a
            // failed next page: loading is cleared, a toast is shown and the trailing footer is
            // removed.
            if (action == 1) {
                if (!(swipeRefreshLayout == null))
                    swipeRefreshLayout.setEnabled(false);
                if (!(messageAdapter == null) && !(messageAdapter.getItems() == null)) {
                    messageAdapter.getItems().clear();
                }
                loadInitialPage(4);
            } else {
                isLoading = false;
                swipeRefreshLayout.setEnabled(false);
                showToast(AppUtils.getString(R.string.default_error_message));
                if (!(messageAdapter == null) && !(messageAdapter.getItems() == null)) {

                    messageAdapter.getItems().remove(messageAdapter.getItemCount() - 1);
                    messageAdapter.notifyItemRemoved(messageAdapter.getItemCount());

                }
            }
        } catch (Exception s) {

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The component gets a module built around this fragment plus the application component,
        // then injects this fragment's fields.
        DaggerMessageBoxComponent.Builder builder = DaggerMessageBoxComponent.builder();
        builder.messageBoxModule(new MessageBoxModule(this));
        builder.appComponent(App.get(getHostActivity()).appComponent);
        builder.build().inject(this);
    }

    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // Every offset is zero, so the decoration adds no spacing.
            outRect.top = dpToPx(0);

            outRect.right = dpToPx(0);
            outRect.bottom = 0;
            outRect.left = dpToPx(0);


        }
    }


}
