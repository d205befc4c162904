/*
 * Supplies an animation value for a moment in a keyframe. getValueAt copies its arguments into the
 * single frameInfo object and then calls getValue. By default getValue ignores that state and
 * returns the fixed animationValue.
 */
package app.animation2;

import za.g0_2;

public class ValueCallback2 {
    public final g0_2 animationValue;

    /**
     * One instance is reused on every getValueAt call, so a state passed to getValue is
     * overwritten by the next call.
     */
    public final KeyframeState frameInfo = new KeyframeState();

    public Object getValue(KeyframeState keyframeState) {
        return animationValue;
    }

    // Stores the frame data in the shared state and returns the value for it.
    public final Object getValueAt(
            float startFrame,
            float endFrame,
            Object startValue,
            Object endValue,
            float linearKeyframeProgress,
            float interpolatedKeyframeProgress,
            float overallProgress) {
        frameInfo.startFrame = startFrame;
        frameInfo.endFrame = endFrame;
        frameInfo.startValue = startValue;
        frameInfo.endValue = endValue;
        frameInfo.linearKeyframeProgress = linearKeyframeProgress;
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        frameInfo.overallProgress = overallProgress;
        return getValue(frameInfo);
    }

    public ValueCallback2(g0_2 animationValue) {
        this.animationValue = animationValue;
    }

    public ValueCallback2() {
        // animationValue stays null here, so the base getValue returns null.
        this.animationValue = null;
    }

}
