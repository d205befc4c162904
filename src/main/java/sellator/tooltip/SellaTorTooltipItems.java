/*
 * Fixed list of eight tooltip definitions, built once when the class is loaded. Each entry pairs
 * an anchor key with title and description string resources and an optional drawable. It also has
 * a Side, an Alignment and a dotted key string.
 */
package sellator.tooltip;

import com.bravara.ev.R;

import app.cache2.Alignment;
import app.cache2.Side;
import app.cache2.TooltipDefinition;

import java.util.List;

public abstract class SellaTorTooltipItems {
    public static final List tooltips;

    static {
        // List order is the array order: menu, nearby, charge, search, filter, quick, map,
        // location. Only the menu entry has a null icon. The first four use TOP or BOTTOM sides
        // with START, END, CENTER and START alignment. The last four all use Side.END with
        // Alignment.START. ArraysKt.asList wraps this array, so a new tooltip means a new array
        // element here.
        tooltips = kotlin.collections.ArraysKt.asList(new TooltipDefinition[]{new TooltipDefinition("anchor_menu_button", R.string.charge_map_tips_menu_title, R.string.charge_map_tips_menu_description, null, Side.TOP, Alignment.START, "charge_map.tooltip.menu"), new TooltipDefinition("anchor_nearby_button", R.string.charge_map_tips_recommendation_title, R.string.charge_map_tips_recommendation_description, Integer.valueOf(R.drawable.ic24_chargepoint), Side.BOTTOM, Alignment.END, "charge_map.tooltip.nearby"), new TooltipDefinition("anchor_charge_button", R.string.charge_map_tips_qr_scanner_title, R.string.charge_map_tips_qr_scanner_description, Integer.valueOf(R.drawable.ic24_qrcode), Side.BOTTOM, Alignment.CENTER, "charge_map.tooltip.charge"), new TooltipDefinition("anchor_search_button", R.string.charge_map_tips_search_title, R.string.charge_map_tips_search_description, Integer.valueOf(R.drawable.ic24_search), Side.BOTTOM, Alignment.START, "charge_map.tooltip.search"), new TooltipDefinition("anchor_filter_button", R.string.charge_map_tips_filter_title, R.string.charge_map_tips_filter_description, Integer.valueOf(R.drawable.ic24_filter_hor), Side.END, Alignment.START, "charge_map.tooltip.filter"), new TooltipDefinition("anchor_quick_button", R.string.charge_map_tips_quick_filter_title, R.string.charge_map_tips_quick_filter_description, Integer.valueOf(R.drawable.ic24_kw), Side.END, Alignment.START, "charge_map.tooltip.quick_filter"), new TooltipDefinition("anchor_map_button", R.string.charge_map_tips_legend_title, R.string.charge_map_tips_legend_description, Integer.valueOf(R.drawable.ic24_map), Side.END, Alignment.START, "charge_map.tooltip.map"), new TooltipDefinition("anchor_location_button", R.string.charge_map_tips_locate_me_title, R.string.charge_map_tips_locate_me_description, Integer.valueOf(R.drawable.ic24_gps), Side.END, Alignment.START, "charge_map.tooltip.location")});
    }
}
