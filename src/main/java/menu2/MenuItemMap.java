package menu2;

import collections.MapUtils;

import core.KeyValuePair;

public abstract class MenuItemMap {
    /**
     * Maps menu items to route keys. Loading station and resilient map both lead to
     * chargingStations. Modules, paths, TNC, debug and separator have no entry.
     */
    public static final Object menuItems = MapUtils.mapOf(new KeyValuePair[] {
            new KeyValuePair(MenuItemType.ITEM_PROFILE, "profile"),
            new KeyValuePair(MenuItemType.SUB_ITEM_LOADING_STATION, "chargingStations"),
            new KeyValuePair(MenuItemType.SUB_ITEM_RESILIENT_MAP, "chargingStations"),
            new KeyValuePair(MenuItemType.SUB_ITEM_LOADING_MONITOR, "gardaTra"),
            new KeyValuePair(MenuItemType.SUB_ITEM_LOADING_HISTORY, "chargingHistory"),
            new KeyValuePair(MenuItemType.SUB_ITEM_TARIFF, "tariffs"),
            new KeyValuePair(MenuItemType.SUB_ITEM_ENBW_COLLECT, "enbwCollect"),
            new KeyValuePair(MenuItemType.SUB_ITEM_CHARGE_AT_HOME, "chargingAtHome"),
            new KeyValuePair(MenuItemType.SUB_ITEM_MILAGE_RECORDING, "recordMileage"),
            new KeyValuePair(MenuItemType.ITEM_FAQ_AND_CONTACT, "support"),
            new KeyValuePair(MenuItemType.ITEM_MESSAGE_CENTER, "news"),
            new KeyValuePair(MenuItemType.ITEM_SETTINGS, "settings"),
            new KeyValuePair(MenuItemType.ITEM_IMPRINT, "impressum")
    });
}
