/*
 * Wraps a FrameLayout action bar whose one required child is a bold text view, giving callers the
 * root and that text view as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;

public final class ActionBarTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BoldTextView commentLayoutActionbarTxt;

  public ActionBarTitleBinding(@NonNull FrameLayout rootView,
      @NonNull BoldTextView commentLayoutActionbarTxt) {
    this.rootView = rootView;
    this.commentLayoutActionbarTxt = commentLayoutActionbarTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarTitleBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: a failed lookup is reported right
    // here, naming the ID through getResourceName before throwing.
    int id = ViewIds.comment_layout_actionbar_txt;
    BoldTextView commentLayoutActionbarTxt  = ViewBindings.findChildViewById(rootView, id);
    if (commentLayoutActionbarTxt  == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast runs only after the child was found, so a missing child is reported
    // before a wrong root type.
    return new ActionBarTitleBinding((FrameLayout) rootView, commentLayoutActionbarTxt);
  }
}
