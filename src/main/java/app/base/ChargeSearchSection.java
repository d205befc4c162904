package app.base;

import com.bravara.ev.R;

import kotlin.enums.EnumEntriesKt;

/**
 * Represents a section in the charge map search view.
 *
 * @property descriptionResId The resource ID of the title corresponding to the section.
 *
 */
public enum ChargeSearchSection {
    /**
     * Declaration order, most recent to oldest, is also the ordinal and entry order, so it decides
     * the order in which sections are iterated.
     */
    TODAY(R.string.charge_map_search_section_today_title),
    YESTERDAY(R.string.charge_map_search_section_yesterday_title),
    THIS_WEEK(R.string.charge_map_search_section_this_week_title),
    LAST_WEEK(R.string.charge_map_search_section_last_week_title),
    THIS_MONTH(R.string.charge_map_search_section_this_month_title),
    LAST_MONTH(R.string.charge_map_search_section_last_month_title),
    OLDER_2_MONTH(R.string.charge_map_search_section_two_months_ago_title);

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The resource ID of the title corresponding to the section.
     */
    private final int descriptionResId;

    /**
     * Each constant holds the string resource id of its title, returned by getDescriptionResId.
     */
    ChargeSearchSection(int descriptionResId) {
        this.descriptionResId = descriptionResId;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns the resource ID of the title corresponding to the section.
     */
    public final int getDescriptionResId() {
        return this.descriptionResId;
    }
}
