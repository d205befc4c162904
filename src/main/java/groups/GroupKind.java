/*
 * Enum of four group kinds whose entries list is built once from values() during class
 * initialization, alongside a single Companion instance.
 */
package groups;

import compose.CreditCardEntryRoute;

import enums.EnumEntries;

public enum GroupKind {
    ENBW_GROUP,
    DEFAULT_GROUP,
    EXPENSIVE_GROUP,
    UNSUPPORTED;

    private static final EnumEntries $entries;
    public static final Companion Companion;

    static {
        GroupKind[] constants = values();
        $entries = CreditCardEntryRoute.entriesOf(constants);
        Companion = new Companion();
    }

    public static EnumEntries getEntries() {
        return $entries;
    }

}
