/*
 * Builds a table from each AddressType ordinal to a fixed case number, 1 for BUSINESS through 4
 * for UNKNOWN, so a switch can use those numbers instead of ordinals.
 */
package app.ui.compose;

import places.AddressType;

public abstract class AddressTypeSwitchMap {
    /**
     * Indexed by ordinal; slots for constants not listed below stay 0.
     */
    public static final int[] $SwitchMap$places$AddressType;

    static {
        int[] ordinals = new int[AddressType.values().length];
        // Each store has its own try, so a constant missing from the loaded enum
        // (NoSuchFieldError) leaves only its own slot at 0.
        try {
            ordinals[AddressType.BUSINESS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AddressType.TOWN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AddressType.ADDRESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[AddressType.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$places$AddressType = ordinals;
    }
}
