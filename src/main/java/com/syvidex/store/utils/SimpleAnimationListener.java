/*
 * Gives each of the three Animation.AnimationListener callbacks an empty body, so a subclass
 * overrides only the ones it needs.
 */
package com.syvidex.store.utils;

import android.view.animation.Animation;

/**
 * AnimationListener的空实现，只覆盖需要的方法
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
