/*
 * Static table that maps a ButtonVariant ordinal to the case number a switch over the variant
 * uses.
 */
package app.invoice.ui3;

public abstract class ButtonVariantSwitchMap {
    // Maps enum ordinals to the case labels of switches over ButtonVariant
    public static final int[] $SwitchMap$buttons$ButtonVariant;

    static {
        int[] ordinals = new int[ButtonVariant.values().length];
        try {
            // Case numbers follow SECONDARY, PRIMARY, TERTIARY, not declaration order, so
            // PRIMARY's ordinal 0 maps to 2. A constant missing at runtime leaves its slot 0.
            ordinals[ButtonVariant.SECONDARY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ButtonVariant.PRIMARY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ButtonVariant.TERTIARY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$buttons$ButtonVariant = ordinals;
    }
}
