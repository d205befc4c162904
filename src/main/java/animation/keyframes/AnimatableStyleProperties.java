/*
 * Holds twelve animatable parts of a style as final fields, each set once by the constructor, plus
 * a mutable initialized flag that starts false. The no-argument constructor leaves every part
 * null. The ib.b_2 method a() returns null whatever its arguments, so callers get nothing built
 * from these parts through it.
 */
package animation.keyframes;

import za.h_2;
import za.v_2;

public final class AnimatableStyleProperties implements ib.b_2 {
    /**
     * The only non-final field, so it can change after construction; the constructor sets it to
     * false.
     */
    public boolean initialized;
    public final KeyframeFactory opacity;
    public final AnimatableListFactory position;
    public final AnimatableListFactory positionX;
    public final AnimatableListFactory positionY;
    public final AnimatableValue animatableValue;
    public final AnimatableListFactory rotation;
    public final KeyframeFactory scale;
    public final AnimatableListFactory skew;
    public final AnimatableListFactory skewAngle;
    public final AnimatableListFactory anchorPoint;
    public final AnimatableListFactory startOpacity;
    public final bb.c_2 shapeData;

    @Override
    public final bb.d_2 a(v_2 lottieDrawable, h_2 layer, jb.b_2 animatableFactory) {
        return null;
    }

    public AnimatableStyleProperties() {
        // Passes null for all twelve parts, so every field except initialized is null.
        this(null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * The parameter order differs from the field declaration order. Each argument is stored in the
     * field of the same name, so callers must follow this signature: shapeData first, then
     * animatableValue, opacity, rotation and so on.
     */
    public AnimatableStyleProperties(bb.c_2 shapeData, AnimatableValue animatableValue, KeyframeFactory opacity, AnimatableListFactory rotation, KeyframeFactory scale, AnimatableListFactory skew, AnimatableListFactory skewAngle, AnimatableListFactory anchorPoint, AnimatableListFactory position, AnimatableListFactory positionX, AnimatableListFactory positionY, AnimatableListFactory startOpacity) {
        this.shapeData = shapeData;
        this.animatableValue = animatableValue;
        this.opacity = opacity;
        this.rotation = rotation;
        this.scale = scale;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.positionX = positionX;
        this.positionY = positionY;
        this.startOpacity = startOpacity;
        this.initialized = false;
    }
}
