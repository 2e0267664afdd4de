/*
 * Binds a FrameLayout-rooted layout to ten typed fields: the root plus nine required descendants,
 * among them an image button, a RecyclerView, a SwipeRefreshLayout, an autocomplete text view and
 * a progress view. inflate creates the view tree and then defers to bind, which resolves each
 * descendant by id in a fixed order and fails fast on the first one it cannot find. Only the
 * three-argument inflate exists here, so callers must always state a parent, or null, and whether
 * to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutResources;
import app.resources.ViewIds;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomAutoCompleteTextView;

public final class ControllerSelectCityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final BoldTextView selectButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CustomAutoCompleteTextView searchAutoComplete;

  @NonNull
  public final RadialProgressView loadingIndicator;

  @NonNull
  public final AppCompatImageView voiceSearchButton;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final FrameLayout searchInputContainer;

  /**
   * Stores the references as given, without checks; the non-null contract is kept by bind, which
   * reaches this call only after every lookup returned a view.
   */
  public ControllerSelectCityBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull RecyclerView cityList,
      @NonNull BoldTextView selectButton, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull CustomAutoCompleteTextView searchAutoComplete,
      @NonNull RadialProgressView loadingIndicator, @NonNull AppCompatImageView voiceSearchButton,
      @NonNull AppCompatImageView searchIcon, @NonNull FrameLayout searchInputContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cityList = cityList;
    this.selectButton = selectButton;
    this.swipeRefresh = swipeRefresh;
    this.searchAutoComplete = searchAutoComplete;
    this.loadingIndicator = loadingIndicator;
    this.voiceSearchButton = voiceSearchButton;
    this.searchIcon = searchIcon;
    this.searchInputContainer = searchInputContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind cast from the root view passed to it.
    return rootView;
  }

  @NonNull
  public static ControllerSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // kept as a separate step so the method returns the inflated root, not the parent. With
    // attachToParent true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(LayoutResources.controller_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControllerSelectCityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, then breaks out of this labeled block on a null result. The
    // code after the block therefore always sees the id that failed, and no later lookup runs
    // after a failure.
    missingId: {
      id = ViewIds.csc_back_btn;
      // ViewBindings.findChildViewById searches the root's descendants, so each view is found
      // however deep it sits in the layout.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.csc_city_list;
      RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = ViewIds.csc_select_btn;
      BoldTextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = ViewIds.csc_swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = ViewIds.search_autocomplete;
      CustomAutoCompleteTextView searchAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (searchAutoComplete == null) {
        break missingId;
      }

      id = ViewIds.search_autocomplete_loading;
      RadialProgressView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = ViewIds.search_autocomplete_voice_search;
      AppCompatImageView voiceSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchButton == null) {
        break missingId;
      }

      id = ViewIds.searchImageView;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = ViewIds.search_lay_input_container;
      FrameLayout searchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchInputContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. The constructor
      // receives the views in its own parameter order, so the order of arguments here must match
      // its signature.
      return new ControllerSelectCityBinding((FrameLayout) rootView, backButton, cityList,
          selectButton, swipeRefresh, searchAutoComplete, loadingIndicator, voiceSearchButton,
          searchIcon, searchInputContainer);
    }
    // For example, if the voice search button is absent, id stays
    // ViewIds.search_autocomplete_voice_search, the icon and container lookups are skipped, and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
