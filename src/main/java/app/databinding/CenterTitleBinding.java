/*
 * Binds a centered-title bar: a bold title and a back button found beneath a FrameLayout root,
 * with the root also exposed as container. bind looks up the two children in order, stops at the
 * first missing one and throws a NullPointerException naming it.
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

public final class CenterTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BoldTextView abCenterTxt;

  /**
   * Refers to the same FrameLayout as rootView, because bind casts the root instead of searching
   * for a child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView coBackBtn;

  public CenterTitleBinding(@NonNull FrameLayout rootView, @NonNull BoldTextView abCenterTxt,
      @NonNull FrameLayout container, @NonNull AppCompatImageView coBackBtn) {
    this.rootView = rootView;
    this.abCenterTxt = abCenterTxt;
    this.container = container;
    this.coBackBtn = coBackBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ab_center_txt;
      BoldTextView abCenterTxt = ViewBindings.findChildViewById(rootView, id);
      if (abCenterTxt == null) {
        break missingId;
      }

      // This cast runs after abCenterTxt is found but before coBackBtn is checked, so a root of
      // another type throws ClassCastException here even if the back button is also missing.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.co_back_btn;
      AppCompatImageView coBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (coBackBtn == null) {
        break missingId;
      }

      return new CenterTitleBinding((FrameLayout) rootView, abCenterTxt, container, coBackBtn);
    }
    // id holds whichever of the two IDs was assigned last before the break, so the message names
    // the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
