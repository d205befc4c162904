package app.invoice2;

import kotlin.enums.EnumEntriesKt;

/**
 * This is the enum class for CardBrand. It defines the different types of card brands, such as VISA, MASTERCARD, DEBIT, UNKNOWN, OTHER, ONINVOICE, and AMEX.
 *
 * The CardBrand enum provides a convenient way to represent and handle different types of card brands within the application code.
 */
public enum  CardBrand {
    VISA,
    MASTERCARD,
    DEBIT,
    UNKNOWN,
    OTHER,
    ONINVOICE,
    AMEX;

    /**
     * Built once from values(), so entries follow declaration order; reordering the constants
     * changes both the ordinals and the entry order.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
