/*
 * Mutable holder for one keyframe's frames, end values and progress fractions, handed to value
 * callbacks.
 */
package app.animation2;

public final class KeyframeState {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float linearKeyframeProgress;
    public float interpolatedKeyframeProgress;
    public float overallProgress;
}
