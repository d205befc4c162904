/*
 * Three kinds of dialog, each fixed at declaration with whether it can be cancelled; only
 * DECISION_CANCELLABLE is built with true. getEntries returns the constants as a list built once.
 */
package app.dialog;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DialogType {
    DECISION_CANCELLABLE(true),
    DECISION(false),
    WEB(false);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    private final boolean isCancellable;

    DialogType(boolean isCancellable) {
        this.isCancellable = isCancellable;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final boolean isCancellable() {
        return this.isCancellable;
    }
}
