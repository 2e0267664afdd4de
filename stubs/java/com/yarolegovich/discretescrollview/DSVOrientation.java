// Stand-in for DiscreteScrollView's DSVOrientation (com.yarolegovich.discretescrollview),
// not served by Maven Central.
package com.yarolegovich.discretescrollview;

import androidx.recyclerview.widget.RecyclerView;

public enum DSVOrientation {
    HORIZONTAL(RecyclerView.HORIZONTAL), VERTICAL(RecyclerView.VERTICAL);

    final int value;

    DSVOrientation(int value) {
        this.value = value;
    }
}
