/*
 * Salutations, each carrying a string returned by getValue; UNKNOWN carries the string UNKNOWN, so
 * every constant has a non-null value.
 */
package checkout;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum Salutation{
    SALUTATION_MR("MR"),
    SALUTATION_MS("MS"),
    SALUTATION_MX("MX"),
    UNKNOWN("UNKNOWN");

    private static final EnumEntries<Salutation> entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    private Salutation(String value) {
        this.value = value;
    }

    public static EnumEntries<Salutation> getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
