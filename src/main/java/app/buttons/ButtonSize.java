package app.buttons;

import compose.b_2;
import k50.a_2;

/**
 * ButtonIconContent switches over all four constants and throws for any other, so a new constant
 * needs a case there.
 */
public enum ButtonSize {
    SMALL,
    SMALLMEDIUM,
    MEDIUM,
    LARGE;

    /**
     * Built once from values() and shared by every getEntries() call.
     */
    private static final a_2 $ENTRIES = b_2.I(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
