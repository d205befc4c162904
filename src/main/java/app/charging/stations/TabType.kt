/*
 * Declares the two station tabs. The order of the constants fixes each tab's pager position and
 * its tracked screen name, and each type maps to a title resource and a new fragment.
 */
package app.charging.stations

import android.content.Context
import androidx.fragment.app.Fragment
import com.bravara.ev.R

enum class TabType(val tag: String, private val nameResId: Int) {
    FAVS("favorites", R.string.charge_map_charge_stations_list_favorites_empty_title),

    NEARBY("list", R.string.charge_map_charge_stations_list_nearby_title);

    fun getName(context: Context): String {
        return context.getString(nameResId)
    }

    companion object {
        @JvmStatic
        fun getFragment(item: TabType): Fragment {
            return when (item) {
                FAVS -> FavoritesFragment()
                NEARBY -> NearbyFragment()
            }
        }
    }
}
