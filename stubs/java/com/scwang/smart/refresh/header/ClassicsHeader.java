// Stand-in for SmartRefreshLayout's ClassicsHeader: the colours the layout's spinner takes.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.view.View;

/**
 * Only stores the colours; the library's header also draws a label.
 */
public class ClassicsHeader extends View {
    public int primaryColor;
    public int accentColor;

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader setPrimaryColor(int color) {
        primaryColor = color;
        return this;
    }

    public ClassicsHeader setAccentColor(int color) {
        accentColor = color;
        return this;
    }
}
