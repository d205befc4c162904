/*
 * Payment methods. Besides the full entries list there is a knownEntries list that holds every
 * constant except UNKNOWN, in declaration order.
 */
package app.charging;

import kotlin.collections.CollectionsKt;

import kotlin.enums.EnumEntriesKt;

import java.util.List;

import kotlin.enums.EnumEntries;

public enum PaymentMethod {
    MOBILITY_PLUS_CHARGE_CARD,
    REMOTE,
    AUTOCHARGE,
    OTHERS,
    UNKNOWN;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private static final List<PaymentMethod> knownEntries = CollectionsKt.listOf(new PaymentMethod[]{
            MOBILITY_PLUS_CHARGE_CARD, REMOTE, AUTOCHARGE, OTHERS});

    /**
     * Static accessor that lets outside code read the private knownEntries list. It returns the
     * same list instance on every call.
     */
    public static final List access$getKnownEntries$cp() {
        return knownEntries;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
