/*
 * Holds the twelve shared ChargingStatus entries that destinations list as their features, each
 * built from one MenuItemType value and a second int argument. The fields are static finals set
 * once at class load, and the destination classes read them in their own static blocks.
 */
package app.destinations;

import menu2.MenuItemType;

public abstract class FeatureRegistry {
    public static final app.destinations.ChargingStatus chargingCards;
    public static final app.destinations.ChargingStatus chargingCardsActivate;
    public static final app.destinations.ChargingStatus chargingCardsOrder;
    public static final app.destinations.ChargingStatus chargingHistory;
    /**
     * Used as the single feature of ChargeMonitor, as velriVio is for B2bVelriVio.
     */
    public static final app.destinations.ChargingStatus gardaTra;
    public static final app.destinations.ChargingStatus faqAndContact;
    public static final app.destinations.ChargingStatus invoices;
    public static final app.destinations.ChargingStatus messageCenter;
    public static final app.destinations.ChargingStatus velriVio;
    public static final app.destinations.ChargingStatus overview;
    public static final app.destinations.ChargingStatus permissionSettings;
    /**
     * One shared object: Tarife, TariffDetails and TariffOverview all list this same instance as
     * their feature.
     */
    public static final app.destinations.ChargingStatus tariffs;
    
    static {
        // Four entries pass 1 as the second argument (gardaTra, chargingHistory, tariffs,
        // velriVio) and the other eight pass 0.
        gardaTra = new app.destinations.ChargingStatus(MenuItemType.SUB_ITEM_LOADING_MONITOR.getValue(), 1);
        chargingHistory = new app.destinations.ChargingStatus(MenuItemType.SUB_ITEM_LOADING_HISTORY.getValue(), 1);
        tariffs = new app.destinations.ChargingStatus(MenuItemType.SUB_ITEM_TARIFF.getValue(), 1);
        faqAndContact = new app.destinations.ChargingStatus(MenuItemType.ITEM_FAQ_AND_CONTACT.getValue(), 0);
        invoices = new app.destinations.ChargingStatus(MenuItemType.PATH_INVOICES.getValue(), 0);
        overview = new app.destinations.ChargingStatus(MenuItemType.PATH_OVERVIEW.getValue(), 0);
        permissionSettings = new app.destinations.ChargingStatus(MenuItemType.PATH_PERMISSION_SETTINGS.getValue(), 0);
        velriVio = new app.destinations.ChargingStatus(MenuItemType.SUB_ITEM_MILAGE_RECORDING.getValue(), 1);
        chargingCards = new app.destinations.ChargingStatus(MenuItemType.PATH_CHARGING_CARDS.getValue(), 0);
        chargingCardsOrder = new app.destinations.ChargingStatus(MenuItemType.PATH_CHARGING_CARDS_ORDER.getValue(), 0);
        chargingCardsActivate = new app.destinations.ChargingStatus(MenuItemType.PATH_CHARGING_CARDS_ACTIVATE.getValue(), 0);
        messageCenter = new app.destinations.ChargingStatus(MenuItemType.ITEM_MESSAGE_CENTER.getValue(), 0);
    }
}
