package app.charging;

import com.bumptech.glide.d_2;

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
    public static final DisableCardContinuation Companion = new DisableCardContinuation();
    /**
     * Every constant except UNKNOWN, in declaration order. A new payment method is only included
     * here if it is added to this list.
     */
    private static final List<PaymentMethod> knownEntries = d_2.F(new PaymentMethod[]{
            MOBILITY_PLUS_CHARGE_CARD, REMOTE, AUTOCHARGE, OTHERS});

    public static final List access$getKnownEntries$cp() {
        return knownEntries;
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
