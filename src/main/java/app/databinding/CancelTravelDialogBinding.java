/*
 * Wraps the cancel-travel dialog layout in one object that holds a typed reference to each of its
 * required child views. Callers either inflate the layout through an inflate method or pass an
 * already inflated root to bind. Both paths end in bind, which looks each view up by id and hands
 * them all to the constructor. The retry block is held as a nested ImageTextBinding, so the views
 * inside it are reached through retryLayout rather than through fields here.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomDynamicButton;
import ir.lorrilix.passenger.utils.CustomeEditText;

public final class CancelTravelDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomDynamicButton acceptButton;

  @NonNull
  public final BoldTextView actionBar;

  @NonNull
  public final BoldTextView connectionButton;

  @NonNull
  public final CustomeEditText input;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RadialProgressView loadingIndicator;

  @NonNull
  public final ImageTextBinding retryLayout;

  public CancelTravelDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomDynamicButton acceptButton, @NonNull BoldTextView actionBar,
      @NonNull BoldTextView connectionButton, @NonNull CustomeEditText input,
      @NonNull RecyclerView list, @NonNull RadialProgressView loadingIndicator,
      @NonNull ImageTextBinding retryLayout) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.actionBar = actionBar;
    this.connectionButton = connectionButton;
    this.input = input;
    this.list = list;
    this.loadingIndicator = loadingIndicator;
    this.retryLayout = retryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind cast to RelativeLayout; every other field refers to a view found
    // under it.
    return rootView;
  }

  @NonNull
  public static CancelTravelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelTravelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attaching off, even when a parent is given: the parent only lets the
    // inflater build layout params for the root, and attaching is done just below so the result is
    // the inflated root rather than the parent. Calling with attachToParent true and a null parent
    // reaches parent.addView and throws a NullPointerException.
    View root = inflater.inflate(LayoutResources.dialog_cancel_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelTravelDialogBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break out of this block leaves the
    // code after it knowing exactly which view was absent. Views are checked in this order, and
    // only the first missing one is reported.
    missingId: {
      id = ViewIds.cancel_dialog_accept;
      CustomDynamicButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = ViewIds.cancel_dialog_action_bar;
      BoldTextView actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = ViewIds.cancel_dialog_connection_btn;
      BoldTextView connectionButton = ViewBindings.findChildViewById(rootView, id);
      if (connectionButton == null) {
        break missingId;
      }

      id = ViewIds.cancel_dialog_input;
      CustomeEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.cancel_dialog_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.listLoading;
      RadialProgressView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ViewIds.retryConnection;
      // The retry block is fetched as a plain View and then passed to ImageTextBinding.bind, which
      // does its own lookups inside it.
      View retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }
      ImageTextBinding binding_retryLayout = ImageTextBinding.bind(retryLayout);

      // The cast throws ClassCastException if the root is not a RelativeLayout, as when bind is
      // handed the root of some other layout.
      return new CancelTravelDialogBinding((RelativeLayout) rootView, acceptButton, actionBar,
          connectionButton, input, list, loadingIndicator, binding_retryLayout);
    }
    // Reached only through a break. For example, if the list is missing, id still equals
    // ViewIds.cancel_dialog_list, the later lookups never run, and that id's resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
