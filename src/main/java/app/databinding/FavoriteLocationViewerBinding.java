/*
 * Binds the favorite-location screen layout. inflate builds it from
 * LayoutResources.favorite_locationviewer_layout and hands the root to bind, which finds each
 * child by id and passes them to the constructor. The root is a ConstraintLayout exposed twice, as
 * rootView and as container, both the same object. The action bar arrives as a nested
 * ActionBarSearchBinding. A missing child makes bind throw rather than return.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;

public final class FavoriteLocationViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ActionBarSearchBinding actionBar;

  @NonNull
  public final FrameLayout favoriteAddressPopup;

  @NonNull
  public final FrameLayout favoriteAddressPopupMyLocationBtn;

  @NonNull
  public final BoldTextView favoriteAddressPopupTxt;

  /**
   * Same reference as rootView, because bind fills both from one cast of the root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout mapControllerHost;

  @NonNull
  public final ImageView sourceDestinationChooserMarkerImg;

  public FavoriteLocationViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarSearchBinding actionBar,
      @NonNull FrameLayout favoriteAddressPopup,
      @NonNull FrameLayout favoriteAddressPopupMyLocationBtn,
      @NonNull BoldTextView favoriteAddressPopupTxt, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline,
      @NonNull FrameLayout mapControllerHost, @NonNull ImageView sourceDestinationChooserMarkerImg) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.favoriteAddressPopup = favoriteAddressPopup;
    this.favoriteAddressPopupMyLocationBtn = favoriteAddressPopupMyLocationBtn;
    this.favoriteAddressPopupTxt = favoriteAddressPopupTxt;
    this.container = container;
    this.guideline = guideline;
    this.mapControllerHost = mapControllerHost;
    this.sourceDestinationChooserMarkerImg = sourceDestinationChooserMarkerImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attaching. The root is therefore
   * created without layout parameters derived from a parent.
   */
  @NonNull
  public static FavoriteLocationViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches here either. A non-null parent only shapes the root's layout
   * parameters, and attachToParent true adds the root afterwards, which requires parent to be
   * non-null.
   */
  @NonNull
  public static FavoriteLocationViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.favorite_locationviewer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  // Looks up every required child view; throws naming the first id that is missing.
  @NonNull
  public static FavoriteLocationViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout's action bar id is ViewIds.actionbar, all lowercase, not ViewIds.actionBar.
      id = ViewIds.actionbar;
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      ActionBarSearchBinding binding_actionbar = ActionBarSearchBinding.bind(actionbar);

      id = ViewIds.favorite_address_popup;
      FrameLayout favoriteAddressPopup = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressPopup == null) {
        break missingId;
      }

      id = ViewIds.favorite_address_popup_my_location_btn;
      FrameLayout favoriteAddressPopupMyLocationBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressPopupMyLocationBtn == null) {
        break missingId;
      }

      id = ViewIds.favorite_address_popup_txt;
      BoldTextView favoriteAddressPopupTxt = ViewBindings.findChildViewById(rootView, id);
      if (favoriteAddressPopupTxt == null) {
        break missingId;
      }

      // The container is not looked up, since findChildViewById searches only below rootView; it
      // is the root itself. This cast throws ClassCastException if the root is not a
      // ConstraintLayout. Because it comes before the guideline lookup, a wrong root type fails
      // before the later ids are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.map_controller_host;
      FrameLayout mapControllerHost = ViewBindings.findChildViewById(rootView, id);
      if (mapControllerHost == null) {
        break missingId;
      }

      id = ViewIds.source_destination_chooser_marker_img;
      ImageView sourceDestinationChooserMarkerImg = ViewBindings.findChildViewById(rootView, id);
      if (sourceDestinationChooserMarkerImg == null) {
        break missingId;
      }

      // container is passed for both the rootView and container parameters, which is what makes
      // the two fields identical.
      return new FavoriteLocationViewerBinding(container, binding_actionbar,
          favoriteAddressPopup, favoriteAddressPopupMyLocationBtn,
          favoriteAddressPopupTxt, container, guideline, mapControllerHost, sourceDestinationChooserMarkerImg);
    }
    // id still holds the last constant tried, and getResourceName renders it as a readable
    // resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
