/*
 * Defines three follow states (default, follow and tilted follow), with their entries list built
 * once.
 */
package app.ui6;

import kotlin.enums.EnumEntriesKt;

public enum FollowState {
    DEFAULT_STATE,
    FOLLOW_STATE,
    TILTED_FOLLOW_STATE;

    private static final kotlin.enums.EnumEntries<FollowState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<FollowState> getEntries() {
        return ENTRIES;
    }
}
