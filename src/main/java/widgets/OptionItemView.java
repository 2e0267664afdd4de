/*
 * Builds one drawer row in code as a horizontal LinearLayout: a 24dp icon, a title that fills the
 * width left over, and a detail text that stays hidden until setDetails is called. The padding is
 * 12dp on every side, and the same value spaces the title from its neighbours.
 */
package widgets;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ir.lorrilix.passenger.utils.AppUtils;
import ir.lorrilix.passenger.utils.BoldTextView;

/**
 * One row of the drawer menu, built in code: an icon, a title and an optional detail text.
 */
public class OptionItemView extends LinearLayout {
    /**
     * The child views are public, so callers can style or read them directly as well as through
     * the setters below.
     */
    public ImageView icon;
    public BoldTextView title;
    public BoldTextView details;

    public OptionItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = AppUtils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(AppUtils.dpToPx(24), AppUtils.dpToPx(24)));
        title = new BoldTextView(context);
        title.setPadding(padding, 0, padding, 0);
        // A width of 0 with weight 1 gives the title all the space the icon and details leave, so
        // a long title wraps instead of pushing the details off the row.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        details = new BoldTextView(context);
        // GONE rather than INVISIBLE, so a row without details takes no space for them.
        details.setVisibility(GONE);
        addView(details, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    // an icon of 0 leaves the row without one
    public void setContent(String text, int iconRes) {
        title.setText(text);
        // Only a nonzero resource id replaces the image; passing 0 leaves whatever image the icon
        // already had.
        if (iconRes != 0) icon.setImageResource(iconRes);
    }

    public void setDetails(String text) {
        details.setText(text);
        // Once shown, the details stay visible, since nothing in this class hides them again.
        details.setVisibility(VISIBLE);
    }

    public void setbackground(int color) {
        setBackgroundColor(color);
    }

    public void setItemTextColor(int color) {
        title.setTextColor(color);
    }
}
