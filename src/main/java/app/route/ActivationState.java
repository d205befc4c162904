/*
 * Three activation modes, INACTIVE, ACTIVE and FOLLOW_ME; getEntries returns them as a list built
 * once.
 */
package app.route;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ActivationState {
    INACTIVE,
    ACTIVE,
    FOLLOW_ME;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }

}
