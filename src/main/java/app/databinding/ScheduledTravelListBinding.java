/*
 * Binds the scheduled-travel-list layout, whose top-level view is a FrameLayout, to a list, two
 * refresh wrappers, a loading indicator, an empty-state text and a retry section. inflate creates
 * the tree and delegates to bind, which finds six children by id in a fixed order. The retryLayout
 * child becomes a nested ImageTextBinding before the rest are looked up. The binding is built only
 * if every lookup succeeds; otherwise a NullPointerException names the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.SwipeRefreshLayoutBottom;

public final class ScheduledTravelListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BoldTextView emptyText;

    /**
     * Of the two refresh wrappers, this is the SwipeRefreshLayoutBottom; topSwipeRefresh uses the
     * library SwipeRefreshLayout, and the two come from separate ids.
     */
    @NonNull
    public final SwipeRefreshLayoutBottom bottomSwipeRefresh;

    @NonNull
    public final SwipeRefreshLayout topSwipeRefresh;

    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    /**
     * A nested binding, not a view; the retry section's children are reached through its fields.
     */
    @NonNull
    public final ImageTextBinding retryLayout;

    @NonNull
    public final RecyclerView listView;

    /**
     * Parameter order differs from field declaration order: retryLayout and listView come first
     * and emptyText last, so callers must follow this list.
     */
    public ScheduledTravelListBinding(@NonNull FrameLayout rootView, @NonNull ImageTextBinding retryLayout,
            @NonNull RecyclerView listView, @NonNull SwipeRefreshLayoutBottom bottomSwipeRefresh,
            @NonNull SwipeRefreshLayout topSwipeRefresh, @NonNull AVLoadingIndicatorView loadingIndicator,
            @NonNull BoldTextView emptyText) {
        this.rootView = rootView;
        this.retryLayout = retryLayout;
        this.listView = listView;
        this.bottomSwipeRefresh = bottomSwipeRefresh;
        this.topSwipeRefresh = topSwipeRefresh;
        this.loadingIndicator = loadingIndicator;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduledTravelListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attachToParent true requires a non-null
        // parent for the addView call.
        View root = inflater.inflate(LayoutResources.fragment_scheduled_travel_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduledTravelListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        missingId: {
            id = ViewIds.retryLayout;
            // Found as a plain View and converted right away; the raw view is not kept.
            View retryLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }
            ImageTextBinding binding_retryLayout = ImageTextBinding.bind(retryLayout);

            id = ViewIds.scheduled_travel_lst_listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_lst_swipe_bottom;
            SwipeRefreshLayoutBottom bottomSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (bottomSwipeRefresh == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_lst_swipe_top;
            SwipeRefreshLayout topSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (topSwipeRefresh == null) {
                break missingId;
            }

            // The loading indicator's id is tl_loding, spelled as here; the field name does not
            // determine the id searched.
            id = ViewIds.tl_loding;
            AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = ViewIds.travels_empty;
            BoldTextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // Reached only after all six lookups returned views; the root cast requires the
            // layout's top-level element to be a FrameLayout.
            return new ScheduledTravelListBinding((FrameLayout) rootView, binding_retryLayout, listView, bottomSwipeRefresh,
                    topSwipeRefresh, loadingIndicator, emptyText);
        }
        // For example, if travels_empty is the only absent id, the five earlier lookups succeed
        // and the message carries that id's full package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
