/*
 * Renders travel options as bold, centered labels, each with an icon that Picasso loads
 * asynchronously and places above the text. The host fragment's drawer activity supplies the
 * context for views and colors. The list stays empty until setItems supplies data and triggers a
 * full redraw. Each holder keeps the Picasso Target of its last load, so a recycled label can
 * cancel it before binding a new row.
 */
package app.adapters;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.TravelOption;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;

import app.travel.ui.TripDetailFragment;
import app.resources.ColorResources;
import app.resources.DimenResources;

public class OptionsAdapter2 extends RecyclerView.Adapter<OptionsAdapter2.OptionViewHolder> {
	private Picasso picasso;
	private Resources resources;
	private ArrayList<TravelOption> items;
	private TripDetailFragment host;

	public OptionsAdapter2(TripDetailFragment host, Picasso picasso, Resources resources) {
		this.host = host;
		this.picasso = picasso;
		this.resources = resources;
	}

	public void setItems(ArrayList<TravelOption> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	private void bindItem(OptionViewHolder holder, int position) {

		// The option's data text wins over its title whenever the data text is non-empty.
		TravelOption current = items.get(position);
		// Set Text

		if (TextUtils.isEmpty(current.getDataText()))
			holder.titleView.setText(current.getTitle());
		else
			holder.titleView.setText(current.getDataText());

		// Cancelling the old request stops a late bitmap from an earlier row landing on this
		// recycled label. The icon and padding are then reset, so the row shows no stale icon
		// while the new one loads.
		if (holder.target != null)
			picasso.cancelRequest(holder.target);
		holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		holder.titleView.setCompoundDrawablePadding(AppUtils.dpToPx(5.0F));

		// Once the bitmap arrives, it becomes the top compound drawable. If loading fails, the
		// label shows no icon.
		Target target = new Target() {
			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
				holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(App.getInstance().getResources(), bitmap), null, null);
				holder.titleView.setCompoundDrawablePadding(AppUtils.dpToPx(10.0F));
			}

			@Override
			public void onBitmapFailed(Exception e, Drawable errorDrawable) {

			}

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {

			}
		};
		// Picasso keeps only a weak reference to a Target. Holding it in the holder keeps this
		// anonymous callback from being collected before the bitmap arrives.
		holder.target = target;
		// picasso is used without a null check here, so the adapter needs a non-null instance
		// before any row is bound.
		picasso.load(App.appPackage + "/" + current.getActiveIconPath()).into(target);

	}

	@Override
	public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Labels are built in code rather than inflated: wrap-content size, a text size read from
		// a dimension resource in pixels, and 5dp horizontal and 10dp vertical padding.
		BoldTextView titleView = new BoldTextView(this.host.getDrawerActivity());
		titleView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextColor(ContextCompat.getColor(this.host.getDrawerActivity(), ColorResources.options_item));
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(DimenResources.font_14));
		titleView.setPadding(AppUtils.dpToPx(5.0F), AppUtils.dpToPx(10.0F), AppUtils.dpToPx(5.0F), AppUtils.dpToPx(10.0F));
		titleView.setCompoundDrawablePadding(AppUtils.dpToPx(5.0F));
		titleView.setBoldTypeface(true);
		return new OptionViewHolder(titleView);
	}

	@Override
	public int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public void onBindViewHolder(OptionViewHolder holder, int position) {
		bindItem(holder, position);
	}

	public class OptionViewHolder extends RecyclerView.ViewHolder {


		private BoldTextView titleView;
		private Target target;

		public OptionViewHolder(View view) {
			super(view);
			titleView = (BoldTextView) view;
		}
	}
}
