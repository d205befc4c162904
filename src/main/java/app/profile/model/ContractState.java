/*
 * Three contract states, ACTIVE, IN_TERMINATION and TERMINATED; getEntries returns their list,
 * built once at load.
 */
package app.profile.model;

import kotlin.enums.EnumEntriesKt;

public enum ContractState {
    ACTIVE,
    IN_TERMINATION,
    TERMINATED;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
