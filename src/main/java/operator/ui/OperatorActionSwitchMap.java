/*
 * Lookup table from an OperatorActionType ordinal to a 1-based branch number for switches.
 * ACTIVATE_ALL gives 1, DESELECT_ALL gives 2, and any slot left unset reads 0.
 */
package operator.ui;

public abstract class OperatorActionSwitchMap {
    public static final int[] WhenMappings;

    static {
        int[] mapping = new int[OperatorActionType.values().length];
        // A constant missing at runtime is skipped.
        try {
            mapping[OperatorActionType.ACTIVATE_ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[OperatorActionType.DESELECT_ALL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        WhenMappings = mapping;
    }
}
