/*
 * Binds a scheduled-travel info bar made of a back button and a more button under a FrameLayout
 * root. bind, the only factory in this class, looks up both buttons in that order and returns a
 * binding only when both exist; otherwise it throws a NullPointerException naming the missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ScheduledTravelInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView scheduledTravelInfoBackBtn;

  @NonNull
  public final AppCompatImageView scheduledTravelInfoMoreBtn;

  public ScheduledTravelInfoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView scheduledTravelInfoBackBtn,
      @NonNull AppCompatImageView scheduledTravelInfoMoreBtn) {
    this.rootView = rootView;
    this.scheduledTravelInfoBackBtn = scheduledTravelInfoBackBtn;
    this.scheduledTravelInfoMoreBtn = scheduledTravelInfoMoreBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledTravelInfoBinding bind(@NonNull View rootView) {
    // id tracks the ID being searched, so after a break it names the button that was missing; if
    // both are absent, the back button is reported because the search stops at the first break.
    int id;
    missingId: {
      id = ViewIds.scheduled_travel_info_back_btn;
      AppCompatImageView scheduledTravelInfoBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTravelInfoBackBtn == null) {
        break missingId;
      }

      id = ViewIds.scheduled_travel_info_more_btn;
      AppCompatImageView scheduledTravelInfoMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTravelInfoMoreBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException once both
      // buttons were found.
      return new ScheduledTravelInfoBinding((FrameLayout) rootView, scheduledTravelInfoBackBtn,
          scheduledTravelInfoMoreBtn);
    }
    // getResourceName turns the missing numeric ID into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
