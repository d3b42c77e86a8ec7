// Stand-in for MagicIndicator's FragmentContainerHelper (not served by any registry): only the members the app calls.
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** Drives MagicIndicators without a ViewPager (e.g. tabs switching fragments or scroll sections). */
public class FragmentContainerHelper {

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private ValueAnimator mScrollAnimator;
    private int mLastSelectedIndex;
    private int mDuration = 150;

    public FragmentContainerHelper() {
    }

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (mLastSelectedIndex == selectedIndex) return;
        if (smooth) {
            float from = mLastSelectedIndex;
            if (mScrollAnimator != null) {
                from = (float) mScrollAnimator.getAnimatedValue();
                mScrollAnimator.removeAllListeners();
                mScrollAnimator.removeAllUpdateListeners();
                mScrollAnimator.cancel();
                mScrollAnimator = null;
            } else {
                dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
            }
            dispatchPageSelected(selectedIndex);
            final ValueAnimator animator = ValueAnimator.ofFloat(from, selectedIndex);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(mDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float positionOffsetSum = (float) animation.getAnimatedValue();
                    int position = (int) positionOffsetSum;
                    dispatchPageScrolled(position, positionOffsetSum - position, 0);
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mScrollAnimator == animator) mScrollAnimator = null;
                    dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                }
            });
            mScrollAnimator = animator;
            animator.start();
        } else {
            if (mScrollAnimator != null) {
                mScrollAnimator.removeAllListeners();
                mScrollAnimator.removeAllUpdateListeners();
                mScrollAnimator.cancel();
                mScrollAnimator = null;
            }
            dispatchPageSelected(selectedIndex);
            dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
            dispatchPageScrolled(selectedIndex, 0, 0);
        }
        mLastSelectedIndex = selectedIndex;
    }

    private void dispatchPageSelected(int pageIndex) {
        for (MagicIndicator magicIndicator : mMagicIndicators) magicIndicator.onPageSelected(pageIndex);
    }

    private void dispatchPageScrollStateChanged(int state) {
        for (MagicIndicator magicIndicator : mMagicIndicators) magicIndicator.onPageScrollStateChanged(state);
    }

    private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }
}
