// Stand-in for BannerViewPager's ViewStyleSetter (not served by any registry): only the members the app calls.
package com.zhpan.bannerview.provider;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a view to a rounded rectangle through its outline. */
public class ViewStyleSetter {

    private final View view;

    public ViewStyleSetter(View view) {
        this.view = view;
    }

    public void setRoundRect(int radius) {
        setRoundRect((float) radius);
    }

    public void setRoundRect(final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
        view.invalidateOutline();
    }
}
