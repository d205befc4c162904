/*
 * Maps 13 MenuItemType constants to string keys; the other constants, such as the module, path and
 * separator entries, have no key, so looking them up returns null.
 */
package menu2;

import kotlin.collections.MapsKt;

import kotlin.Pair;

public abstract class MenuItemMap {
    /**
     * The loading-station and resilient-map items share the key chargingStations, so the mapping
     * cannot be inverted uniquely. The field is declared as Object, so callers must cast it before
     * use.
     */
    public static final Object menuItems = MapsKt.mapOf(new Pair[] {
            new Pair(MenuItemType.ITEM_PROFILE, "profile"),
            new Pair(MenuItemType.SUB_ITEM_LOADING_STATION, "chargingStations"),
            new Pair(MenuItemType.SUB_ITEM_RESILIENT_MAP, "chargingStations"),
            new Pair(MenuItemType.SUB_ITEM_LOADING_MONITOR, "gardaTra"),
            new Pair(MenuItemType.SUB_ITEM_LOADING_HISTORY, "chargingHistory"),
            new Pair(MenuItemType.SUB_ITEM_TARIFF, "tariffs"),
            new Pair(MenuItemType.SUB_ITEM_ENBW_COLLECT, "enbwCollect"),
            new Pair(MenuItemType.SUB_ITEM_CHARGE_AT_HOME, "chargingAtHome"),
            new Pair(MenuItemType.SUB_ITEM_MILAGE_RECORDING, "recordMileage"),
            new Pair(MenuItemType.ITEM_FAQ_AND_CONTACT, "support"),
            new Pair(MenuItemType.ITEM_MESSAGE_CENTER, "news"),
            new Pair(MenuItemType.ITEM_SETTINGS, "settings"),
            new Pair(MenuItemType.ITEM_IMPRINT, "impressum")
    });
}
