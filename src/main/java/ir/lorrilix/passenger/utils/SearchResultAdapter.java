/*
 * List adapter that shows SearchAddressItem rows by their serviceTitle and passes a tapped row to
 * the host screen. A MainActivity host gets gpsEnabled set and selectSearchLocation called. Any
 * other host is cast to FavoriteLocationViewerActivity and gets locationRequested set and
 * onPlaceSelected called, each with the item's serviceTitle, mname, imageUrl and id.
 */
package ir.lorrilix.passenger.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivity;
import ir.lorrilix.passenger.activities.MainActivity;
import app.resources.ViewIds;

import java.util.ArrayList;

public class SearchResultAdapter extends ArrayAdapter {
    public Activity activity;
    public int layoutResId;
    /**
     * The same list handed to ArrayAdapter; getView reads rows from it directly.
     */
    public ArrayList items;

    public SearchResultAdapter(Activity activity, int layoutResId, ArrayList items) {
        super(activity, layoutResId, items);
        this.layoutResId = layoutResId;
        this.activity     = activity;
        this.items    = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        try {
            // Reuses a recycled row when given one; it inflates with attach false because the list
            // attaches rows itself.
            if (v == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                v = inflater.inflate(layoutResId, parent, false);
            }
            // Elements must be SearchAddressItem; any other type throws ClassCastException, which
            // is caught below, leaving the row without text or a click handler.
            final SearchAddressItem item=(SearchAddressItem) items.get(position);
            TextView lblName = v.findViewById(ViewIds.search_row_address);
            lblName.setText(item.serviceTitle);
            // The listener is replaced on every bind, so a recycled row acts on the item now shown
            // in it.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is set before the selection call, so the host sees it while
                    // handling the chosen place.
                    if(activity instanceof MainActivity){
                        ((MainActivity) activity).gpsEnabled = true;
                        ((MainActivity) activity).selectSearchLocation(item.serviceTitle, item.mname, item.imageUrl, item.id);
                    }else{
                        ((FavoriteLocationViewerActivity) activity).locationRequested = true;
                        ((FavoriteLocationViewerActivity) activity).onPlaceSelected(item.serviceTitle, item.mname, item.imageUrl, item.id);
                    }
                }
            });
        }catch (NullPointerException ne){
            // Errors are only printed and the row is still returned, so one bad item does not
            // break the list.
            ne.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }
}
