package charging.cache;

import compose.CreditCardEntryRoute;

import kotlin.enums.EnumEntries;

public enum PricingType {
    ENBW,
    LIKE_ENBW,
    OTHER,
    UNKNOWN;

    /**
     * Built once at class load; getEntries returns this same object every call.
     */
    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
