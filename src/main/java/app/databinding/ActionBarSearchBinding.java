/*
 * Binds the search action bar: a drawer icon, a title and a favorite-search button found beneath
 * the root, plus the root itself exposed a second time as container. bind checks the three
 * children in order and either returns a populated binding or throws a NullPointerException naming
 * the first missing view.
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

public final class ActionBarSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView abDrawerIcon;

  @NonNull
  public final BoldTextView abTitle;

  /**
   * Same object as rootView, because bind casts the root itself rather than looking up a child, so
   * the two fields always refer to one FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView favoriteSearchBtn;

  public ActionBarSearchBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView abDrawerIcon, @NonNull BoldTextView abTitle,
      @NonNull FrameLayout container, @NonNull AppCompatImageView favoriteSearchBtn) {
    this.rootView = rootView;
    this.abDrawerIcon = abDrawerIcon;
    this.abTitle = abTitle;
    this.container = container;
    this.favoriteSearchBtn = favoriteSearchBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.ab_drawer_icon;
      AppCompatImageView abDrawerIcon = ViewBindings.findChildViewById(rootView, id);
      if (abDrawerIcon == null) {
        break missingId;
      }

      id = ViewIds.ab_title;
      BoldTextView abTitle = ViewBindings.findChildViewById(rootView, id);
      if (abTitle == null) {
        break missingId;
      }

      // container needs no lookup or null check, and id still holds ab_title's ID until the next
      // assignment; a root of another type throws ClassCastException here, before
      // favorite_search_btn is searched.
      FrameLayout container = (FrameLayout) rootView;

      id = ViewIds.favorite_search_btn;
      AppCompatImageView favoriteSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSearchBtn == null) {
        break missingId;
      }

      return new ActionBarSearchBinding((FrameLayout) rootView, abDrawerIcon, abTitle, container,
          favoriteSearchBtn);
    }
    // Names the view whose lookup failed, since id was set just before each findChildViewById
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
