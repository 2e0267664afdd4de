/*
 * Gives typed field access to the views of a layout whose top view is a RelativeLayout, built by
 * bind from a view tree the caller has already inflated. bind looks up twenty required children by
 * id in a fixed order and throws naming the first absent one. Otherwise the constructor stores
 * them and looks up chatButton on its own, outside that check. parentLayout and rootView end up as
 * the same top view, which getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.RialTextView;
import app.resources.ViewIds;
import ir.lorrilix.passenger.R;

/**
 * Calling the public constructor directly skips every missing-view check in bind; beyond storing
 * its arguments, its only work is the chatButton lookup on rootView.
 */
public final class RequestTravelPopupBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DiscreteScrollView carTypeDialogList;

  @NonNull
  public final FrameLayout chooseCarDialogStatusContainer;

  @NonNull
  public final BoldTextView chooseCarDialogStatusTxt;

  /**
   * Same object as rootView, since bind fills it by casting the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final ProgressBar requestTravelPopupAroundTaxiLoading;

  @NonNull
  public final LinearLayout requestTravelPopupBottomViewContainer;

  @NonNull
  public final RelativeLayout requestTravelPopupCostLay;

  @NonNull
  public final RialTextView requestTravelPopupCostTxt;

  @NonNull
  public final BoldTextView requestTravelPopupCostUnitTxt;

  @NonNull
  public final FrameLayout requestTravelPopupDiscountBtn;

  @NonNull
  public final BoldTextView requestTravelPopupDiscountBtnTxt;

  @NonNull
  public final RialTextView requestTravelPopupDiscountTxt;

  @NonNull
  public final ConstraintLayout requestTravelPopupMiddleLay;

  @NonNull
  public final FrameLayout requestTravelPopupMoreBtn;

  @NonNull
  public final BoldTextView requestTravelPopupRequestBtn;

  @NonNull
  public final RelativeLayout requestTravelPopupRequestBtnParent;

  @NonNull
  public final FrameLayout requestTravelPopupScheduledBtn;

  @NonNull
  public final AppCompatImageView requestTravelPopupScheduledImg;

  @NonNull
  public final BoldTextView requestTravelPopupTravelCost;

  @NonNull
  public final BoldTextView secondDestination;

  /**
   * Typed as plain View, so the lookup in bind accepts any view class that carries this id.
   */
  @NonNull
  public final View travelReqLine;

  // the chat button updateChatVisibility shows or hides
  public final View chatButton;

  /**
   * Argument order must match the call in bind exactly. Many parameters share a type, such as the
   * BoldTextView and FrameLayout ones, so a swapped pair would still compile.
   */
  public RequestTravelPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull DiscreteScrollView carTypeDialogList,
      @NonNull FrameLayout chooseCarDialogStatusContainer,
      @NonNull BoldTextView chooseCarDialogStatusTxt, @NonNull RelativeLayout parentLayout,
      @NonNull ProgressBar requestTravelPopupAroundTaxiLoading,
      @NonNull LinearLayout requestTravelPopupBottomViewContainer,
      @NonNull RelativeLayout requestTravelPopupCostLay, @NonNull RialTextView requestTravelPopupCostTxt,
      @NonNull BoldTextView requestTravelPopupCostUnitTxt,
      @NonNull FrameLayout requestTravelPopupDiscountBtn,
      @NonNull BoldTextView requestTravelPopupDiscountBtnTxt,
      @NonNull RialTextView requestTravelPopupDiscountTxt,
      @NonNull ConstraintLayout requestTravelPopupMiddleLay,
      @NonNull FrameLayout requestTravelPopupMoreBtn,
      @NonNull BoldTextView requestTravelPopupRequestBtn,
      @NonNull RelativeLayout requestTravelPopupRequestBtnParent,
      @NonNull FrameLayout requestTravelPopupScheduledBtn,
      @NonNull AppCompatImageView requestTravelPopupScheduledImg,
      @NonNull BoldTextView requestTravelPopupTravelCost,
      @NonNull BoldTextView secondDestination, @NonNull View travelReqLine) {
    this.rootView = rootView;
    this.carTypeDialogList = carTypeDialogList;
    this.chooseCarDialogStatusContainer = chooseCarDialogStatusContainer;
    this.chooseCarDialogStatusTxt = chooseCarDialogStatusTxt;
    this.parentLayout = parentLayout;
    this.requestTravelPopupAroundTaxiLoading = requestTravelPopupAroundTaxiLoading;
    this.requestTravelPopupBottomViewContainer = requestTravelPopupBottomViewContainer;
    this.requestTravelPopupCostLay = requestTravelPopupCostLay;
    this.requestTravelPopupCostTxt = requestTravelPopupCostTxt;
    this.requestTravelPopupCostUnitTxt = requestTravelPopupCostUnitTxt;
    this.requestTravelPopupDiscountBtn = requestTravelPopupDiscountBtn;
    this.requestTravelPopupDiscountBtnTxt = requestTravelPopupDiscountBtnTxt;
    this.requestTravelPopupDiscountTxt = requestTravelPopupDiscountTxt;
    this.requestTravelPopupMiddleLay = requestTravelPopupMiddleLay;
    this.requestTravelPopupMoreBtn = requestTravelPopupMoreBtn;
    this.requestTravelPopupRequestBtn = requestTravelPopupRequestBtn;
    this.requestTravelPopupRequestBtnParent = requestTravelPopupRequestBtnParent;
    this.requestTravelPopupScheduledBtn = requestTravelPopupScheduledBtn;
    this.requestTravelPopupScheduledImg = requestTravelPopupScheduledImg;
    this.requestTravelPopupTravelCost = requestTravelPopupTravelCost;
    this.secondDestination = secondDestination;
    this.travelReqLine = travelReqLine;
    // chatButton is found with findViewById, which checks rootView and all its descendants and
    // returns null when no view has that id. bind never verifies it and the field lacks @NonNull,
    // so it may hold null.
    this.chatButton = rootView.findViewById(R.id.chat_button);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Requires rootView to be a RelativeLayout containing all twenty required children. The result
   * is a new binding, or a NullPointerException naming the first missing id.
   */
  @NonNull
  public static RequestTravelPopupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, past the return to the throw, with id
    // still set to the view just searched for. For example, if car_type_dialog_list is found but
    // choose_car_dialog_status_container is not, the message names the container and none of the
    // later lookups run.
    missingId: {
      id = ViewIds.car_type_dialog_list;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and its result is cast to the declared type, so a view of another class under this
      // id throws ClassCastException.
      DiscreteScrollView carTypeDialogList = ViewBindings.findChildViewById(rootView, id);
      if (carTypeDialogList == null) {
        break missingId;
      }

      id = ViewIds.choose_car_dialog_status_container;
      FrameLayout chooseCarDialogStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (chooseCarDialogStatusContainer == null) {
        break missingId;
      }

      id = ViewIds.choose_car_dialog_status_txt;
      BoldTextView chooseCarDialogStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (chooseCarDialogStatusTxt == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the child search never matches rootView
      // itself. The cast comes after three lookups, so a missing earlier child is reported before
      // a root of the wrong type throws ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = ViewIds.request_travel_popup_around_taxi_loading;
      ProgressBar requestTravelPopupAroundTaxiLoading = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupAroundTaxiLoading == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_bottom_view_container;
      LinearLayout requestTravelPopupBottomViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupBottomViewContainer == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_cost_lay;
      RelativeLayout requestTravelPopupCostLay = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupCostLay == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_cost_txt;
      RialTextView requestTravelPopupCostTxt = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupCostTxt == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_cost_unit_txt;
      BoldTextView requestTravelPopupCostUnitTxt = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupCostUnitTxt == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_discount_btn;
      FrameLayout requestTravelPopupDiscountBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupDiscountBtn == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_discount_btn_txt;
      BoldTextView requestTravelPopupDiscountBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupDiscountBtnTxt == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_discount_txt;
      RialTextView requestTravelPopupDiscountTxt = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupDiscountTxt == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_middle_lay;
      ConstraintLayout requestTravelPopupMiddleLay = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupMiddleLay == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_more_btn;
      FrameLayout requestTravelPopupMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupMoreBtn == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_request_btn;
      BoldTextView requestTravelPopupRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupRequestBtn == null) {
        break missingId;
      }

      // Looked up from rootView like every other child rather than from inside the request
      // button's container, so the order of these two lookups decides which one is reported if
      // both are absent.
      id = ViewIds.request_travel_popup_request_btn_parent;
      RelativeLayout requestTravelPopupRequestBtnParent = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupRequestBtnParent == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_scheduled_btn;
      FrameLayout requestTravelPopupScheduledBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupScheduledBtn == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_scheduled_img;
      AppCompatImageView requestTravelPopupScheduledImg = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupScheduledImg == null) {
        break missingId;
      }

      id = ViewIds.request_travel_popup_travel_cost;
      BoldTextView requestTravelPopupTravelCost = ViewBindings.findChildViewById(rootView, id);
      if (requestTravelPopupTravelCost == null) {
        break missingId;
      }

      id = ViewIds.second_destination;
      BoldTextView secondDestination = ViewBindings.findChildViewById(rootView, id);
      if (secondDestination == null) {
        break missingId;
      }

      id = ViewIds.travel_req_line;
      // Because the declared type is View, this check fails only when no view carries the id,
      // never because of its class.
      View travelReqLine = ViewBindings.findChildViewById(rootView, id);
      if (travelReqLine == null) {
        break missingId;
      }

      // Reached only after all twenty lookups pass. rootView is cast here a second time and
      // parentLayout holds the same object, so two constructor arguments are one view.
      return new RequestTravelPopupBinding((RelativeLayout) rootView, carTypeDialogList,
          chooseCarDialogStatusContainer, chooseCarDialogStatusTxt, parentLayout,
          requestTravelPopupAroundTaxiLoading, requestTravelPopupBottomViewContainer,
          requestTravelPopupCostLay, requestTravelPopupCostTxt, requestTravelPopupCostUnitTxt,
          requestTravelPopupDiscountBtn, requestTravelPopupDiscountBtnTxt,
          requestTravelPopupDiscountTxt, requestTravelPopupMiddleLay, requestTravelPopupMoreBtn,
          requestTravelPopupRequestBtn, requestTravelPopupRequestBtnParent,
          requestTravelPopupScheduledBtn, requestTravelPopupScheduledImg,
          requestTravelPopupTravelCost, secondDestination, travelReqLine);
    }
    // getResourceName turns the id left by the failing step into its resource name, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind: callers get a full
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
