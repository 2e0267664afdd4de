/*
 * Binds transaction_list_layout, a FrameLayout root with several children: an included action bar,
 * a SwipeRefreshLayoutBottom, an AVLoadingIndicatorView, an included retry layout, an empty-state
 * BoldTextView and a RecyclerView. inflate inflates the layout detached, optionally adds it to the
 * parent, and hands the root to bind. bind resolves each child in a fixed order, wraps the two
 * included layouts in nested bindings, and builds the holder only when all are present. Otherwise
 * it throws a NullPointerException with the first missing ID's name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.SwipeRefreshLayoutBottom;

public final class TransactionListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ActionBarProgressBinding actionBar;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final FrameLayout fragTransactione;

  @NonNull
  public final SwipeRefreshLayoutBottom ftSwipeBottomTransaction;

  @NonNull
  public final AVLoadingIndicatorView homeRotateloading;

  /**
   * Filled from the included view whose ID is retryRequest, wrapped in ImageTextBinding.
   */
  @NonNull
  public final ImageTextBinding retryLayout;

  @NonNull
  public final BoldTextView transactionsEmpty;

  /**
   * Filled from the view whose ID is transactiont_recycler.
   */
  @NonNull
  public final RecyclerView transactionRecycler;

  public TransactionListBinding(@NonNull FrameLayout rootView,
      @NonNull ActionBarProgressBinding actionBar, @NonNull FrameLayout fragTransactione,
      @NonNull SwipeRefreshLayoutBottom ftSwipeBottomTransaction,
      @NonNull AVLoadingIndicatorView homeRotateloading, @NonNull ImageTextBinding retryLayout,
      @NonNull BoldTextView transactionsEmpty, @NonNull RecyclerView transactionRecycler) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.fragTransactione = fragTransactione;
    this.ftSwipeBottomTransaction = ftSwipeBottomTransaction;
    this.homeRotateloading = homeRotateloading;
    this.retryLayout = retryLayout;
    this.transactionsEmpty = transactionsEmpty;
    this.transactionRecycler = transactionRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the inflater returns the root. A true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(LayoutResources.transaction_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Built only after the included action bar root was found, so the nested bind never receives
      // null from here.
      ActionBarProgressBinding binding_actionBar = ActionBarProgressBinding.bind(actionBar);

      // The cast runs after the action bar lookup and before the remaining ones. A root that isn't
      // a FrameLayout therefore fails with ClassCastException once the action bar has been found.
      FrameLayout fragTransactione = (FrameLayout) rootView;

      id = ViewIds.ft_swipe_bottom_transaction;
      SwipeRefreshLayoutBottom ftSwipeBottomTransaction = ViewBindings.findChildViewById(rootView, id);
      if (ftSwipeBottomTransaction == null) {
        break missingId;
      }

      id = ViewIds.home_rotateloading;
      AVLoadingIndicatorView homeRotateloading = ViewBindings.findChildViewById(rootView, id);
      if (homeRotateloading == null) {
        break missingId;
      }

      // This lookup fills the field retryLayout from the ID retryRequest.
      id = ViewIds.retryRequest;
      View retryRequest = ViewBindings.findChildViewById(rootView, id);
      if (retryRequest == null) {
        break missingId;
      }
      ImageTextBinding binding_retryRequest = ImageTextBinding.bind(retryRequest);

      id = ViewIds.transactions_empty;
      BoldTextView transactionsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (transactionsEmpty == null) {
        break missingId;
      }

      id = ViewIds.transactiont_recycler;
      // A view with this ID that isn't a RecyclerView fails with ClassCastException at this
      // assignment.
      RecyclerView transactiontRecycler = ViewBindings.findChildViewById(rootView, id);
      if (transactiontRecycler == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as fragTransactione.
      return new TransactionListBinding((FrameLayout) rootView, binding_actionBar, fragTransactione,
          ftSwipeBottomTransaction, homeRotateloading, binding_retryRequest, transactionsEmpty,
          transactiontRecycler);
    }
    // For example, if only transactiont_recycler is missing, id still holds that ID and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
