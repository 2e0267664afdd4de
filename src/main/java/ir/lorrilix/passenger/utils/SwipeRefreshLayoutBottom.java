package ir.lorrilix.passenger.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-load-more layout under the lists; a SwipeRefreshLayout with its listener.
 */
public class SwipeRefreshLayoutBottom extends SwipeRefreshLayout {

    public SwipeRefreshLayoutBottom(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
