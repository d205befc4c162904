/*
 * Turns the store's charging locations into station rows sorted by distance, each bound to a
 * FavoritesViewModel2 that can add or remove the station as a favorite. The nearby fragment sets
 * visible and refreshPending to put refreshes off while the sheet is hidden. When a row is bound,
 * the favorites service's entry with the same stationId replaces the store's entry.
 */
package app.charging.stations

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.charge.ChargingLocationSelector
import app.charge.ChargingLocationsStore
import app.chargingstations.FavoritesFunction
import app.chargingstations.model.Location2
import app.connection.LoginSupport
import app.flow4.ColorSkinUseCases
import app.pricing4.PriceFormatter
import com.bravara.ev.R

class NearbyStationAdapter(
    private val chargingStationsService: ChargingLocationsStore,
    private val favoritesService: ChargingLocationSelector,
    private val addFavoriteUseCase: FavoritesFunction,
    private val removeFavoriteUseCase: FavoritesFunction,
    private val unitConverter: PriceFormatter,
    private val colorSkinUseCases: ColorSkinUseCases
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Location2> = ArrayList<Location2>()
    /**
     * Only the fragment reads this; refreshItems ignores it, so callers decide when to refresh.
     */
    var visible: Boolean = true
    var refreshPending: Boolean = false


    /**
     * Same refresh as the favorites list: sorted snapshot, all rows changed, tail removed or
     * inserted. For example, going from 2 rows to 6 marks rows 0..1 changed and inserts 4 at index
     * 2.
     */
    fun refreshItems() {
        refreshPending = false
        val oldItems = ArrayList(items)
        val newItems: MutableList<Location2> = ArrayList<Location2>(chargingStationsService.locations.value)
        // compareBy on a nullable distance puts stations with no preview or distance first. The
        // sort is stable, so equal distances keep the store's order.
        items = newItems.sortedWith(compareBy { it.getLocationPreview()?.myDistanceToInKm })

        val sizeDiff = items.size - oldItems.size
        // Only rows present both before and after are marked changed. Shrinking from 6 rows to 2
        // marks 0..1 changed and removes 4 at index 2.
        notifyItemRangeChanged(0, minOf(items.size, oldItems.size))
        if (sizeDiff < 0) {
            notifyItemRangeRemoved(items.size, Math.abs(sizeDiff))
        } else if (sizeDiff > 0) {
            notifyItemRangeInserted(oldItems.size, Math.abs(sizeDiff))
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val castHolder = holder as ChargingStationViewHolder
        var item: Location2 = items[castHolder.getAdapterPosition()]
        // Uses the favorites service's copy when one matches by stationId, otherwise the store's
        // entry. The click listener below gets the same chosen item.
        val updated = favoritesService.locationsFlow.value.firstOrNull { s -> s.stationId == item.stationId }
        updated?.let { item = it }
                
        castHolder.binding.setItem(
            FavoritesViewModel2(
                castHolder.itemView.context,
                item,
                unitConverter,
                LoginSupport.sharedState.loggedIn == true,
                favoritesService,
                addFavoriteUseCase,
                removeFavoriteUseCase,
                colorSkinUseCases
            )
        )
        castHolder.itemView.setOnClickListener(
            StationClickListener(
                item,
                1
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ChargingStationViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_station_item,
                parent,
                false
            )
        )
    }
}
