/*
 * Maps each Direction ordinal to a fixed case number: UP is 1, DOWN 2, RIGHT 3 and LEFT 4. A
 * switch can then branch on numbers that stay the same whatever order the constants are declared
 * in.
 */
package app.sellator.tooltip;

public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$app$sellator$tooltip$Direction = new int[Direction.values().length];

    static {
        // Each assignment has its own catch, so a constant missing at run time leaves its slot at
        // 0 instead of stopping class initialization.
        try {
            $SwitchMap$app$sellator$tooltip$Direction[Direction.UP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$app$sellator$tooltip$Direction[Direction.DOWN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$app$sellator$tooltip$Direction[Direction.RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$app$sellator$tooltip$Direction[Direction.LEFT.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
    }
}
