/*
 * Maps the views of the show_travel_info layout to typed final fields so they can be reached
 * without repeated id searches. inflate builds the view tree from that layout and hands it to
 * bind. bind searches rootView for each required id in a fixed order, turns the actionBar child
 * into its own nested binding, and passes every result to the constructor, which only stores them.
 * If any id is absent, bind stops at the first one and throws a NullPointerException naming it, so
 * a returned instance has every field set. The root view is also stored as travelInfoFrame, so
 * both fields refer to one FrameLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.utils.BoldTextView;

/**
 * Each instance is tied to one view tree; every field is final and set once in the constructor,
 * and no method here changes them afterwards.
 */
public final class TravelInfoBinding implements ViewBinding {
  /**
   * Top of the tree given to bind; bind casts it to FrameLayout, so binding any other root type
   * fails with a ClassCastException before an instance exists.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding rather than a raw view: bind finds the child with id actionBar and runs
   * ActionBarProgressBinding.bind on it, so views inside the action bar are reached through this
   * object and not through fields here.
   */
  @NonNull
  public final ActionBarProgressBinding actionBar;

  /**
   * Filled from id bottom_travel_popup_car_base_line_pelak; the field name does not follow the id,
   * so match it by the lookup in bind when editing the layout.
   */
  @NonNull
  public final View carBaseLine;

  @NonNull
  public final RelativeLayout bottomTravelPopupPlakLay;

  @NonNull
  public final LinearLayout carFeatures;

  /**
   * circle1 to circle4 come from four separate lookups of ids circle1 to circle4, each required.
   */
  @NonNull
  public final AppCompatImageView circle1;

  @NonNull
  public final AppCompatImageView circle2;

  @NonNull
  public final AppCompatImageView circle3;

  @NonNull
  public final AppCompatImageView circle4;

  @NonNull
  public final FrameLayout optionParent;

  @NonNull
  public final RelativeLayout parentDriverInfo;

  @NonNull
  public final BoldTextView tlrDateTimeTxt;

  @NonNull
  public final FrameLayout tlrDateTimeTxtParent;

  @NonNull
  public final BoldTextView tlrTravelStatus;

  @NonNull
  public final FrameLayout travelInfo;

  @NonNull
  public final BoldTextView travelInfoCarBaseBike;

  @NonNull
  public final BoldTextView travelInfoCarBaseTxt;

  @NonNull
  public final BoldTextView travelInfoCarCodeTxt;

  @NonNull
  public final BoldTextView travelInfoCostTxt;

  /**
   * Filled from id travel_info_delivey_detail through a local with that form of the name, so
   * renaming the id means editing the lookup in bind, not this field.
   */
  @NonNull
  public final BoldTextView travelInfoDeliveryDetail;

  @NonNull
  public final BoldTextView travelInfoDiscountValueTxt;

  @NonNull
  public final BoldTextView travelInfoDriverCarName;

  @NonNull
  public final AppCompatImageView travelInfoDriverImage;

  @NonNull
  public final BoldTextView travelInfoDriverName;

  /**
   * Not found by id: bind passes the root itself cast to FrameLayout, so this field and rootView
   * always hold the same object and any change made through one shows through the other.
   */
  @NonNull
  public final FrameLayout travelInfoFrame;

  @NonNull
  public final BoldTextView travelInfoPayTypeTxt;

  /**
   * First of five button groups (air conditioner, discount code, overload, two-way, stop time),
   * each a FrameLayout, a BoldTextView and an AppCompatImageView, whose ids all start with
   * travel_info_popup_, a prefix the field names drop.
   */
  @NonNull
  public final FrameLayout airConditionerBtn;

  @NonNull
  public final BoldTextView airConditionerBtnTxt;

  @NonNull
  public final AppCompatImageView airConditionerImg;

  @NonNull
  public final FrameLayout discountCodeBtn;

  @NonNull
  public final AppCompatImageView discountCodeImg;

  @NonNull
  public final BoldTextView discountCodeTxt;

  @NonNull
  public final FrameLayout hasOverloadBtn;

  @NonNull
  public final BoldTextView hasOverloadBtnTxt;

  @NonNull
  public final AppCompatImageView hasOverloadImg;

  @NonNull
  public final FrameLayout isTwoWayBtn;

  @NonNull
  public final BoldTextView isTwoWayBtnTxt;

  @NonNull
  public final AppCompatImageView isTwoWayImg;

  /**
   * Found by travel_info_popup_options_layout as a separate lookup from optionParent and
   * optionsList; bind does not check how the three are nested.
   */
  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * The only RecyclerView here; bind sets neither an adapter nor a layout manager on it, so the
   * caller attaches them after binding.
   */
  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final FrameLayout stopTimeBtn;

  @NonNull
  public final BoldTextView stopTimeBtnTxt;

  @NonNull
  public final AppCompatImageView stopTimeImg;

  @NonNull
  public final BoldTextView serviceTypeTxt;

  @NonNull
  public final BoldTextView travelCodeTxt;

  /**
   * rowSource, rowDestination and rowSecondDestination, each with a Value text, come from ids
   * starting with travel_ist_row_, a prefix the field names drop.
   */
  @NonNull
  public final FrameLayout rowDestination;

  @NonNull
  public final BoldTextView rowDestinationValue;

  @NonNull
  public final FrameLayout rowSecondDestination;

  @NonNull
  public final BoldTextView rowSecondDestinationValue;

  @NonNull
  public final FrameLayout rowSource;

  @NonNull
  public final BoldTextView rowSourceValue;

  /**
   * Bound from id travelRowHeaderFrameLayout; the field name leaves off the Layout suffix.
   */
  @NonNull
  public final FrameLayout travelRowHeaderFrame;

  /**
   * divider1 to divider4 come from ids view_1 to view_4 in the same order and are typed only as
   * View, so any view class in the layout binds to them.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  public TravelInfoBinding(@NonNull FrameLayout rootView, @NonNull ActionBarProgressBinding actionBar,
      @NonNull View carBaseLine, @NonNull RelativeLayout bottomTravelPopupPlakLay,
      @NonNull LinearLayout carFeatures,
      @NonNull AppCompatImageView circle1, @NonNull AppCompatImageView circle2,
      @NonNull AppCompatImageView circle3, @NonNull AppCompatImageView circle4,
      @NonNull FrameLayout optionParent, @NonNull RelativeLayout parentDriverInfo,
      @NonNull BoldTextView tlrDateTimeTxt, @NonNull FrameLayout tlrDateTimeTxtParent,
      @NonNull BoldTextView tlrTravelStatus, @NonNull FrameLayout travelInfo,
      @NonNull BoldTextView travelInfoCarBaseBike, @NonNull BoldTextView travelInfoCarBaseTxt,
      @NonNull BoldTextView travelInfoCarCodeTxt, @NonNull BoldTextView travelInfoCostTxt,
      @NonNull BoldTextView travelInfoDeliveryDetail,
      @NonNull BoldTextView travelInfoDiscountValueTxt,
      @NonNull BoldTextView travelInfoDriverCarName, @NonNull AppCompatImageView travelInfoDriverImage,
      @NonNull BoldTextView travelInfoDriverName, @NonNull FrameLayout travelInfoFrame,
      @NonNull BoldTextView travelInfoPayTypeTxt,
      @NonNull FrameLayout airConditionerBtn, @NonNull BoldTextView airConditionerBtnTxt,
      @NonNull AppCompatImageView airConditionerImg,
      @NonNull FrameLayout discountCodeBtn, @NonNull AppCompatImageView discountCodeImg,
      @NonNull BoldTextView discountCodeTxt,
      @NonNull FrameLayout hasOverloadBtn, @NonNull BoldTextView hasOverloadBtnTxt,
      @NonNull AppCompatImageView hasOverloadImg,
      @NonNull FrameLayout isTwoWayBtn, @NonNull BoldTextView isTwoWayBtnTxt,
      @NonNull AppCompatImageView isTwoWayImg,
      @NonNull LinearLayout optionsLayout, @NonNull RecyclerView optionsList,
      @NonNull FrameLayout stopTimeBtn, @NonNull BoldTextView stopTimeBtnTxt,
      @NonNull AppCompatImageView stopTimeImg,
      @NonNull BoldTextView serviceTypeTxt, @NonNull BoldTextView travelCodeTxt,
      @NonNull FrameLayout rowDestination, @NonNull BoldTextView rowDestinationValue,
      @NonNull FrameLayout rowSecondDestination, @NonNull BoldTextView rowSecondDestinationValue,
      @NonNull FrameLayout rowSource, @NonNull BoldTextView rowSourceValue,
      @NonNull FrameLayout travelRowHeaderFrame,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4) {
    // Plain reference assignment in parameter order; no view is copied, so each field points at
    // the same object the caller passed.
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.carBaseLine = carBaseLine;
    this.bottomTravelPopupPlakLay = bottomTravelPopupPlakLay;
    this.carFeatures = carFeatures;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.optionParent = optionParent;
    this.parentDriverInfo = parentDriverInfo;
    this.tlrDateTimeTxt = tlrDateTimeTxt;
    this.tlrDateTimeTxtParent = tlrDateTimeTxtParent;
    this.tlrTravelStatus = tlrTravelStatus;
    this.travelInfo = travelInfo;
    this.travelInfoCarBaseBike = travelInfoCarBaseBike;
    this.travelInfoCarBaseTxt = travelInfoCarBaseTxt;
    this.travelInfoCarCodeTxt = travelInfoCarCodeTxt;
    this.travelInfoCostTxt = travelInfoCostTxt;
    this.travelInfoDeliveryDetail = travelInfoDeliveryDetail;
    this.travelInfoDiscountValueTxt = travelInfoDiscountValueTxt;
    this.travelInfoDriverCarName = travelInfoDriverCarName;
    this.travelInfoDriverImage = travelInfoDriverImage;
    this.travelInfoDriverName = travelInfoDriverName;
    this.travelInfoFrame = travelInfoFrame;
    this.travelInfoPayTypeTxt = travelInfoPayTypeTxt;
    this.airConditionerBtn = airConditionerBtn;
    this.airConditionerBtnTxt = airConditionerBtnTxt;
    this.airConditionerImg = airConditionerImg;
    this.discountCodeBtn = discountCodeBtn;
    this.discountCodeImg = discountCodeImg;
    this.discountCodeTxt = discountCodeTxt;
    this.hasOverloadBtn = hasOverloadBtn;
    this.hasOverloadBtnTxt = hasOverloadBtnTxt;
    this.hasOverloadImg = hasOverloadImg;
    this.isTwoWayBtn = isTwoWayBtn;
    this.isTwoWayBtnTxt = isTwoWayBtnTxt;
    this.isTwoWayImg = isTwoWayImg;
    this.optionsLayout = optionsLayout;
    this.optionsList = optionsList;
    this.stopTimeBtn = stopTimeBtn;
    this.stopTimeBtnTxt = stopTimeBtnTxt;
    this.stopTimeImg = stopTimeImg;
    this.serviceTypeTxt = serviceTypeTxt;
    this.travelCodeTxt = travelCodeTxt;
    this.rowDestination = rowDestination;
    this.rowDestinationValue = rowDestinationValue;
    this.rowSecondDestination = rowSecondDestination;
    this.rowSecondDestinationValue = rowSecondDestinationValue;
    this.rowSource = rowSource;
    this.rowSourceValue = rowSourceValue;
    this.travelRowHeaderFrame = travelRowHeaderFrame;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
  }

  /**
   * Returns the same FrameLayout held in travelInfoFrame; this is the view to place in a window or
   * container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, so parent only supplies layout parameters for the root and
    // the tree is not yet added to it.
    View root = inflater.inflate(R.layout.show_travel_info, parent, false);
    // When true the tree is added with addView, which needs a non-null parent; this happens before
    // bind, so a missing-id error can come after the view is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The returned binding's root is the same view that may have been added to parent above.
    return bind(root);
  }

  @NonNull
  public static TravelInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; it is reassigned before each search so that after a
    // break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return; only when all
    // lookups succeed does control reach the constructor call. Lookups stop at the first absence,
    // so if circle2 and view_4 are both missing only circle2 is reported.
    missingId: {
      id = R.id.actionBar;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view there carries the id.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The nested binding is created here, before the remaining lookups, so any exception it
      // throws comes ahead of a missing-id error for later views.
      ActionBarProgressBinding binding_actionBar = ActionBarProgressBinding.bind(actionBar);

      id = R.id.bottom_travel_popup_car_base_line_pelak;
      View carBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (carBaseLine == null) {
        break missingId;
      }

      id = R.id.bottom_travel_popup_plak_lay;
      // The result type is taken from the local's declared type and the cast happens at this
      // assignment, so a layout view of another class throws ClassCastException here instead of
      // yielding null.
      RelativeLayout bottomTravelPopupPlakLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomTravelPopupPlakLay == null) {
        break missingId;
      }

      id = R.id.carFeatures;
      LinearLayout carFeatures = ViewBindings.findChildViewById(rootView, id);
      if (carFeatures == null) {
        break missingId;
      }

      id = R.id.circle1;
      AppCompatImageView circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle2;
      AppCompatImageView circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle3;
      AppCompatImageView circle3 = ViewBindings.findChildViewById(rootView, id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.circle4;
      AppCompatImageView circle4 = ViewBindings.findChildViewById(rootView, id);
      if (circle4 == null) {
        break missingId;
      }

      id = R.id.optionParent;
      FrameLayout optionParent = ViewBindings.findChildViewById(rootView, id);
      if (optionParent == null) {
        break missingId;
      }

      id = R.id.parentDriverInfo;
      RelativeLayout parentDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (parentDriverInfo == null) {
        break missingId;
      }

      id = R.id.tlr_date_time_txt;
      BoldTextView tlrDateTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (tlrDateTimeTxt == null) {
        break missingId;
      }

      id = R.id.tlr_date_time_txt_parent;
      FrameLayout tlrDateTimeTxtParent = ViewBindings.findChildViewById(rootView, id);
      if (tlrDateTimeTxtParent == null) {
        break missingId;
      }

      id = R.id.tlr_travel_status;
      BoldTextView tlrTravelStatus = ViewBindings.findChildViewById(rootView, id);
      if (tlrTravelStatus == null) {
        break missingId;
      }

      id = R.id.travelInfo;
      FrameLayout travelInfo = ViewBindings.findChildViewById(rootView, id);
      if (travelInfo == null) {
        break missingId;
      }

      id = R.id.travel_info_car_base_bike;
      BoldTextView travelInfoCarBaseBike = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoCarBaseBike == null) {
        break missingId;
      }

      id = R.id.travel_info_car_base_txt;
      BoldTextView travelInfoCarBaseTxt = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoCarBaseTxt == null) {
        break missingId;
      }

      id = R.id.travel_info_car_code_txt;
      BoldTextView travelInfoCarCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoCarCodeTxt == null) {
        break missingId;
      }

      id = R.id.travel_info_cost_txt;
      BoldTextView travelInfoCostTxt = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoCostTxt == null) {
        break missingId;
      }

      // The local keeps the id's form of the name; the constructor stores it in
      // travelInfoDeliveryDetail.
      id = R.id.travel_info_delivey_detail;
      BoldTextView travelInfoDeliveyDetail = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoDeliveyDetail == null) {
        break missingId;
      }

      id = R.id.travel_info_discount_value_txt;
      BoldTextView travelInfoDiscountValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoDiscountValueTxt == null) {
        break missingId;
      }

      id = R.id.travel_info_driver_car_name;
      BoldTextView travelInfoDriverCarName = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoDriverCarName == null) {
        break missingId;
      }

      id = R.id.travel_info_driver_image;
      AppCompatImageView travelInfoDriverImage = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoDriverImage == null) {
        break missingId;
      }

      id = R.id.travel_info_driver_name;
      BoldTextView travelInfoDriverName = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoDriverName == null) {
        break missingId;
      }

      // The root is taken by cast instead of lookup, since findChildViewById does not match
      // rootView itself; this cast runs midway through the lookups, so a root that is not a
      // FrameLayout fails here only after the ids above have been found.
      FrameLayout travelInfoFrameLayout = (FrameLayout) rootView;

      id = R.id.travel_info_pay_type_txt;
      BoldTextView travelInfoPayTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (travelInfoPayTypeTxt == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_airconditioner_btn;
      FrameLayout airConditionerBtn = ViewBindings.findChildViewById(rootView, id);
      if (airConditionerBtn == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_airconditioner_btn_txt;
      BoldTextView airConditionerBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (airConditionerBtnTxt == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_airconditioner_img;
      AppCompatImageView airConditionerImg = ViewBindings.findChildViewById(rootView, id);
      if (airConditionerImg == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_discount_code_btn;
      FrameLayout discountCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeBtn == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_discount_code_img;
      AppCompatImageView discountCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeImg == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_discount_code_txt;
      BoldTextView discountCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (discountCodeTxt == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_hasoverload_btn;
      FrameLayout hasOverloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (hasOverloadBtn == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_hasoverload_btn_txt;
      BoldTextView hasOverloadBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (hasOverloadBtnTxt == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_hasoverload_img;
      AppCompatImageView hasOverloadImg = ViewBindings.findChildViewById(rootView, id);
      if (hasOverloadImg == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_is_two_way_btn;
      FrameLayout isTwoWayBtn = ViewBindings.findChildViewById(rootView, id);
      if (isTwoWayBtn == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_is_two_way_btn_txt;
      BoldTextView isTwoWayBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (isTwoWayBtnTxt == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_is_two_way_img;
      AppCompatImageView isTwoWayImg = ViewBindings.findChildViewById(rootView, id);
      if (isTwoWayImg == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_options_list;
      // Found like the others; nothing about its contents is checked, so an empty list still
      // binds.
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_stop_time_btn;
      FrameLayout stopTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopTimeBtn == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_stop_time_btn_txt;
      BoldTextView stopTimeBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (stopTimeBtnTxt == null) {
        break missingId;
      }

      id = R.id.travel_info_popup_stop_time_img;
      AppCompatImageView stopTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (stopTimeImg == null) {
        break missingId;
      }

      id = R.id.travel_info_service_type_txt;
      BoldTextView serviceTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (serviceTypeTxt == null) {
        break missingId;
      }

      id = R.id.travel_info_travel_code_txt;
      BoldTextView travelCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (travelCodeTxt == null) {
        break missingId;
      }

      id = R.id.travel_ist_row_destination;
      FrameLayout rowDestination = ViewBindings.findChildViewById(rootView, id);
      if (rowDestination == null) {
        break missingId;
      }

      id = R.id.travel_ist_row_destination_value;
      BoldTextView rowDestinationValue = ViewBindings.findChildViewById(rootView, id);
      if (rowDestinationValue == null) {
        break missingId;
      }

      id = R.id.travel_ist_row_second_destination;
      FrameLayout rowSecondDestination = ViewBindings.findChildViewById(rootView, id);
      if (rowSecondDestination == null) {
        break missingId;
      }

      id = R.id.travel_ist_row_second_destination_value;
      BoldTextView rowSecondDestinationValue = ViewBindings.findChildViewById(rootView, id);
      if (rowSecondDestinationValue == null) {
        break missingId;
      }

      id = R.id.travel_ist_row_source;
      FrameLayout rowSource = ViewBindings.findChildViewById(rootView, id);
      if (rowSource == null) {
        break missingId;
      }

      id = R.id.travel_ist_row_source_value;
      BoldTextView rowSourceValue = ViewBindings.findChildViewById(rootView, id);
      if (rowSourceValue == null) {
        break missingId;
      }

      id = R.id.travelRowHeaderFrameLayout;
      FrameLayout travelRowHeaderFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelRowHeaderFrameLayout == null) {
        break missingId;
      }

      // view_1 to view_4 are the last required ids; if any is missing, every view found above is
      // dropped, since no binding is returned.
      id = R.id.view_1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view_3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field while travelInfoFrameLayout fills
      // travelInfoFrame, so both fields get the same object; argument order must match the
      // constructor's parameter order exactly.
      return new TravelInfoBinding((FrameLayout) rootView, binding_actionBar, carBaseLine,
          bottomTravelPopupPlakLay,
          carFeatures, circle1, circle2, circle3, circle4, optionParent, parentDriverInfo,
          tlrDateTimeTxt, tlrDateTimeTxtParent, tlrTravelStatus, travelInfo, travelInfoCarBaseBike,
          travelInfoCarBaseTxt, travelInfoCarCodeTxt, travelInfoCostTxt, travelInfoDeliveyDetail,
          travelInfoDiscountValueTxt, travelInfoDriverCarName, travelInfoDriverImage,
          travelInfoDriverName, travelInfoFrameLayout, travelInfoPayTypeTxt,
          airConditionerBtn, airConditionerBtnTxt, airConditionerImg,
          discountCodeBtn, discountCodeImg, discountCodeTxt,
          hasOverloadBtn, hasOverloadBtnTxt, hasOverloadImg,
          isTwoWayBtn, isTwoWayBtnTxt, isTwoWayImg, optionsLayout,
          optionsList, stopTimeBtn, stopTimeBtnTxt, stopTimeImg, serviceTypeTxt, travelCodeTxt,
          rowDestination, rowDestinationValue, rowSecondDestination, rowSecondDestinationValue,
          rowSource, rowSourceValue, travelRowHeaderFrameLayout, view1, view2, view3, view4);
    }
    // Reached only after a break; getResourceName turns the stored numeric id into a name of the
    // form package:type/entry, so a missing circle3 gives a message ending in id/circle3.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so a caller that wants to
    // recover must catch that type around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
