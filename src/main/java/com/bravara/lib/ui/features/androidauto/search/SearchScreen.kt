/*
 * Shows a search template for the car screen whose rows and loading state are rebuilt from a view
 * model. Text edits and submissions from the template callback go to the view model together with
 * the current location. While the screen is started it collects three flows: state changes trigger
 * a redraw, result lists push a results screen, and message resource ids become short toasts. Rows
 * are capped at the host's list limit, and pausing clears the view model.
 */
package com.bravara.lib.ui.features.androidauto.search

import android.location.Location
import androidx.car.app.CarContext
import androidx.car.app.CarToast
import androidx.car.app.constraints.ConstraintManager
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.SearchTemplate.SearchCallback
import androidx.car.app.model.Template
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bravara.lib.ui.features.androidauto.common.LocationAwareCarScreen
import com.bravara.lib.ui.features.androidauto.search.results.SearchResultScreen
import dagger.hilt.EntryPoints
import di.SearchRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import resources.R

class SearchScreen(carContext: CarContext) :
    LocationAwareCarScreen(carContext),
    DefaultLifecycleObserver {
    private val repository: SearchRepository =
        EntryPoints.get(carContext.applicationContext, SearchRepository::class.java)

    /**
     * Adding the repository dispatcher to lifecycleScope makes the view model's work run on that
     * dispatcher and end when this screen's lifecycle is destroyed.
     */
    private val viewModel = SearchViewModel(carContext, lifecycleScope + repository.dispatcher())

    // Number of rows the host allows in a list
    private val contentLimit = carContext.getCarService(ConstraintManager::class.java)
        .getContentLimit(ConstraintManager.CONTENT_LIMIT_TYPE_LIST)

    init {
        marker = "SearchScreen"
        // Registering itself as an observer is what makes onPause below run; without it the view
        // model would never be cleared.
        lifecycle.addObserver(this)

        lifecycleScope.launch {
            // flowWithLifecycle only collects while the lifecycle is at least STARTED, so redraws
            // are only requested then.
            viewModel.state.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                invalidate()
            }
        }

        lifecycleScope.launch {
            viewModel.results.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { results ->
                screenManager.push(SearchResultScreen(carContext, results))
            }
        }

        lifecycleScope.launch {
            viewModel.messages.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { messageRes ->
                CarToast.makeText(carContext, carContext.getString(messageRes), CarToast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Idle maps to an empty list, which leaves the template with no item list at all.
     */
    private val results: List<ResultItem>
        get() = when (val state = viewModel.state.value) {
            SearchState.Idle -> emptyList()
            is SearchState.Loaded -> state.items
        }

    /**
     * Set to false, and both location callbacks below do nothing, yet currentLocation() is still
     * read on each search callback.
     */
    override var locationRequired = false

    override fun onLocationChanged(location: Location) {}

    override fun onLocationCleared(location: Location?) {}

    /**
     * Loading is set only for Idle, and Idle also makes results empty, so the builder never
     * receives both a loading flag and an item list.
     */
    override fun onGetTemplate(): Template {
        val template = SearchTemplate.Builder(object : SearchCallback {
            override fun onSearchSubmitted(searchText: String) {
                viewModel.submitSearch(searchText, currentLocation())
            }

            override fun onSearchTextChanged(searchText: String) {
                viewModel.updateSearchText(searchText, currentLocation())
            }
        })
            .setHeaderAction(Action.BACK)
            .setSearchHint(carContext.getString(R.string.search_hint))
            .setShowKeyboardByDefault(false)
            .setLoading(viewModel.state.value == SearchState.Idle)
            .apply {
                // A Loaded state with no items sets neither a list nor loading.
                if (results.isNotEmpty()) {
                    setItemList(
                        ItemList.Builder().apply {
                            // With a host limit of 6 and 10 results, only the first 6 become rows.
                            results
                                .take(contentLimit)
                                .forEach {
                                    // Place rows are browsable and show name and description;
                                    // Suggestion rows show only the short address. Both send the
                                    // tapped item to select.
                                    when (it) {
                                        is ResultItem.Place -> addItem(
                                            Row.Builder()
                                                .setBrowsable(true)
                                                .setTitle(it.info.name)
                                                .addText(it.info.description)
                                                .setOnClickListener { viewModel.select(it) }
                                                .build(),
                                        )

                                        is ResultItem.Suggestion -> addItem(
                                            Row.Builder()
                                                .setTitle(it.address.shortAddress)
                                                .setOnClickListener { viewModel.select(it) }
                                                .build(),
                                        )
                                    }
                                }
                        }.build(),
                    )
                }
            }
            .build()
        return template
    }

    override fun onPause(owner: LifecycleOwner) {
        // Clearing happens before the superclass handles the pause.
        viewModel.clear()
        super.onPause(owner)
    }

    companion object
}
