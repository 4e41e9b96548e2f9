// Stand-in for discrete-scrollview's item transformer (not served by any registry).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /**
     * @param position the item's distance from the centre in item widths, from -1 to 1
     */
    void transformItem(View item, float position);
}
