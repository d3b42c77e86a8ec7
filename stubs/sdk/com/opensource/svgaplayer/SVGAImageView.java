// Stand-in for SVGAPlayer's SVGAImageView (not served by any registry): a plain stand-in that draws no animation but reports its end to the callback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows whatever image is set on it. startAnimation "plays" the video item instantly: the
 * callback's onFinished comes on the next main-loop turn, or at once from stopAnimation.
 */
public class SVGAImageView extends AppCompatImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SVGACallback callback;
    private SVGAVideoEntity videoItem;
    private boolean animating;
    private final Runnable finishRunnable = this::finish;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public void startAnimation() {
        if (videoItem == null) {
            return;
        }
        handler.removeCallbacks(finishRunnable);
        animating = true;
        handler.post(finishRunnable);
    }

    public void stopAnimation() {
        handler.removeCallbacks(finishRunnable);
        if (animating) {
            finish();
        }
    }

    private void finish() {
        animating = false;
        if (callback != null) {
            callback.onFinished();
        }
    }
}
