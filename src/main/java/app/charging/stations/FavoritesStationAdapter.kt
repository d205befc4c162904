/*
 * Shows the favorites in favoritesService.selectedState as station rows sorted by distance, each
 * bound to a new FavoritesViewModel2 and a StationClickListener. The fragment calls refreshItems
 * to rebuild the list and notify RecyclerView, and sets refreshPending to put that call off.
 */
package app.charging.stations

import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chargingstations.FavoritesFunction
import app.charge.ChargingLocationSelector
import app.chargingstations.model.Location2
import app.connection.LoginSupport
import app.flow4.ColorSkinUseCases
import app.pricing4.PriceFormatter
import com.bravara.ev.R

class FavoritesStationAdapter(
    private val unitConverter: PriceFormatter,
    private val favoritesService: ChargingLocationSelector,
    private val addFavoriteUseCase: FavoritesFunction,
    private val removeFavoriteUseCase: FavoritesFunction,
    private val colorSkinUseCases: ColorSkinUseCases
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<Location2> = ArrayList<Location2>()
    var refreshPending = false

    fun refreshItems() {
        refreshPending = false
        val oldItems = ArrayList(items)
        // Copies the current value, and sortedWith returns another new list, so items never shares
        // a list with the service.
        val newItems: MutableList<Location2> = ArrayList<Location2>(favoritesService.selectedState.value)
        items = newItems.sortedWith(compareBy { it.getLocationPreview()?.myDistanceToInKm })

        val sizeDiff = items.size - oldItems.size
        // Every new row is marked changed, then the size difference is reported at the tail. Going
        // from 5 rows to 3 notifies changes for rows 0..2 and the removal of 2 rows at index 3.
        notifyItemRangeChanged(0, items.size)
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
        val castHolder = holder as ZendaVoViewHolder
        // The row index is read from the holder, not from the position argument. Further down, a
        // null login flag counts as logged out.
        val item: Location2 = items[castHolder.getAdapterPosition()]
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
                0
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ZendaVoViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.layout_station_item,
                parent,
                false
            )
        )
    }
}
