/*
 * Shows a car search template whose rows come from PlaceSearchController state. Three collectors,
 * active only while STARTED, invalidate the template on each state change, return a chosen place
 * as the screen result and pop, and show a toast for each error id. Row clicks go through
 * ClickActionHandler carrying the row item. Pausing reloads history, which clears any predictions.
 */
package app.carsearch

import app.auto.permission.ClickActionHandler
import app.core2.WrappedValue
import app.search.SearchHistoryService
import app.search.SearchHistoryWriter
import app.stations.LocationAwareScreen

import android.location.Location

import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.ScreenManager
import androidx.car.app.constraints.ConstraintManager
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bravara.ev.R

import dagger.hilt.EntryPoints
import app.injection.AppComponent2
import app.misc.PlacesRepositoryHolder

import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class SearchScreen(carContext: CarContext) : LocationAwareScreen(
    carContext,
    15000,
    500F
), DefaultLifecycleObserver {
    internal val viewModel: PlaceSearchController

    val contentLimit: Int

    init {
        // Casts the entry point to AppComponent2; any other component type throws here.
        val entryPoint = EntryPoints.get(carContext.applicationContext, CarSearchDependencies::class.java) as AppComponent2
        this.viewModel = PlaceSearchController(
            carContext,
            lifecycleScope + entryPoint.getIoDispatcher(),
            SearchHistoryService(
                entryPoint.binding48.get() as PlacesRepositoryHolder,
                2
            ),
            SearchHistoryWriter(
                entryPoint.binding48.get() as PlacesRepositoryHolder,
                0
            )
        )
        // Maximum number of list rows the host allows
        this.contentLimit = carContext.getCarService(ConstraintManager::class.java)
            .getContentLimit(ConstraintManager.CONTENT_LIMIT_TYPE_LIST)
        this.marker = "SearchScreen"
        this.lifecycle.addObserver(this)
        lifecycleScope.launch {
            // repeatOnLifecycle stops collecting below STARTED and restarts on return;
            // onGetTemplate reads state.value itself, so invalidate alone is enough.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { invalidate() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchResults.collect { place ->
                    setResult(place)
                    carContext.getCarService(ScreenManager::class.java).pop()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errors.collect { messageRes ->
                    CarToast.makeText(carContext, messageRes, CarToast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onGetTemplate(): Template {
        val searchTemplateBuilder = SearchTemplate.Builder(WrappedValue(this, 12))
            .setHeaderAction(Action.BACK)
            .setSearchHint(carContext.getString(R.string.places_autocomplete_search_hint))
            .setShowKeyboardByDefault(false)
            .setLoading(this.viewModel.state.value == PlaceholderItem)
        // With no items the template gets no item list at all.
        if (this.getSearchItems().isNotEmpty()) {
            val itemListBuilder = ItemList.Builder()
            // Rows past the host's limit are dropped: with a limit of 6 and 4 predictions plus 5
            // history entries, all 4 predictions and the first 2 history rows show.
            for (item in this.getSearchItems().take(this.contentLimit)) {
                when (item) {
                    is SearchListHistoryItem -> itemListBuilder.addItem(
                        Row.Builder()
                            .setTitle(item.historyItem.shortAddress)
                            .setOnClickListener(ClickActionHandler(1, this, item))
                            .build()
                    )
                    is SearchListPlaceResultItem -> {
                        val result = item.result
                        itemListBuilder.addItem(
                            Row.Builder()
                                .setBrowsable(true)
                                .setTitle(result.primaryInfo)
                                .addText(result.secondaryInfo)
                                .setOnClickListener(ClickActionHandler(2, this, item))
                                .build()
                        )
                    }
                }
            }
            searchTemplateBuilder.setItemList(itemListBuilder.build())
        }
        return searchTemplateBuilder.build()
    }

    /**
     * Reads the current state on each call; PlaceholderItem yields no rows.
     */
    private fun getSearchItems(): List<SearchListItem> =
        when (val state = this.viewModel.state.value) {
            PlaceholderItem -> emptyList()
            is ShowList -> state.items
        }

    override fun shouldRequestPermission(): Boolean {
        return false
    }

    override fun onLocationChanged(location: Location) {

    }

    override fun onLocationUnavailable() {

    }

    override fun onPause(owner: LifecycleOwner) {
        // Resets the state to the history list, so predictions shown before pausing are gone on
        // return.
        this.viewModel.loadSearchHistory()
    }
}
