package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a screen shown over the map is laid out in (the comment screen's root).
 */
public class TopTravelPopup extends FrameLayout {

    public TopTravelPopup(Context context) {
        super(context);
    }

    public TopTravelPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
