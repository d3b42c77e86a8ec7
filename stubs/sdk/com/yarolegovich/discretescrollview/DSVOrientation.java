// Stand-in for DiscreteScrollView's DSVOrientation (not served by any registry): only the members the app calls.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
