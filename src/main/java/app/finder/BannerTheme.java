package app.finder;

import compose.CreditCardEntryRoute;

public enum BannerTheme {
    DARK,
    LIGHT,
    NEUTRAL,
    DARK_WEAK,
    LIGHT_WEAK;

    /**
     * Built once from values(), in declaration order.
     */
    private static final k50.a_2 $ENTRIES = CreditCardEntryRoute.enumEntries(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
