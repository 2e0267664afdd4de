/*
 * Backs a ListView of PlaceInfo options. getView builds a new OptionItemView for every row instead
 * of reusing convertView, and stores the row position in the view's tag. A click reads that tag
 * back, looks up the PlaceInfo and asks MainActivity to open the menu item named by its
 * description.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import widgets.OptionItemView;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.models.PlaceInfo;

import java.util.ArrayList;

public class OptionListAdapter extends BaseAdapter implements View.OnClickListener
{
    public MainActivity activity;
    public ArrayList items = new ArrayList();

    public OptionListAdapter(MainActivity activity)
    {
        this.activity = activity;
    }

    public void setItems(ArrayList items)
    {
        // The given list is kept as is, not copied, so later changes to it show up on the next
        // redraw.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        return false;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        OptionItemView view = new OptionItemView(activity);
        PlaceInfo obj = (PlaceInfo) items.get(position);
        view.setContent(obj.getTitle(), obj.getSortOrder());
        // onClick relies on this tag being an Integer position.
        view.setTag(position);
        // An empty label, a count of 0 or a code of 0 leaves the row's default details, background
        // or text color in place.
        if (!obj.getLabel().equals(""))
            view.setDetails(obj.getLabel());
        if (obj.getCount() != 0)
            view.setbackground(obj.getCount());
        if (obj.getCode() != 0)
            view.setItemTextColor(obj.getCode());
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v)
    {

        // Position comes from the tag set in getView, so it matches the row that was built.
        PlaceInfo place = (PlaceInfo) getItem((int) v.getTag());
        activity.openMenuItem(place.getDescription(), false);
    }
}
