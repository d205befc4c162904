/*
 * Lists the two charging product kinds, point and card, and exposes them as an EnumEntries list
 * that is built once when the class loads.
 */
package app.camera2;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import java.io.Serializable;

public enum ChargingProductType implements Serializable {
    CHARGING_POINT,
    CHARGING_CARD;

    private static final /* synthetic */ EnumEntries $ENTRIES;

    static {
        $ENTRIES = EnumEntriesKt.enumEntries(ChargingProductType.values());
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
