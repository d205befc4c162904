/*
 * Holds two ordinal-to-case tables. The Direction table uses the same numbering as
 * DirectionSwitchMap, and the AutoScrollMode table maps AUTO_VERTICAL to 1 and AUTO_HORIZONTAL to
 * 2. Any constant whose assignment does not run keeps slot value 0.
 */
package app.sellator.tooltip;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$sellator$tooltip$Direction = new int[Direction.values().length];
    public static final int[] $SwitchMap$app$sellator$tooltip$AutoScrollMode;

    static {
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
        // The final field is assigned here in the static block, once. Its length follows the enum,
        // so a newly added constant gets a slot that stays 0 until it is mapped below.
        $SwitchMap$app$sellator$tooltip$AutoScrollMode = new int[AutoScrollMode.values().length];
        try {
            $SwitchMap$app$sellator$tooltip$AutoScrollMode[AutoScrollMode.AUTO_VERTICAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$app$sellator$tooltip$AutoScrollMode[AutoScrollMode.AUTO_HORIZONTAL.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
    }
}
