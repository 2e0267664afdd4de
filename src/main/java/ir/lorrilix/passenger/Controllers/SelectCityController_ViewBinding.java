/*
 * Connects each bound view field of SelectCityController to its view in the inflated layout, and
 * clears those fields again. ButterKnife's findRequiredViewAsType throws if an id is absent from
 * the source view or has another type, and names the field in its message. unbind sets the seven
 * fields to null and forgets the target, so a second call throws IllegalStateException.
 */
package ir.lorrilix.passenger.Controllers;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.Components.RadialProgressView;

public class SelectCityController_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is how a repeated unbind is detected.
   */
  private SelectCityController target;

  /**
   * The source must be the root inflated from the city layout, since every id below is required.
   */
  public SelectCityController_ViewBinding(SelectCityController target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.csc_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.cscBackBtn = Utils.findRequiredViewAsType(source, R.id.csc_back_btn, "field 'cscBackBtn'", AppCompatImageView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.csc_city_list, "field 'listView'", RecyclerView.class);
    target.cscSelectBtn = Utils.findRequiredViewAsType(source, R.id.csc_select_btn, "field 'cscSelectBtn'", BoldTextView.class);
    target.search_autocomplete_box = Utils.findRequiredViewAsType(source, R.id.search_autocomplete, "field 'search_autocomplete_box'", AutoCompleteTextView.class);
    target.search_autocomplete_loading = Utils.findRequiredViewAsType(source, R.id.search_autocomplete_loading, "field 'search_autocomplete_loading'", RadialProgressView.class);
    target.search_autocomplete_voice_search = Utils.findRequiredViewAsType(source, R.id.search_autocomplete_voice_search, "field 'search_autocomplete_voice_search'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so that the field can be cleared before the views are
    // released.
    SelectCityController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these nulls, SelectCityController's helpers rely on their null checks and catch
    // blocks.
    target.mSwipeRefreshLayout = null;
    target.cscBackBtn = null;
    target.listView = null;
    target.cscSelectBtn = null;
    target.search_autocomplete_box = null;
    target.search_autocomplete_loading = null;
    target.search_autocomplete_voice_search = null;
  }
}
