package carfilter;

import compose.CreditCardEntryRoute;

import entries.EnumEntries;

/**
 * Declaration order sets ordinals, which StationFeatureSwitchMap relies on.
 */
public enum StationFeature {
    EnBWStation,
    OtherStation,
    AlwaysOpen,
    Available,
    WithCard,
    WithApp,
    AutoCharge,
    Type2,
    CCS,
    Universal,
    CHAdeMO,
    OtherType;

    private static final EnumEntries $ENTRIES = CreditCardEntryRoute.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
