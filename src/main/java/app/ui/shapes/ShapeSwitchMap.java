/*
 * Gives CornerShape ordinals case numbers, SQUARE 1 and ROUNDED 2. Each assignment is guarded, so
 * a constant missing at run time leaves its slot 0 without stopping class setup.
 */
package app.ui.shapes;

public abstract class ShapeSwitchMap {
    public static final int[] $SwitchMap$app$ui$shapes$CornerShape = new int[CornerShape.values().length];

    static {
        try {
            $SwitchMap$app$ui$shapes$CornerShape[CornerShape.SQUARE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$ui$shapes$CornerShape[CornerShape.ROUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
