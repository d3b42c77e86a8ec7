// Stand-in for Tencent LiteAV's TXBeautyManager (served, but it needs native code and a licence this host lacks): only the members the app calls.
// No image processing: every setting is accepted and has no effect.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
    public void setBeautyStyle(int style) {
    }

    public void setBeautyLevel(float level) {
    }

    public void setWhitenessLevel(float level) {
    }

    public void setRuddyLevel(float level) {
    }

    /**
     * These int setters always return 0 and keep no level. The real LiteAV manager applies each
     * level to the camera image.
     */
    public int setEyeScaleLevel(float level) {
        return 0;
    }

    public int setFaceSlimLevel(float level) {
        return 0;
    }

    public int setFaceVLevel(float level) {
        return 0;
    }

    public int setChinLevel(float level) {
        return 0;
    }

    public int setFaceShortLevel(float level) {
        return 0;
    }

    public int setNoseSlimLevel(float level) {
        return 0;
    }

    public int setEyeLightenLevel(float level) {
        return 0;
    }

    public int setToothWhitenLevel(float level) {
        return 0;
    }

    public int setPounchRemoveLevel(float level) {
        return 0;
    }

    public int setWrinkleRemoveLevel(float level) {
        return 0;
    }

    public int setSmileLinesRemoveLevel(float level) {
        return 0;
    }

    public int setForeheadLevel(float level) {
        return 0;
    }

    public int setEyeDistanceLevel(float level) {
        return 0;
    }

    public int setEyeAngleLevel(float level) {
        return 0;
    }

    public int setMouthShapeLevel(float level) {
        return 0;
    }

    public int setNoseWingLevel(float level) {
        return 0;
    }

    public int setNosePositionLevel(float level) {
        return 0;
    }

    public int setLipsThicknessLevel(float level) {
        return 0;
    }

    public int setFaceBeautyLevel(float level) {
        return 0;
    }

    public void setMotionTmpl(String tmplPath) {
    }
}
