/*
 * Gives typed field access to the views of a layout whose top view is a FrameLayout. inflate
 * builds the tree from controller_search_address without attaching it, adds it to parent when
 * asked, and passes it to bind. bind looks up eleven required children by id in a fixed order and
 * throws naming the first absent one. Otherwise the constructor stores them in final fields;
 * parentLayout is the root itself, so it and rootView are one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;
import ir.lorrilix.passenger.utils.CustomAutoCompleteTextView;
import app.resources.LayoutResources;
import app.resources.ViewIds;

/**
 * The public constructor checks nothing, so only instances returned by bind or inflate are known
 * to hold every required view.
 */
public final class SearchAddressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout favAddressParent;

  @NonNull
  public final BoldTextView favAddressTitleTextView;

  @NonNull
  public final RecyclerView favRecyclerView;

  @NonNull
  public final CustomAutoCompleteTextView searchAutocomplete;

  @NonNull
  public final AppCompatImageView searchAutocompleteBackBtn;

  @NonNull
  public final ListView searchAutocompleteListview;

  @NonNull
  public final RadialProgressView searchAutocompleteLoading;

  @NonNull
  public final AppCompatImageView searchAutocompleteVoiceSearch;

  @NonNull
  public final AppCompatImageView searchImageView;

  /**
   * Refers to the same FrameLayout as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final FrameLayout searchLayInputContainer;

  @NonNull
  public final BoldTextView searchLayoutActionbarTxt;

  public SearchAddressBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout favAddressParent, @NonNull BoldTextView favAddressTitleTextView,
      @NonNull RecyclerView favRecyclerView, @NonNull CustomAutoCompleteTextView searchAutocomplete,
      @NonNull AppCompatImageView searchAutocompleteBackBtn,
      @NonNull ListView searchAutocompleteListview,
      @NonNull RadialProgressView searchAutocompleteLoading,
      @NonNull AppCompatImageView searchAutocompleteVoiceSearch,
      @NonNull AppCompatImageView searchImageView, @NonNull FrameLayout parentLayout,
      @NonNull FrameLayout searchLayInputContainer,
      @NonNull BoldTextView searchLayoutActionbarTxt) {
    this.rootView = rootView;
    this.favAddressParent = favAddressParent;
    this.favAddressTitleTextView = favAddressTitleTextView;
    this.favRecyclerView = favRecyclerView;
    this.searchAutocomplete = searchAutocomplete;
    this.searchAutocompleteBackBtn = searchAutocompleteBackBtn;
    this.searchAutocompleteListview = searchAutocompleteListview;
    this.searchAutocompleteLoading = searchAutocompleteLoading;
    this.searchAutocompleteVoiceSearch = searchAutocompleteVoiceSearch;
    this.searchImageView = searchImageView;
    this.parentLayout = parentLayout;
    this.searchLayInputContainer = searchLayInputContainer;
    this.searchLayoutActionbarTxt = searchLayoutActionbarTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. With attach
    // false the call returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(LayoutResources.controller_search_address, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAddressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw, with id still set to the view
    // that was missing. For example, if favAddressParent and favAddressTitleTextView are found but
    // favRecyclerView is not, the message names favRecyclerView and the remaining lookups are
    // skipped.
    missingId: {
      id = ViewIds.favAddressParent;
      RelativeLayout favAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (favAddressParent == null) {
        break missingId;
      }

      id = ViewIds.favAddressTitleTextView;
      BoldTextView favAddressTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (favAddressTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.favRecyclerView;
      RecyclerView favRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.search_autocomplete;
      // findChildViewById searches below rootView and casts its result to the declared type, so a
      // view with this id that is not a CustomAutoCompleteTextView throws ClassCastException.
      CustomAutoCompleteTextView searchAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (searchAutocomplete == null) {
        break missingId;
      }

      id = ViewIds.search_autocomplete_back_btn;
      AppCompatImageView searchAutocompleteBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchAutocompleteBackBtn == null) {
        break missingId;
      }

      id = ViewIds.search_autocomplete_listview;
      ListView searchAutocompleteListview = ViewBindings.findChildViewById(rootView, id);
      if (searchAutocompleteListview == null) {
        break missingId;
      }

      id = ViewIds.search_autocomplete_loading;
      RadialProgressView searchAutocompleteLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchAutocompleteLoading == null) {
        break missingId;
      }

      id = ViewIds.search_autocomplete_voice_search;
      AppCompatImageView searchAutocompleteVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchAutocompleteVoiceSearch == null) {
        break missingId;
      }

      id = ViewIds.searchImageView;
      AppCompatImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
      if (searchImageView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since the child search does not match rootView
      // itself. Coming after nine lookups, this cast runs only once those children are found, and
      // a root that is not a FrameLayout throws ClassCastException.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = ViewIds.search_lay_input_container;
      FrameLayout searchLayInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchLayInputContainer == null) {
        break missingId;
      }

      id = ViewIds.search_layout_actionbar_txt;
      BoldTextView searchLayoutActionbarTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutActionbarTxt == null) {
        break missingId;
      }

      // Reached only when all eleven lookups pass; rootView and parentLayout are passed as the
      // same cast object.
      return new SearchAddressBinding((FrameLayout) rootView, favAddressParent, favAddressTitleTextView,
          favRecyclerView, searchAutocomplete, searchAutocompleteBackBtn, searchAutocompleteListview,
          searchAutocompleteLoading, searchAutocompleteVoiceSearch, searchImageView, parentLayout,
          searchLayInputContainer, searchLayoutActionbarTxt);
    }
    // The failing id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
