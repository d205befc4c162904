/*
 * Menu entries grouped as modules, top-level items, sub-items, navigation paths and a separator,
 * each carrying a fixed string identifier returned by getValue; the entries list is built once at
 * class init.
 */
package menu2;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum MenuItemType {
    MODULE_LS("mod_ls"),
    MODULE_CH("mod_ch"),
    MODULE_B2B("mod_b2b"),

    ITEM_PROFILE("profile"),

    SUB_ITEM_LOADING_STATION("si_ls"),
    SUB_ITEM_RESILIENT_MAP("resilient_map"),
    SUB_ITEM_LOADING_MONITOR("ls_loading_monitor"),

    SUB_ITEM_LOADING_HISTORY("ls_loading_history"),
    SUB_ITEM_TARIFF("ls_tariff"),
    SUB_ITEM_CHARGE_AT_HOME("b2b_charge_at_home"),
    SUB_ITEM_MILAGE_RECORDING("b2b_milage_recording"),
    SUB_ITEM_ENBW_COLLECT("i_enbw_collect"),

    ITEM_FAQ_AND_CONTACT("i_faq_and_contact"),
    ITEM_IMPRINT("i_imprint"),
    ITEM_TNC("i_tnc"),
    ITEM_MESSAGE_CENTER("i_message_center"),
    ITEM_SETTINGS("i_settings"),
    ITEM_DEBUG("i_debug"),

    PATH_OVERVIEW("p_overview"),
    PATH_INVOICES("p_invoices"),
    PATH_PERMISSION_SETTINGS("p_permission_settings"),
    PATH_CHARGING_CARDS("p_charging_cards"),
    PATH_CHARGING_CARDS_ORDER("p_charging_cards_order"),
    PATH_CHARGING_CARDS_ACTIVATE("p_charging_cards_activate"),

    SEPARATOR("");

    private static final EnumEntries $entries;
    /**
     * This is set once per constant and never changed; all 25 identifiers are distinct, so each
     * one names exactly one constant.
     */
    private final String value;

    static {
        MenuItemType[] constants = values();
        $entries = EnumEntriesKt.enumEntries(constants);
    }

    /**
     * The list is cached at class init, so repeated calls return the same list.
     */
    public static EnumEntries getEntries() {
        return $entries;
    }

    private MenuItemType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

}
