/*
 * Builds a table that maps each EntityPropertyLocation constant's ordinal to a case number (1, 2
 * or 3), so a switch over that enum can branch on plain ints.
 */
package app.actions;

public abstract class CarStatusSwitchMap {
    public static final int[] $SwitchMap$app$actions$EntityPropertyLocation;

    static {
        int length = EntityPropertyLocation.values().length;
        int[] mapping = new int[length];
        // If a constant is missing at runtime, NoSuchFieldError is swallowed and that slot stays
        // 0.
        try {
            mapping[EntityPropertyLocation.CAR_SELECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[EntityPropertyLocation.CAR_NOT_SELECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            mapping[EntityPropertyLocation.CAR_FETCH_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$app$actions$EntityPropertyLocation = mapping;
    }
}
