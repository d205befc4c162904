/*
 * Names three view transitions (slide in, alpha fade and slide out), with their entries list
 * cached.
 */
package app.ui6;

import kotlin.enums.EnumEntriesKt;

public enum TransitionType {
    SLIDE_IN,
    ALPHA_FADE,
    SLIDE_OUT;

    private static final kotlin.enums.EnumEntries<TransitionType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<TransitionType> getEntries() {
        return ENTRIES;
    }
}
