/*
 * Lists four authentication methods and builds their entries list once, when the class loads.
 */
package app.chargingstations.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthMethod {
    RFID,
    APP,
    TICKET,
    AUTOCHARGE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
