// Stand-in for SmartRefreshLayout's ClassicsFooter: its colours.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.view.View;

/**
 * Only stores the colours; the library's footer also draws a label.
 */
public class ClassicsFooter extends View {
    public int primaryColor;
    public int accentColor;

    public ClassicsFooter(Context context) {
        super(context);
    }

    public ClassicsFooter setPrimaryColor(int color) {
        primaryColor = color;
        return this;
    }

    public ClassicsFooter setAccentColor(int color) {
        accentColor = color;
        return this;
    }
}
