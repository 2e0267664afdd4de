/*
 * Collects typed references to the views of one layout so callers reach them through fields
 * instead of their own id lookups. inflate builds the view tree without attaching it, adds it to
 * parent when asked, and hands it to bind. bind looks up nine required children by id in a fixed
 * order, then either builds the binding or throws naming the first id it could not find. getRoot
 * returns the top view, which bind casts to RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomButton;
import app.resources.LayoutResources;
import app.resources.ViewIds;

/**
 * The public constructor stores its arguments as given and checks none of them, so only instances
 * from bind or inflate are known to hold every required view.
 */
public final class ControllerOptionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the nested binding that bind builds from the co_action_bar view, not that view itself.
   */
  @NonNull
  public final CenterTitleBinding coActionBar;

  @NonNull
  public final BoldTextView coDeliveryDetailBtn;

  @NonNull
  public final RecyclerView coOptionsRecyclerView;

  @NonNull
  public final BoldTextView coSecondDestinationBtn;

  @NonNull
  public final CustomButton coSubmitBtn;

  @NonNull
  public final ProgressBar coTravelCostLoading;

  @NonNull
  public final BoldTextView coTravelCostToman;

  @NonNull
  public final BoldTextView coTravelCostTxt;

  @NonNull
  public final LinearLayout parentCost;

  public ControllerOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull CenterTitleBinding coActionBar, @NonNull BoldTextView coDeliveryDetailBtn,
      @NonNull RecyclerView coOptionsRecyclerView, @NonNull BoldTextView coSecondDestinationBtn,
      @NonNull CustomButton coSubmitBtn, @NonNull ProgressBar coTravelCostLoading,
      @NonNull BoldTextView coTravelCostToman, @NonNull BoldTextView coTravelCostTxt,
      @NonNull LinearLayout parentCost) {
    this.rootView = rootView;
    this.coActionBar = coActionBar;
    this.coDeliveryDetailBtn = coDeliveryDetailBtn;
    this.coOptionsRecyclerView = coOptionsRecyclerView;
    this.coSecondDestinationBtn = coSecondDestinationBtn;
    this.coSubmitBtn = coSubmitBtn;
    this.coTravelCostLoading = coTravelCostLoading;
    this.coTravelCostToman = coTravelCostToman;
    this.coTravelCostTxt = coTravelCostTxt;
    this.parentCost = parentCost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControllerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so bind receives the layout's own root in both cases.
    View root = inflater.inflate(LayoutResources.controller_options_layout, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerOptionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id still set to the view that was not found. For example, if co_action_bar and
    // co_delivery_detail_btn are found but co_options_recycler_view is not, the message names
    // co_options_recycler_view and the later lookups never run.
    missingId: {
      id = ViewIds.co_action_bar;
      View coActionBar = ViewBindings.findChildViewById(rootView, id);
      if (coActionBar == null) {
        break missingId;
      }
      CenterTitleBinding binding_coActionBar = CenterTitleBinding.bind(coActionBar);

      id = ViewIds.co_delivery_detail_btn;
      // findChildViewById searches below rootView, and its result is cast to the local variable's
      // type, so a view with this id but another class throws ClassCastException rather than the
      // missing-view error.
      BoldTextView coDeliveryDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (coDeliveryDetailBtn == null) {
        break missingId;
      }

      id = ViewIds.co_options_recycler_view;
      RecyclerView coOptionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coOptionsRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.co_second_destination_btn;
      BoldTextView coSecondDestinationBtn = ViewBindings.findChildViewById(rootView, id);
      if (coSecondDestinationBtn == null) {
        break missingId;
      }

      id = ViewIds.co_submit_btn;
      CustomButton coSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (coSubmitBtn == null) {
        break missingId;
      }

      id = ViewIds.co_travel_cost_loading;
      ProgressBar coTravelCostLoading = ViewBindings.findChildViewById(rootView, id);
      if (coTravelCostLoading == null) {
        break missingId;
      }

      id = ViewIds.co_travel_cost_toman;
      BoldTextView coTravelCostToman = ViewBindings.findChildViewById(rootView, id);
      if (coTravelCostToman == null) {
        break missingId;
      }

      id = ViewIds.co_travel_cost_txt;
      BoldTextView coTravelCostTxt = ViewBindings.findChildViewById(rootView, id);
      if (coTravelCostTxt == null) {
        break missingId;
      }

      id = ViewIds.parentCost;
      LinearLayout parentCost = ViewBindings.findChildViewById(rootView, id);
      if (parentCost == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ControllerOptionsBinding((RelativeLayout) rootView, binding_coActionBar,
          coDeliveryDetailBtn, coOptionsRecyclerView, coSecondDestinationBtn, coSubmitBtn,
          coTravelCostLoading, coTravelCostToman, coTravelCostTxt, parentCost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
