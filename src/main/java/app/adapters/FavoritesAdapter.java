/*
 * Shows the user's saved favorite places in a RecyclerView and lets them pick or delete one. The
 * constructor empties the shared static list and starts a FavoriteListLoader, which fills it
 * through addFavoritePlace or addFavorite. When the fragment's fromSearch flag is set, tapping a
 * row returns the place to the calling screen as an Intent result. Tapping the remove icon opens a
 * confirmation dialog; on OK, if the network is up, the fragment's favoriteComponent is asked to
 * delete the place. A RemoveCallback then drops the row from the same static list once the request
 * succeeds.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.travel.FavoriteListLoader;
import app.travel.ui.FavoriteListFragment;

import com.squareup.picasso.Picasso;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.FavoritePlace;

import java.util.ArrayList;

public class FavoritesAdapter extends RecyclerView.Adapter
{

    public FavoriteListFragment fragment;
    public MainActivity activity;
    /**
     * Static, so every adapter instance and RemoveCallback read and write one list, and building a
     * new adapter empties it. The list uses a raw type, so every read casts its elements to
     * FavoritePlace.
     */
    public static ArrayList favorites = new ArrayList();
    public Picasso picasso;
    /**
     * Overwritten on every bind, so it holds the row bound most recently, not the row the user
     * tapped.
     */
    public FavoritePlace selectedPlace;

    public FavoritesAdapter(FavoriteListFragment fragment)
    {
        this.fragment = fragment;
        picasso = fragment.picasso;
        // Cleared before the loader starts so entries from an earlier screen do not mix with the
        // new load.
        favorites.clear();

        new FavoriteListLoader(fragment , this);
    }

    /**
     * Both branches append the place. The loading indicator is hidden only while the fragment is
     * attached to an activity. No notifyDataSetChanged is called here, unlike addFavorite.
     */
    public void addFavoritePlace(FavoritePlace place)
    {
        if (fragment == null || fragment.getActivity() == null)
            favorites.add(place);
        else
        {
            favorites.add(place);
            fragment.hideLoading();
        }
    }

    public void addFavorite(String placeId, double lat, double lng, String address , String placeName)
    {
        // The constructor takes address first and placeId fourth, which is not the order of this
        // method's parameters.
        FavoritePlace favorite_place = new FavoritePlace(address, lat, lng, placeId , placeName);
        favorites.add(favorite_place);
        // A full refresh redraws every row. The fragment's empty layout is then hidden because the
        // list now has at least one entry.
        notifyDataSetChanged();

        if (fragment != null)
            fragment.setEmptyHidden(true);
    }

    public void showEmptyMessage()
    {
        // Returns early while the fragment is detached, since both branches below need its
        // activity.
        if (fragment == null || fragment.getActivity() == null)
            return;

        // With no favorites the empty layout is shown; otherwise a "not found" message is shown as
        // a toast through App.
        if (favorites.isEmpty())
            fragment.showEmptyLayout();
        else {
            App.getInstance().showMessage(activity.getString(StringResourceIds.favorite_not_found_toast_txt), (DrawerActivity) fragment.getActivity());
        }
    }

    public void bindFavorite(FavoriteViewHolder holder, int pos)
    {
        selectedPlace = (FavoritePlace) favorites.get(pos);

        holder.getAddressText().setText(selectedPlace.address);
        holder.getPlaceNameText().setText(selectedPlace.placeName);
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view  = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.favorite_list_row , parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return favorites.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
       // The cast holds because onCreateViewHolder only ever creates FavoriteViewHolder instances.
       bindFavorite((FavoriteViewHolder) holder , position);
    }

    /**
     * The whole row and the remove icon share this holder as their click listener; onClick tells
     * them apart by view id.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final BoldTextView addressText, placeNameText;
        public AppCompatImageView removeButton;

        public FavoriteViewHolder(View view)
        {
            super(view);
            addressText = view.findViewById(ViewIds.favorite_list_row_address_txt);
            placeNameText = view.findViewById(ViewIds.favorite_list_row_place_name);
            removeButton = view.findViewById(ViewIds.favorite_list_row_remove_btn_img);

            view.setOnClickListener(this);
            removeButton.setOnClickListener(this);
        }

        public BoldTextView getAddressText() {
            return addressText;
        }

        public BoldTextView getPlaceNameText() {
            return placeNameText;
        }

        private static void dismissDialog(Dialog dialog, View v) {
            dialog.dismiss();
        }

        /**
         * The list is not changed here. The row goes away only when RemoveCallback gets a success,
         * and it removes the item it captured at this moment. With no network, a toast is shown
         * instead. The dialog is dismissed in both cases.
         */
        private void removeFavorite(int position, Dialog dialog, View v)
        {
            if (App.getInstance().getHelper().isNetworkAvailable())
                fragment.favoriteComponent.removeFavorite(((FavoritePlace) getFavorites().get(position)).placeId, new RemoveCallback(FavoritesAdapter.this , position));
            else {
                App app = App.getInstance();
                app.showMessage(fragment.getString(StringResourceIds.not_connected_toast_txt), fragment.getActivity());
            }

            dialog.dismiss();
        }

        /**
         * The position is captured when the dialog opens and is used unchanged when OK is pressed.
         */
        private void showRemoveDialog(int position)
        {
            final Dialog dialog = new Dialog(fragment.getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
            dialog.setContentView(LayoutResources.question_travel_dialog);
            dialog.setCancelable(true);

            TextView message_txt = (TextView) dialog.findViewById(ViewIds.qtd_message_txt);
            TextView header_title = (TextView) dialog.findViewById(ViewIds.qtd_title);
            header_title.setText(AppUtils.getDefaultTitle());
            FrameLayout ok_btn = (FrameLayout) dialog.findViewById(ViewIds.qtd_ok);
            FrameLayout cancel_btn = (FrameLayout) dialog.findViewById(ViewIds.qtd_cancel);

            message_txt.setText(StringResourceIds.agree_dialog_description);
            // This second setText replaces the default title set a few lines above, so the dialog
            // shows the remove-favorite title.
            header_title.setText(StringResourceIds.remove_favorite_item_dialog_title);

            ok_btn.setOnClickListener(v -> removeFavorite(position, dialog , v));
            cancel_btn.setOnClickListener(v -> dismissDialog(dialog, v));
            dialog.show();
        }

        @Override
        public void onClick(View v)
        {
            // NO_POSITION is returned while the row is detached or its data is still changing; the
            // click is ignored then.
            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
                return;

            if (v.getId() == ViewIds.favorite_list_row_remove_btn_img)
                showRemoveDialog(position);
            else if (getFragment(FavoritesAdapter.this)!= null && getFragment(FavoritesAdapter.this).fromSearch)
            {
                FavoritePlace item = (FavoritePlace) getFavorites().get(position);

                // These extra keys are what the receiving screen reads; the longitude travels
                // under "place_lan".
                Intent return_intent = new Intent();
                return_intent.putExtra("address", item.address);
                return_intent.putExtra("place_lat", item.latitude);
                return_intent.putExtra("place_lan", item.longitude);
                return_intent.putExtra("place_id", item.placeId);
                return_intent.putExtra("fav_place_name", item.placeName);
                // The result code 4 is set before finish() so that the caller receives this Intent
                // when the activity closes.
                getFragment(FavoritesAdapter.this).drawerActivity.setResult(4, return_intent);
                getFragment(FavoritesAdapter.this).drawerActivity.finish();
            }
        }
    }

    public static FavoriteListFragment getFragment(FavoritesAdapter favoritesAdapter) {
        return favoritesAdapter.fragment;
    }

    public static ArrayList getFavorites() {
        return favorites;
    }
}
