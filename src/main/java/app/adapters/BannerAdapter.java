/*
 * Shows a row of fixed-size image tiles, one per SocialMedia item, and opens each item's link when
 * its tile is tapped. Because getItemViewType returns the position itself, RecyclerView passes
 * that position into onCreateViewHolder as the view type. Each holder is therefore built for one
 * row, and its click listener keeps that row's index. Images are fetched through the shared
 * Picasso instance from a path built on App.appPackage.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.SocialMedia;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ir.lorrilix.passenger.utils.AppUtils;
import app.resources.DrawableResources;
import app.resources.StringResourceIds;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
	private DrawerActivity activity;
	private ArrayList<SocialMedia> items;
	private final Picasso picasso;

	public BannerAdapter(DrawerActivity activity, ArrayList<SocialMedia> items, Picasso picasso) {
		this.activity = activity;
		this.items = items;
		this.picasso = picasso;
	}

	/**
	 * The position parameter is the view type, which equals the adapter position. The tile is 48dp
	 * square with 8dp padding on each side, which leaves a 32dp area for the image.
	 */
	private BannerViewHolder createImageView(ViewGroup parent, int position) {

		AppCompatImageView imageView = new AppCompatImageView(parent.getContext());

		imageView.setLayoutParams(new RecyclerView.LayoutParams(AppUtils.dpToPx(48.0F), AppUtils.dpToPx(48.0F)));
		imageView.setPadding(AppUtils.dpToPx(8.0F), AppUtils.dpToPx(8.0F), AppUtils.dpToPx(8.0F), AppUtils.dpToPx(8.0F));
		DisplayMetrics metrics = new DisplayMetrics();

		return new BannerViewHolder(imageView, position);
	}

	private void bindImage(BannerViewHolder holder, int position) {
		// With no Picasso instance the tile stays empty, with no placeholder either.
		if (picasso != null) {
			// The URL is App.appPackage, a slash and the item's image path. fit() scales the image
			// to the 48dp tile, and RGB_565 drops alpha, using two bytes per pixel instead of
			// four.
			picasso.load(App.appPackage + "/" + items.get(position).getImageUrl()).
					fit().
					centerCrop().
					config(Bitmap.Config.RGB_565).
					placeholder(AppCompatResources.getDrawable(activity, DrawableResources.ic_http)).
					into(holder.imageView);
		}
	}

	@Override
	public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createImageView(parent, viewType);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Returning the position gives every row its own view type, so a recycled holder only goes
		// back to a row at the same position.
		return position;
	}

	@Override
	public void onBindViewHolder(BannerViewHolder holder, int position) {
		bindImage(holder, position);
	}

	public class BannerViewHolder extends RecyclerView.ViewHolder {
		private AppCompatImageView imageView;

		public BannerViewHolder(View view, int position) {
			super(view);
			imageView = (AppCompatImageView) view;
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// If no installed app can handle the link, the caught exception shows a
						// not-found message instead of crashing.
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getLink()));
						activity.startActivity(launchBrowser);
					} catch (ActivityNotFoundException ex) {
						App.getInstance().showMessage(activity.getString(StringResourceIds.software_not_found_txt), activity);
					}
				}
			});
		}
	}
}
