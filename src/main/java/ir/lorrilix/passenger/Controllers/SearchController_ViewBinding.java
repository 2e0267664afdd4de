/*
 * Connects each bound view field of SearchController to its view in the inflated layout, and
 * clears those fields again. The constructor looks up each id inside the source view.
 * ButterKnife's findRequiredViewAsType throws if a view is absent or has another type, and names
 * the field in its message. unbind sets the same nine fields to null and forgets the target, so a
 * second call throws IllegalStateException.
 */
package ir.lorrilix.passenger.Controllers;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;

public class SearchController_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  private SearchController target;

  /**
   * The source must be the inflated root that holds every id below, or construction fails on the
   * first one missing.
   */
  public SearchController_ViewBinding(SearchController target, View source) {
    this.target = target;

    target.search_autocomplete_box = Utils.findRequiredViewAsType(source, R.id.search_autocomplete, "field 'search_autocomplete_box'", AutoCompleteTextView.class);
    target.search_autocomplete_listview = Utils.findRequiredViewAsType(source, R.id.search_autocomplete_listview, "field 'search_autocomplete_listview'", ListView.class);
    target.search_autocomplete_loading = Utils.findRequiredViewAsType(source, R.id.search_autocomplete_loading, "field 'search_autocomplete_loading'", RadialProgressView.class);
    target.search_autocomplete_back_btn = Utils.findRequiredViewAsType(source, R.id.search_autocomplete_back_btn, "field 'search_autocomplete_back_btn'", AppCompatImageView.class);
    target.search_layout_actionbar_txt = Utils.findRequiredViewAsType(source, R.id.search_layout_actionbar_txt, "field 'search_layout_actionbar_txt'", BoldTextView.class);
    target.searchImageView = Utils.findRequiredViewAsType(source, R.id.searchImageView, "field 'searchImageView'", AppCompatImageView.class);
    target.search_autocomplete_voice_search = Utils.findRequiredViewAsType(source, R.id.search_autocomplete_voice_search, "field 'search_autocomplete_voice_search'", AppCompatImageView.class);
    target.favAddressParent = Utils.findRequiredViewAsType(source, R.id.favAddressParent, "field 'favAddressParent'", RelativeLayout.class);
    target.favRecyclerView = Utils.findRequiredViewAsType(source, R.id.favRecyclerView, "field 'favRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so that the field can be cleared before the views are
    // released.
    SearchController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nulls, any later use of the views in SearchController must null-check them, as
    // setLoading does.
    target.search_autocomplete_box = null;
    target.search_autocomplete_listview = null;
    target.search_autocomplete_loading = null;
    target.search_autocomplete_back_btn = null;
    target.search_layout_actionbar_txt = null;
    target.searchImageView = null;
    target.search_autocomplete_voice_search = null;
    target.favAddressParent = null;
    target.favRecyclerView = null;
  }
}
