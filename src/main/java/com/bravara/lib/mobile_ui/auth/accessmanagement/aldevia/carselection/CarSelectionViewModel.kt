package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.carselection

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import aldevia.CarsState
import ui.state.EditionUiState
import aldevia.InitialCarsState
import aldevia.LoadingCarsState
import aldevia.LoadedCarsState
import aldevia.CarsErrorState
import ui.state.ManufacturerUiState
import ui.state.ModelUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.checkout2.ProfileSyncManager
import app.booking.AldeViaFunction
import data.car.CarEntity
import data.car.toCar
import model.Car

/**
 * Cascading brand → model → edition filters over availableCars. Each level's options depend only
 * on the selections above it.
 */
class CarSelectionViewModel(
        private val carRepository: AldeViaFunction,
        currentUserSource: ProfileSyncManager,
) : ViewModel() {

    private data class FilterValues(val brand: String?, val model: String?, val edition: String?)

    private val _carsState = MutableStateFlow<CarsState>(InitialCarsState)
    val carsState = _carsState.asStateFlow()
    private val _brandFilterState = MutableStateFlow(ManufacturerUiState(emptyList<Car>(), false, null))
    val brandFilterState = _brandFilterState.asStateFlow()
    private val _modelFilterState = MutableStateFlow(ModelUiState(emptyList<String>(), null, false, false))
    val modelFilterState = _modelFilterState.asStateFlow()
    private val _editionFilterState = MutableStateFlow(EditionUiState(emptyList<String>(), null, false, false))
    val editionFilterState = _editionFilterState.asStateFlow()
    private val availableCars = ArrayList<Car>()
    private val filteredCarsState = mutableStateOf(emptyList<Car>())

    /** The cars that match the selected brand, model and edition (a compose state: reading it recomposes). */
    val filteredCars: List<Car>
        get() = filteredCarsState.value
    private val currentUser = currentUserSource.currentProfile

    init {
        _carsState.value = InitialCarsState
        // On the main thread, as the pickers' applyFilters: availableCars and the cars' compose state are not
        // shared across threads (the call itself runs on the HTTP client's threads).
        viewModelScope.launch {
            loadCars()
        }
    }

    /** Loads the cars again, e.g. when the user retries after an error. */
    fun fetchCars() {
        viewModelScope.launch { loadCars() }
    }

    /**
     * Loads every car, then preselects the user's own car (its vehicle identifier) in the filters;
     * without one, the filters start empty.
     */
    private suspend fun loadCars() {
        _carsState.value = LoadingCarsState
        carRepository.runCatchingSuspend(Unit).fold({ loaded ->
            availableCars.clear()
            (loaded as List<*>?)?.forEach { availableCars.add((it as CarEntity).toCar()) }
            _carsState.value = LoadedCarsState
            val car = availableCars.find { it.id == currentUser?.vehicleIdentifier }
            if (car != null) _modelFilterState.update { it.copy(inputFieldVisibility = true) }
            applyFilters(car?.manufacturer, car?.model, car?.edition)
        }, { error ->
            _carsState.value = CarsErrorState(error)
        })
    }

    /**
     * Filter the cars by given filters, if any is null, the previous selected/entered value will be
     * used
     */
    fun applyFilters(brand: String? = null, model: String? = null, edition: String? = null) {
        // A null argument keeps the current selection, except that picking another brand clears
        // the model and edition not given with it.
        val brandChanged = brand != null && brand != _brandFilterState.value.selectedManufacturer
        val selectedBrand = brand ?: _brandFilterState.value.selectedManufacturer
        val selectedModel = model ?: if (brandChanged) null else _modelFilterState.value.selectedModel
        val selectedEdition = edition ?: if (brandChanged) null else _editionFilterState.value.selectedEdition

        // filter state is updated based on FilterValues
        fun updateFilterState(filterValues: FilterValues) {
            _brandFilterState.update {
                it.copy(
                    manufacturerList = getUniqueBrandOptions(),
                    selectedManufacturer = filterValues.brand
                )
            }

            _modelFilterState.update {
                it.copy(
                    modelList = getUniqueModelOptions(filterValues.brand),
                    selectedModel = filterValues.model
                )
            }

            _editionFilterState.update {
                it.copy(
                    editionList = getUniqueEditionOptions(filterValues.brand, filterValues.model),
                    selectedEdition = filterValues.edition
                )
            }
        }

        // A null selection matches every car. A non-null one needs exact string equality.
        val filteredCars =
                availableCars.filter {
                    (selectedBrand == null || it.manufacturer == selectedBrand) &&
                            (selectedModel == null || it.model == selectedModel) &&
                            (selectedEdition == null || it.edition == selectedEdition)
                }
        // Options are recomputed from availableCars, not from filteredCars. The brand list
        // therefore always shows every brand, whatever is selected.
        updateFilterState(FilterValues(selectedBrand, selectedModel, selectedEdition))

        filteredCarsState.value = filteredCars
    }

    /**
     * Picks one car per brand from all available cars, sorted by brand.
     *
     * @return List of cars with unique brands
     */
    private fun getUniqueBrandOptions(): List<Car> {
        // distinctBy keeps the first car met for each brand. Cars without a brand collapse into
        // one entry, which sortedBy places first.
        return availableCars
            .distinctBy { it.manufacturer } // One car per brand
            .sortedBy { it.manufacturer }
    }

    /**
     * Filters the available models based on currently selected brand. Edition filter is not used
     * here as models are filtered only by brand.
     *
     * @return Sorted list of unique model names that match the current brand filter
     */
    private fun getUniqueModelOptions(selectedBrand: String?): List<String> {
        // Ignores the selected model and edition, so another model of the same brand can be picked
        // directly. Cars without a model are dropped.
        return availableCars
            .filter { selectedBrand == null || it.manufacturer == selectedBrand } // filter by brand
            .mapNotNull { it.model }
            .distinct()
            .sorted()
    }

    /**
     * Filters the available editions based on currently selected brand and model. An edition is
     * included if there's at least one car that matches both brand and model filters.
     *
     * @return Sorted list of unique edition names that match the current brand and model filters
     */
    private fun getUniqueEditionOptions(
            selectedBrand: String? = null,
            selectedModel: String? = null
    ): List<String> {
        // Editions narrow by brand and model only. With neither selected, editions of all cars are
        // listed. Null editions are dropped.
        return availableCars
            .filter { selectedBrand == null || it.manufacturer == selectedBrand }
            .filter { selectedModel == null || it.model == selectedModel } // filter by model
            .mapNotNull { it.edition }
            .distinct()
            .sorted()
    }
}
