/*
 * Fills an array indexed by NavigationItem ordinal once, when the class loads. The listed
 * constants get case numbers 1 through 22 in the order written, from MODULE_LS as 1 to
 * PATH_CHARGING_CARDS_ACTIVATE as 22. Any constant not listed keeps 0.
 */
package app.navigation.menu;

import app.navigation.items.NavigationItem;

// Ordinal lookup table for switches over NavigationItem
public abstract class NavigationItemMapping {
    public static final int[] $SwitchMap$app$navigation$items$NavigationItem;

    static {
        // The length follows the run-time constant count, so every ordinal is an index. Case
        // numbers come from position in this list, not from ordinal: SUB_ITEM_RESILIENT_MAP gets 2
        // whatever its ordinal is.
        int[] ordinals = new int[NavigationItem.values().length];
        // Each store has its own try. A constant absent at run time raises NoSuchFieldError, which
        // is swallowed, so only that slot stays 0 and all the following stores still run.
        try {
            ordinals[NavigationItem.MODULE_LS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.SUB_ITEM_RESILIENT_MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.SUB_ITEM_LOADING_MONITOR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.SUB_ITEM_CHARGE_AT_HOME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.SUB_ITEM_MILAGE_RECORDING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // PATH_INVOICES gets 6 while the other PATH_ constants get 18 to 22, so the numbers
            // follow this list's order rather than any grouping by name prefix.
            ordinals[NavigationItem.PATH_INVOICES.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.SUB_ITEM_TARIFF.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.MODULE_B2B.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.SUB_ITEM_LOADING_HISTORY.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.SUB_ITEM_ENBW_COLLECT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.ITEM_FAQ_AND_CONTACT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.ITEM_MESSAGE_CENTER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // The numbers run from 1 to 22 with no gaps or repeats, so each listed constant has
            // its own case number. ITEM_SETTINGS, for example, is 13.
            ordinals[NavigationItem.ITEM_SETTINGS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.ITEM_TNC.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.ITEM_IMPRINT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.ITEM_DEBUG.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.ITEM_PROFILE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.PATH_OVERVIEW.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.PATH_PERMISSION_SETTINGS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.PATH_CHARGING_CARDS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.PATH_CHARGING_CARDS_ORDER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NavigationItem.PATH_CHARGING_CARDS_ACTIVATE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        // The field is set only after all 22 stores have been attempted.
        $SwitchMap$app$navigation$items$NavigationItem = ordinals;
    }
}
