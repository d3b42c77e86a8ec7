/*
 * Gives each of the four SVGACallback methods an empty body, so a subclass overrides only the
 * callbacks it needs.
 */
package com.syvidex.store.utils;

import com.opensource.svgaplayer.SVGACallback;

/**
 * SVGACallback的空实现，只覆盖需要的方法
 */
public abstract class SimpleSVGACallback implements SVGACallback {

    @Override
    public void onPause() {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int frame, double percentage) {

    }
}
