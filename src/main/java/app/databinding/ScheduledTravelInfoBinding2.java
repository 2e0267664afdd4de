/*
 * Binds the scheduled-travel-info layout, whose top-level view is a FrameLayout, to 38 typed
 * fields besides rootView. inflate builds the tree and delegates to bind. bind performs 37 id
 * lookups in a fixed order, turns the actionBar child into a nested ScheduledTravelInfoBinding,
 * and reuses the root itself for travelInfoFrame. Construction happens only if every lookup
 * succeeds; otherwise a NullPointerException names the first id that was not found. Several field
 * names differ from their ids, so the mapping is fixed by bind, not by the names.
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

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;

public final class ScheduledTravelInfoBinding2 implements ViewBinding {
    /**
     * Same object as travelInfoFrame: both are the root cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Holds a nested binding rather than a view; the child views inside the actionBar element are
     * reached through that binding's own fields.
     */
    @NonNull
    public final ScheduledTravelInfoBinding actionBar;

    /**
     * Filled from the id bottom_travel_popup_car_base_line_pelak, whose name does not match this
     * field.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final AppCompatImageView callPassengerButton;

    @NonNull
    public final LinearLayout carFeatures;

    @NonNull
    public final AppCompatImageView circle1;

    @NonNull
    public final AppCompatImageView circle2;

    @NonNull
    public final AppCompatImageView circle3;

    @NonNull
    public final LinearLayout driverInfo;

    @NonNull
    public final FrameLayout optionParent;

    /**
     * carBaseBike, carBaseText and carCodeText come from ids with the travel_info_ prefix, not the
     * scheduled_travel_info_ prefix the neighbouring text fields use.
     */
    @NonNull
    public final BoldTextView carBaseBike;

    @NonNull
    public final BoldTextView carBaseText;

    @NonNull
    public final BoldTextView carCodeText;

    @NonNull
    public final BoldTextView carModel;

    @NonNull
    public final BoldTextView codeText;

    @NonNull
    public final BoldTextView costText;

    @NonNull
    public final BoldTextView date;

    @NonNull
    public final BoldTextView deliveryDetail;

    @NonNull
    public final BoldTextView destination;

    @NonNull
    public final BoldTextView discountText;

    @NonNull
    public final AppCompatImageView driverAvatar;

    @NonNull
    public final RelativeLayout driverDetail;

    @NonNull
    public final FrameLayout driverLay;

    @NonNull
    public final BoldTextView driverName;

    @NonNull
    public final BoldTextView findingDriver;

    @NonNull
    public final RecyclerView optionsList;

    @NonNull
    public final BoldTextView secondDestination;

    @NonNull
    public final BoldTextView serviceTypeText;

    @NonNull
    public final BoldTextView source;

    /**
     * A child looked up by the id travelInfo, distinct from travelInfoFrame, which is the root.
     */
    @NonNull
    public final FrameLayout travelInfo;

    @NonNull
    public final FrameLayout travelInfoFrame;

    /**
     * The four travelRow fields come from ids spelled travel_ist_row_ and
     * travelRowHeaderFrameLayout; the header field's type is RelativeLayout, so the layout element
     * under that id must be one for the cast to pass.
     */
    @NonNull
    public final FrameLayout travelRowDestination;

    @NonNull
    public final RelativeLayout travelRowHeader;

    @NonNull
    public final FrameLayout travelRowSecondDestination;

    @NonNull
    public final FrameLayout travelRowSource;

    /**
     * view1 to view4 are typed only as View, so their layout elements can be any view class
     * without breaking the cast.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    /**
     * Parameter order differs from field declaration order, for instance travelInfoFrame comes
     * before travelInfo and the carBase fields come after source; callers must follow this list,
     * and since over twenty parameters share BoldTextView or FrameLayout types, a misplaced
     * argument compiles silently.
     */
    public ScheduledTravelInfoBinding2(@NonNull FrameLayout rootView, @NonNull ScheduledTravelInfoBinding actionBar,
            @NonNull View bottomLine, @NonNull AppCompatImageView callPassengerButton,
            @NonNull LinearLayout carFeatures, @NonNull AppCompatImageView circle1,
            @NonNull AppCompatImageView circle2, @NonNull AppCompatImageView circle3,
            @NonNull LinearLayout driverInfo, @NonNull FrameLayout optionParent, @NonNull BoldTextView carModel,
            @NonNull BoldTextView codeText, @NonNull BoldTextView costText, @NonNull BoldTextView date,
            @NonNull BoldTextView deliveryDetail, @NonNull BoldTextView destination,
            @NonNull BoldTextView discountText, @NonNull AppCompatImageView driverAvatar,
            @NonNull RelativeLayout driverDetail, @NonNull FrameLayout driverLay, @NonNull BoldTextView driverName,
            @NonNull BoldTextView findingDriver, @NonNull RecyclerView optionsList,
            @NonNull BoldTextView secondDestination, @NonNull BoldTextView serviceTypeText,
            @NonNull BoldTextView source, @NonNull FrameLayout travelInfoFrame, @NonNull FrameLayout travelInfo,
            @NonNull BoldTextView carBaseBike, @NonNull BoldTextView carBaseText, @NonNull BoldTextView carCodeText,
            @NonNull FrameLayout travelRowDestination, @NonNull FrameLayout travelRowSecondDestination,
            @NonNull FrameLayout travelRowSource, @NonNull RelativeLayout travelRowHeader,
            @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.bottomLine = bottomLine;
        this.callPassengerButton = callPassengerButton;
        this.carFeatures = carFeatures;
        this.circle1 = circle1;
        this.circle2 = circle2;
        this.circle3 = circle3;
        this.driverInfo = driverInfo;
        this.optionParent = optionParent;
        this.carModel = carModel;
        this.codeText = codeText;
        this.costText = costText;
        this.date = date;
        this.deliveryDetail = deliveryDetail;
        this.destination = destination;
        this.discountText = discountText;
        this.driverAvatar = driverAvatar;
        this.driverDetail = driverDetail;
        this.driverLay = driverLay;
        this.driverName = driverName;
        this.findingDriver = findingDriver;
        this.optionsList = optionsList;
        this.secondDestination = secondDestination;
        this.serviceTypeText = serviceTypeText;
        this.source = source;
        this.travelInfoFrame = travelInfoFrame;
        this.travelInfo = travelInfo;
        this.carBaseBike = carBaseBike;
        this.carBaseText = carBaseText;
        this.carCodeText = carCodeText;
        this.travelRowDestination = travelRowDestination;
        this.travelRowSecondDestination = travelRowSecondDestination;
        this.travelRowSource = travelRowSource;
        this.travelRowHeader = travelRowHeader;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduledTravelInfoBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below, and attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(LayoutResources.fragment_scheduled_travel_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScheduledTravelInfoBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int id;
        // Any break jumps past the return, leaving id at the id that failed. For example, if
        // scheduled_travel_info_date is absent, the twelve lookups before it succeeded and the
        // message names only that id; ids after it are never checked, so a second absent view
        // shows up only after the first is restored.
        missingId: {
            id = ViewIds.actionBar;
            // Looked up as a plain View because it is not stored as is; its type is handled by the
            // nested binding below.
            View actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }
            // Runs right after the null check, before any later lookup, so the nested bind sees
            // the actionBar subtree as found here; only its result is kept.
            ScheduledTravelInfoBinding binding_actionBar = ScheduledTravelInfoBinding.bind(actionBar);

            id = ViewIds.bottom_travel_popup_car_base_line_pelak;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = ViewIds.callPassengerBtn;
            AppCompatImageView callPassengerButton = ViewBindings.findChildViewById(rootView, id);
            if (callPassengerButton == null) {
                break missingId;
            }

            id = ViewIds.carFeatures;
            LinearLayout carFeatures = ViewBindings.findChildViewById(rootView, id);
            if (carFeatures == null) {
                break missingId;
            }

            id = ViewIds.circle1;
            AppCompatImageView circle1 = ViewBindings.findChildViewById(rootView, id);
            if (circle1 == null) {
                break missingId;
            }

            id = ViewIds.circle2;
            AppCompatImageView circle2 = ViewBindings.findChildViewById(rootView, id);
            if (circle2 == null) {
                break missingId;
            }

            id = ViewIds.circle3;
            AppCompatImageView circle3 = ViewBindings.findChildViewById(rootView, id);
            if (circle3 == null) {
                break missingId;
            }

            id = ViewIds.driverInfo;
            LinearLayout driverInfo = ViewBindings.findChildViewById(rootView, id);
            if (driverInfo == null) {
                break missingId;
            }

            id = ViewIds.optionParent;
            FrameLayout optionParent = ViewBindings.findChildViewById(rootView, id);
            if (optionParent == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_car_model;
            // From here through source the ids carry the scheduled_travel_info_ prefix while the
            // fields drop it, so renaming a field does not change which id is searched.
            BoldTextView carModel = ViewBindings.findChildViewById(rootView, id);
            if (carModel == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_code_txt;
            BoldTextView codeText = ViewBindings.findChildViewById(rootView, id);
            if (codeText == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_cost_txt;
            BoldTextView costText = ViewBindings.findChildViewById(rootView, id);
            if (costText == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_date;
            BoldTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_delivey_detail;
            BoldTextView deliveryDetail = ViewBindings.findChildViewById(rootView, id);
            if (deliveryDetail == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_destination;
            BoldTextView destination = ViewBindings.findChildViewById(rootView, id);
            if (destination == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_discount_txt;
            BoldTextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_driver_avatar;
            AppCompatImageView driverAvatar = ViewBindings.findChildViewById(rootView, id);
            if (driverAvatar == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_driver_detail;
            RelativeLayout driverDetail = ViewBindings.findChildViewById(rootView, id);
            if (driverDetail == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_driver_lay;
            FrameLayout driverLay = ViewBindings.findChildViewById(rootView, id);
            if (driverLay == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_driver_name;
            BoldTextView driverName = ViewBindings.findChildViewById(rootView, id);
            if (driverName == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_finding_driver;
            BoldTextView findingDriver = ViewBindings.findChildViewById(rootView, id);
            if (findingDriver == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_options_list;
            RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
            if (optionsList == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_second_destination;
            BoldTextView secondDestination = ViewBindings.findChildViewById(rootView, id);
            if (secondDestination == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_service_type_txt;
            BoldTextView serviceTypeText = ViewBindings.findChildViewById(rootView, id);
            if (serviceTypeText == null) {
                break missingId;
            }

            id = ViewIds.scheduled_travel_info_source;
            BoldTextView source = ViewBindings.findChildViewById(rootView, id);
            if (source == null) {
                break missingId;
            }

            // No lookup: the root itself fills this field, so it can never be missing. id still
            // holds the source id here, which is harmless because nothing between this line and
            // the next assignment can break out of the block.
            FrameLayout travelInfoFrame = (FrameLayout) rootView;

            id = ViewIds.travelInfo;
            FrameLayout travelInfo = ViewBindings.findChildViewById(rootView, id);
            if (travelInfo == null) {
                break missingId;
            }

            id = ViewIds.travel_info_car_base_bike;
            BoldTextView carBaseBike = ViewBindings.findChildViewById(rootView, id);
            if (carBaseBike == null) {
                break missingId;
            }

            id = ViewIds.travel_info_car_base_txt;
            BoldTextView carBaseText = ViewBindings.findChildViewById(rootView, id);
            if (carBaseText == null) {
                break missingId;
            }

            id = ViewIds.travel_info_car_code_txt;
            BoldTextView carCodeText = ViewBindings.findChildViewById(rootView, id);
            if (carCodeText == null) {
                break missingId;
            }

            // The travel_ist_row_ ids feed the travelRowDestination, travelRowSecondDestination
            // and travelRowSource fields in that order.
            id = ViewIds.travel_ist_row_destination;
            FrameLayout travelRowDestination = ViewBindings.findChildViewById(rootView, id);
            if (travelRowDestination == null) {
                break missingId;
            }

            id = ViewIds.travel_ist_row_second_destination;
            FrameLayout travelRowSecondDestination = ViewBindings.findChildViewById(rootView, id);
            if (travelRowSecondDestination == null) {
                break missingId;
            }

            id = ViewIds.travel_ist_row_source;
            FrameLayout travelRowSource = ViewBindings.findChildViewById(rootView, id);
            if (travelRowSource == null) {
                break missingId;
            }

            id = ViewIds.travelRowHeaderFrameLayout;
            RelativeLayout travelRowHeader = ViewBindings.findChildViewById(rootView, id);
            if (travelRowHeader == null) {
                break missingId;
            }

            id = ViewIds.view_1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = ViewIds.view_2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = ViewIds.view_3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = ViewIds.view_4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not field order; the root is
            // passed both as rootView and, through travelInfoFrame, again in the middle of the
            // list.
            return new ScheduledTravelInfoBinding2((FrameLayout) rootView, binding_actionBar, bottomLine,
                    callPassengerButton, carFeatures, circle1, circle2, circle3, driverInfo, optionParent, carModel,
                            codeText, costText, date, deliveryDetail, destination, discountText, driverAvatar,
                            driverDetail, driverLay, driverName, findingDriver, optionsList, secondDestination, serviceTypeText, source,
                            travelInfoFrame, travelInfo, carBaseBike, carBaseText, carCodeText, travelRowDestination,
                            travelRowSecondDestination, travelRowSource, travelRowHeader,
                            view1, view2, view3, view4);
        }
        // Reached only through a break, so id always names a lookup that returned null; the
        // resource name adds package and type to make the message unambiguous.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
