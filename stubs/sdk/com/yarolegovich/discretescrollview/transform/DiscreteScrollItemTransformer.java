// Stand-in for DiscreteScrollView's DiscreteScrollItemTransformer (not served by any registry): only the members the app calls.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position: distance of the item's centre from the view's centre in item sizes (0 = current). */
    void transformItem(View item, float position);
}
