package menu2

import com.bravara.ev.R

/**
 * Declaration order fixes each entry's ordinal and the order returned by values().
 */
enum class MenuEntry(
    tag: MenuItemType,
    labelResId: Int,
    iconResId: Int,
    badgeValue: String? = null,
    badgeColor: Int? = null,
) {
    /**
     * MAP and RESILIENT_MAP share the same icon.
     */
    MAP(MenuItemType.MODULE_LS, R.string.menu_finder_charge_map_title, R.drawable.ic24_chargepoint),
    RESILIENT_MAP(MenuItemType.SUB_ITEM_RESILIENT_MAP, R.string.menu_finder_resilient_map_title, R.drawable.ic24_chargepoint),
    CHARGING_MONITOR(MenuItemType.SUB_ITEM_LOADING_MONITOR, R.string.menu_finder_charge_monitor_title, R.drawable.ic24_charge_charging),
    HISTORY(MenuItemType.SUB_ITEM_LOADING_HISTORY, R.string.menu_finder_charge_history_title, R.drawable.ic24_list_view),
    TARIFFS(MenuItemType.SUB_ITEM_TARIFF, R.string.menu_finder_tariffs_title, R.drawable.ic24_chargecard),
    ENBW_COLLECT(MenuItemType.SUB_ITEM_ENBW_COLLECT, R.string.menu_finder_enbw_collect_title, R.drawable.ic24_enbw_collect),
    /**
     * These two entries take their labels from the charge-for-work strings.
     */
    CHARGE_AT_HOME(MenuItemType.SUB_ITEM_CHARGE_AT_HOME, R.string.menu_charge_for_work_charge_at_home, R.drawable.ic24_home_2_electric),
    MILAGE_RECORDING(MenuItemType.SUB_ITEM_MILAGE_RECORDING, R.string.menu_charge_for_work_record_mileage, R.drawable.ic24_milage_recording),
    HELP_CONTACT(MenuItemType.ITEM_FAQ_AND_CONTACT, R.string.menu_faq_and_feedback_title, R.drawable.ic24_help),
    NEWS(MenuItemType.ITEM_MESSAGE_CENTER, R.string.menu_message_center_title, R.drawable.ic24_inbox),
    SETTINGS(MenuItemType.ITEM_SETTINGS, R.string.menu_settings_title, R.drawable.ic24_settings),
    IMPRINT(MenuItemType.ITEM_IMPRINT, R.string.menu_imprint_title, R.drawable.ic24_info),
    /**
     * DEBUG uses the app name as its label.
     */
    DEBUG(MenuItemType.ITEM_DEBUG, R.string.app_name, R.drawable.ic24_bug),
    /**
     * SEPARATOR has 0 as label and icon, which is not a valid resource id, so it must not be
     * resolved as one.
     */
    SEPARATOR(MenuItemType.SEPARATOR, 0, 0);

    val tag: MenuItemType
    val labelResId: Int
    val iconResId: Int
    /**
     * No entry passes a badge, so both badge fields are null for all entries.
     */
    val badgeValue: String?
    val badgeColor: Int?

    init {
        this.tag = tag
        this.labelResId = labelResId
        this.iconResId = iconResId
        this.badgeValue = badgeValue
        this.badgeColor = badgeColor
    }

    /**
     * Each call creates a new MenuItem from the fixed entry values.
     */
    fun toMenuItem(): MenuItem {
        return MenuItem(tag, labelResId, iconResId, badgeValue, badgeColor)
    }
}
