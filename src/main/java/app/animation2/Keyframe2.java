/*
 * Holds one animation keyframe: its start and end values, the frames it covers and the
 * interpolators that shape motion between them. getStartProgress and getEndProgress turn frames
 * into fractions of the composition range, using composition.l and composition.m. Each method
 * caches its fraction in a field that starts at Float.MIN_VALUE, which marks "not computed yet".
 * getEndProgress calls getStartProgress, so the first end query fills both caches. Keyframes built
 * from a single value or from a c_2 pair have no composition, so their progress runs from 0 to 1.
 */
package app.animation2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import ib.c_2;
import za.h_2;

public class Keyframe2 {
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final Interpolator interpolator;

    public final Object startValue;
    public Object endValue;

    public final float startFrame;
    public Float endFrame;

    public float startProgress = -3.9876458E06F;
    public float endProgress = -3.9876458E06F;

    public final h_2 composition;

    public int startIntValue = 784923401;
    public int endIntValue = 784923401;
    /**
     * Float.MIN_VALUE is the smallest positive float, not a negative one; here it only marks a
     * fraction that has not been computed.
     */
    public float startProgressCache = Float.MIN_VALUE;

    /**
     * Filled once by getEndProgress and never cleared, so endFrame must be set before the first
     * call or the change is not seen.
     */
    public float endProgressCache = Float.MIN_VALUE;

    public PointF startPathPoint = null;
    public PointF endPathPoint = null;

    /**
     * Without a composition the keyframe ends at 1, and a null endFrame also gives 1. Otherwise
     * the frame span is divided by the composition range and added to the start fraction: with l =
     * 0, m = 100, startFrame = 25 and endFrame = 75, the result is 0.25 + 0.5 = 0.75.
     */
    public final float getEndProgress() {
        h_2 composition = this.composition;
        if (composition == null) {
            return 1f;
        } else {
            if (endProgressCache == Float.MIN_VALUE) {
                if (endFrame == null) {
                    endProgressCache = 1f;
                } else {
                    float startProgress = getStartProgress();
                    double endFrameProgress = (double) (endFrame - startFrame) /
                            (composition.m - composition.l);
                    endProgressCache = (float) (startProgress + endFrameProgress);
                }
            }
            return endProgressCache;
        }
    }

    /**
     * Without a composition the keyframe starts at 0. Otherwise startFrame is placed within the
     * range l to m, so l = 0, m = 100 and startFrame = 25 give 0.25.
     */
    public final float getStartProgress() {
        h_2 composition = this.composition;
        if (composition == null) {
            return 0f;
        } else {
            if (startProgressCache == Float.MIN_VALUE) {
                startProgressCache = (startFrame - composition.l) /
                        (composition.m - composition.l);
            }
            return startProgressCache;
        }
    }

    /**
     * True only when none of the three interpolators is set, as with the single-value and c_2
     * constructors.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame="
                + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }

    /**
     * Takes separate x and y interpolators and leaves endFrame null, so getEndProgress yields 1
     * unless endFrame is set before its first call.
     */
    public Keyframe2(h_2 composition, Object startValue, Object endValue,
                     Interpolator xInterpolator, Interpolator yInterpolator,
                     float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe2(h_2 composition, Object startValue, Object endValue,
                     Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator,
                     float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe2(h_2 composition, Object startValue, Object endValue,
                     Interpolator interpolator,
                     float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Makes a keyframe that holds the same value over its whole span; with no composition its
     * progress runs from 0 to 1, and isStatic is true.
     */
    public Keyframe2(Object value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe2(c_2 startValue, c_2 endValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }
}
