package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.RefreshLayoutCustom.SmartRefreshLayout;

/**
 * Binding for the travel list layout. Every child is required, and the root must be a FrameLayout.
 * travelsEmpty and travelsEmpty1 are distinct views of different types.
 */
public final class TravelListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageTextBinding retryLayout;

  @NonNull
  public final ListView tlListView;

  @NonNull
  public final AVLoadingIndicatorView tlLoding;

  @NonNull
  public final RelativeLayout travelsEmpty;

  @NonNull
  public final BoldTextView travelsEmpty1;

  public TravelListBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ImageTextBinding retryLayout,
      @NonNull ListView tlListView, @NonNull AVLoadingIndicatorView tlLoding,
      @NonNull RelativeLayout travelsEmpty, @NonNull BoldTextView travelsEmpty1) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.retryLayout = retryLayout;
    this.tlListView = tlListView;
    this.tlLoding = tlLoding;
    this.travelsEmpty = travelsEmpty;
    this.travelsEmpty1 = travelsEmpty1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params unless attachToParent is true, which then requires it to
    // be non-null.
    View root = inflater.inflate(LayoutResources.travel_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TravelListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one missing view is
      // reported even if several are absent.
      id = ViewIds.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.retryLayout;
      View retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }
      // The retry include is bound right after it is found, before the list and loading views are
      // looked up.
      ImageTextBinding binding_retryLayout = ImageTextBinding.bind(retryLayout);

      id = ViewIds.tl_listView;
      ListView tlListView = ViewBindings.findChildViewById(rootView, id);
      if (tlListView == null) {
        break missingId;
      }

      id = ViewIds.tl_loding;
      AVLoadingIndicatorView tlLoding = ViewBindings.findChildViewById(rootView, id);
      if (tlLoding == null) {
        break missingId;
      }

      id = ViewIds.travels_empty;
      RelativeLayout travelsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (travelsEmpty == null) {
        break missingId;
      }

      id = ViewIds.travels_empty1;
      BoldTextView travelsEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (travelsEmpty1 == null) {
        break missingId;
      }

      // The cast is the last check; a root of another type raises ClassCastException only when all
      // six children were found.
      return new TravelListBinding((FrameLayout) rootView, refreshLayout, binding_retryLayout,
          tlListView, tlLoding, travelsEmpty, travelsEmpty1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
