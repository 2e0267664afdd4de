// Stand-in for DiscreteScrollView's item transformer type
// (com.yarolegovich.discretescrollview.transform), not served by Maven Central.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
