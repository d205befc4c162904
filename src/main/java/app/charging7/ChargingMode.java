package app.charging7;

import enumsupport.EnumEntriesFactory;

public enum ChargingMode {
    CHARGING_POWER,
    PRICE;

    /**
     * Built once, from values(), when the enum class initialises.
     */
    private static final k50.a_2 $ENTRIES = EnumEntriesFactory.create(values());

    public static k50.a_2 getEntries() {
        return $ENTRIES;
    }
}
