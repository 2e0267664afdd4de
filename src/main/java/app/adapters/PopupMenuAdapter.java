/*
 * Builds popup menu rows in code for a list of OptionItem entries shown in a ReserveSheet. Each
 * row is a single-line, right-aligned BoldTextView with the item's icon and title, and its
 * position is stored in the view's tag. On a click, that position picks the action. Positions 0
 * and 1 dismiss the sheet and pass 0 or 4 to MainActivity.setPanelState. Any other position does
 * nothing.
 */
package app.adapters;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import app.dialog.ReserveSheet;
import app.resources.ColorResources;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.models.OptionItem;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;

public class PopupMenuAdapter extends BaseAdapter implements View.OnClickListener {
    public MainActivity activity;
    public ArrayList items;
    public ReserveSheet dialog;

    public PopupMenuAdapter(MainActivity activity , ReserveSheet dialog, ArrayList items)
    {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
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
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BoldTextView item_txt = new BoldTextView(activity);
        item_txt.setBackgroundColor(ContextCompat.getColor(activity , ColorResources.white));
        item_txt.setTextColor(Color.DKGRAY);
        item_txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        item_txt.setLines(1);
        item_txt.setMaxLines(1);
        item_txt.setSingleLine(true);
        item_txt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // AbsListView.LayoutParams is used because the row's parent is a list view; the row fills
        // the width and wraps its content in height.
        item_txt.setLayoutParams(new AbsListView.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));

        // The item's icon id goes in the third slot and 0 in the other slots.
        item_txt.setDrawableResources(0 , 0 , ((OptionItem)items.get(position)).getIcon() , 0);
        // 20dp of padding on the right side and 13dp between the icon and the text.
        item_txt.setPadding(AppUtils.dpToPx(0) , AppUtils.dpToPx(15) , AppUtils.dpToPx(20) , AppUtils.dpToPx(15));
        item_txt.setCompoundDrawablePadding(AppUtils.dpToPx(13));


        item_txt.setText(((OptionItem)items.get(position)).getTitle());

        TypedValue outValue = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        // Replaces the white background set earlier with the theme's selectable background, which
        // gives touch feedback.
        item_txt.setBackgroundResource(outValue.resourceId);

        item_txt.setTag(position);
        item_txt.setOnClickListener(this);

        return item_txt;
    }

    @Override
    public void onClick(View view)
    {
        int pos = (int) view.getTag();

        // The switch depends on list order, so reordering items changes which action each row
        // triggers.
        switch (pos){
            case 0 :
                dialog.dismiss();
                activity.setPanelState(0);
                break;
            case 1 :
                dialog.dismiss();
                activity.setPanelState(4);
                break;
        }
    }
}
