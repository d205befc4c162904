/*
 * An AnimatableValue built from two separate list factories, x and y, which createAnimation
 * combines into one o_2.
 */
package animation.keyframes;

import cb.o_2;

import java.util.List;

public final class SplitDimensionValue implements AnimatableValue {
    public final AnimatableListFactory xValue;
    public final AnimatableListFactory yValue;

    public SplitDimensionValue(AnimatableListFactory xValue, AnimatableListFactory yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public List getKeyframes() {
        // Always throws, because the value is split across two factories and has no single
        // keyframe list.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isAnimated() {
        // True only when d() is true for both x and y; a single true gives false.
        return this.xValue.d() && this.yValue.d();
    }

    @Override
    public cb.e_2 createAnimation() {
        return new o_2(this.xValue.a(), this.yValue.a());
    }
}
