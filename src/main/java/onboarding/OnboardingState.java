/*
 * The three onboarding stages in declaration order, IN_PROGRESS, WELCOME_REACHED and ONBOARDED,
 * with IN_PROGRESS as the DEFAULT starting value.
 */
package onboarding;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum OnboardingState {
    IN_PROGRESS,
    WELCOME_REACHED,
    ONBOARDED;

    /**
     * Read-only list of the three constants, returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    public static final OnboardingState DEFAULT = IN_PROGRESS;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * The enum's (empty) companion object.
     */
    public static final class Companion {
    }
}
