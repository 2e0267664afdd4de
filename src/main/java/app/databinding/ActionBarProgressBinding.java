/*
 * Holds typed references to a progress action bar's back button, confirm button, title and radial
 * progress view, all found beneath a FrameLayout root. The static bind is the only factory here:
 * it looks up each child by ID and either returns a filled binding or throws. The constructor just
 * stores its arguments, and getRoot hands back the root so callers can attach or show it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;

public final class ActionBarProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView abMainBackBtn;

  @NonNull
  public final BoldTextView abMainConfirmBtn;

  @NonNull
  public final BoldTextView abMainTitle;

  @NonNull
  public final RadialProgressView actionBarprogress;

  public ActionBarProgressBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView abMainBackBtn, @NonNull BoldTextView abMainConfirmBtn,
      @NonNull BoldTextView abMainTitle, @NonNull RadialProgressView actionBarprogress) {
    this.rootView = rootView;
    this.abMainBackBtn = abMainBackBtn;
    this.abMainConfirmBtn = abMainConfirmBtn;
    this.abMainTitle = abMainTitle;
    this.actionBarprogress = actionBarprogress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarProgressBinding bind(@NonNull View rootView) {
    // id always holds the resource ID being looked up, so when a lookup fails and control breaks
    // out of the labeled block, the code after it can name exactly that view.
    int id;
    // Lookups run in field order and stop at the first missing view; for example, if both the
    // title and the progress view are absent, only the title's ID appears in the error.
    missingId: {
      id = ViewIds.ab_main_back_btn;
      AppCompatImageView abMainBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (abMainBackBtn == null) {
        break missingId;
      }

      id = ViewIds.ab_main_confirm_btn;
      BoldTextView abMainConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (abMainConfirmBtn == null) {
        break missingId;
      }

      id = ViewIds.ab_main_title;
      BoldTextView abMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (abMainTitle == null) {
        break missingId;
      }

      id = ViewIds.actionBarprogress;
      RadialProgressView actionBarprogress = ViewBindings.findChildViewById(rootView, id);
      if (actionBarprogress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when every child
      // was found.
      return new ActionBarProgressBinding((FrameLayout) rootView, abMainBackBtn, abMainConfirmBtn,
          abMainTitle, actionBarprogress);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
