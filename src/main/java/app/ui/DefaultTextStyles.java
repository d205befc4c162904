/*
 * Exposes ShapeScale shapes under numbered names, from extraSmall up to extraExtraLarge, plus the
 * full corner shape. The static initializer also makes a call into the Glide library with argument
 * 100 when the class loads.
 */
package app.ui;

import app.shapes.CornerShape;
import app.shapes.RoundedShape;
import app.tokens.ShapeScale;

public abstract class DefaultTextStyles {

    public static final RoundedShape textStyleOne = ShapeScale.extraSmall;
    public static final RoundedShape textStyleTwo = ShapeScale.small;
    public static final RoundedShape textStyleThree = ShapeScale.medium;
    public static final RoundedShape textStyleFour = ShapeScale.large;
    public static final RoundedShape textStyleFive = ShapeScale.largeIncreased;
    public static final RoundedShape textStyleSix = ShapeScale.extraLarge;
    public static final RoundedShape textStyleSeven = ShapeScale.extraLargeIncreased;
    public static final RoundedShape textStyleEight = ShapeScale.extraExtraLarge;
    /**
     * Unlike the eight fields above, this one is a CornerShape rather than a RoundedShape.
     */
    public static final CornerShape textStyleShape = ShapeScale.full;
    static {
        com.bumptech.glide.d_2.f(100);
    }
}
