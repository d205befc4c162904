package checkout;

import compose.CreditCardEntryRoute;

import k50.EnumEntries;

public enum Salutation{
    SALUTATION_MR("MR"),
    SALUTATION_MS("MS"),
    SALUTATION_MX("MX"),
    /**
     * Each constant carries a fixed code string. UNKNOWN carries the text UNKNOWN, not an empty
     * value.
     */
    UNKNOWN("UNKNOWN");

    private static final EnumEntries<Salutation> entries = CreditCardEntryRoute.enumEntries(values());
    private final String value;

    private Salutation(String value$app_productionPlayRelease) {
        this.value = value$app_productionPlayRelease;
    }

    public static EnumEntries<Salutation> getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
