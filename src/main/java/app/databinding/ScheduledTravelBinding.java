/*
 * Binds a layout under a linear root that holds a close image, a confirm button, date and time
 * entry fields and a message text. inflate creates the tree and hands its root to bind. bind
 * resolves each child by ID in a fixed order and builds the binding only after all five are found.
 * The first absent child stops the search, and its resource name is reported in a
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomButton;
import ir.lorrilix.passenger.utils.CustomeEditText;
import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class ScheduledTravelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final CustomButton confirmButton;

  @NonNull
  public final CustomeEditText datePicker;

  @NonNull
  public final BoldTextView reservationMessage;

  @NonNull
  public final CustomeEditText timePicker;

  public ScheduledTravelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeImage, @NonNull CustomButton confirmButton,
      @NonNull CustomeEditText datePicker, @NonNull BoldTextView reservationMessage,
      @NonNull CustomeEditText timePicker) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.confirmButton = confirmButton;
    this.datePicker = datePicker;
    this.reservationMessage = reservationMessage;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is done separately so that
    // the returned view is the inflated root. attachToParent set to true therefore needs a
    // non-null parent.
    View root = inflater.inflate(LayoutResources.bottom_sheet_scheduled_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledTravelBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID for the error message.
    int id;
    // id always holds the ID of the lookup just tried, so after a break it names the view that was
    // not found. For example, if the button is absent, id equals scheduled_confirm_btn, and the
    // date, message and time lookups never run.
    missingId: {
      id = ViewIds.closeImageView;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = ViewIds.scheduled_confirm_btn;
      CustomButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ViewIds.scheduled_popup_date_picker;
      CustomeEditText datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = ViewIds.scheduled_popup_reservation_message;
      BoldTextView reservationMessage = ViewBindings.findChildViewById(rootView, id);
      if (reservationMessage == null) {
        break missingId;
      }

      id = ViewIds.scheduled_popup_time_picker;
      CustomeEditText timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a LinearLayout root and throws
      // ClassCastException for any other type.
      return new ScheduledTravelBinding((LinearLayout) rootView, closeImage, confirmButton,
          datePicker, reservationMessage, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
