/*
 * Backs the station filter screen. It holds the saved Filter in currentFilter and mirrors it into
 * one FilterUiState flow. The screen's callbacks edit only that state, and onSaveFilter copies it
 * back into the filter and saves it. updateUiState rebuilds the state whenever the filter
 * manager's flow emits or an operator-filter result comes back OK. To do so it reads the profile,
 * the active car, the tariff price limits in shared preferences and the power steps.
 * Point-of-interest buttons are built from the fixed category tree kept in the state.
 */
package com.bravara.lib.mobile_ui.filter

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authentication.AuthenticationMethod
import com.bravara.ev.R
import com.bravara.lib.domain.commons.filtering.Filter
import features.FeatureFlags
import app.core.MixedComponent
import app.filter.control.FilterManagerHolder
import app.filter.control.FilterPowerSetter
import app.filter.FilterStateHolder
import app.actions.CarSelectionState
import app.actions.FilterUiState
import app.coroutines4.NoticeEvents
import app.injection.TaggedWrapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import charging.ChargingPowerLevel
import app.plugtype.PlugTypes
import model.price.PriceLimitRange
import app.pricing4.PriceFormatter
import app.checkout2.ProfileSyncManager
import app.bridge2.DelegatingAdapter
import usecases.WatchProfilesChangesUseCase
import app.resources.StringResources
import app.preferences.PreferencesStore
import app.chargingstations.model.PointOfInterestCategory
import app.startup.PricePreferencesHolder
import app.ui.composables.IconButtonUiModel

class FilterViewModel(
    private val profileProvider: ProfileSyncManager,
    private val profilesUseCase: DelegatingAdapter,
    private val mobCoreSettings: PreferencesStore,
    private val getCurrentFilterUseCase: FilterManagerHolder,
    private val resourceProvider: StringResources,
    private val filterPowerSetter: FilterPowerSetter,
    private val watchProfilesChangesUseCase: WatchProfilesChangesUseCase,
    private val unitConverter: PriceFormatter,
    val filterManager: FilterStateHolder,
    private val hinterEventQueue: NoticeEvents,
    private val tariffPreferences: TaggedWrapper<*, *>,
    private val vehicleRepository: MixedComponent
) : ViewModel() {

    /**
     * This is the object that resetFilter changes and that onSaveFilter fills and saves. The flow
     * collectors below replace it.
     */
    private var currentFilter: Filter = getCurrentFilterUseCase.filterManager.getFilter()

    /**
     * These are placeholders until the first updateUiState. poiCategoriesWSubCategories is the
     * only field here that is never rebuilt, and it is the tree that the point-of-interest buttons
     * come from.
     */
    private val _uiState = MutableStateFlow(
        FilterUiState(
            includeOtherOperators = true,
            operatorsFilterVisible = false,
            powerSectionVisibility = false,
            showAlwaysOpen = false,
            showOpenOnly = false,
            showBarrierFreeOnly = false,
            showPriceLimitSeekBar = null,
            presetFilterSelected = 0,
            authTypes = emptyList<Any>(),
            plugTypes = emptyList<Any>(),
            poiCategories = emptyMap<Any, Any>(),
            poiCategoriesWSubCategories = mapOf(
                PointOfInterestCategory.TOILET to listOf(PointOfInterestCategory.TOILET),
                PointOfInterestCategory.FOOD to listOf(
                    PointOfInterestCategory.CAFE_BAKERY,
                    PointOfInterestCategory.FAST_FOOD,
                    PointOfInterestCategory.RESTAURANT
                ),
                PointOfInterestCategory.SHOPPING to listOf(
                    PointOfInterestCategory.SUPERMARKET,
                    PointOfInterestCategory.CHEMIST,
                    PointOfInterestCategory.DIY_STORE,
                    PointOfInterestCategory.KIOSK
                ),
                PointOfInterestCategory.LEISURE to listOf(
                    PointOfInterestCategory.PARK,
                    PointOfInterestCategory.PLAYGROUND,
                    PointOfInterestCategory.SEATING
                )
            ),
            priceLimitRange = null,
            priceLimit = null,
            priceLimitDescriptionText = null,
            powerValues = emptyList(),
            maxPowerValue = 0.0f,
            minPowerValue = 0.0f,
            minimumNumberOfChargePoints = 1,
            showCarSelectionSection = false,
            carSelectionState = CarSelectionState.CAR_FETCH_FAILED,
            onlyShowFavorites = false,
            shouldShowFavoritesFilter = false
        )
    )

    /** The filter screen's state: the filter's sections as the user edits them. */
    val uiState: StateFlow<FilterUiState> get() = _uiState

    private val _events = Channel<Any>()
    /**
     * receiveAsFlow hands each event to a single collector, and each event is delivered once.
     */
    val events = _events.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Each emitted filter replaces currentFilter and rebuilds the state without a refresh.
            // The price limits and the filter are therefore not re-read here.
            getCurrentFilterUseCase.filterManager.filters.collect {
                currentFilter = it
                updateUiState(false)
            }
        }
    }

    /**
     * Holds the collector started by updatePriceLimits, so that a later call can cancel the
     * earlier one.
     */
    private var priceLimitsJob: Job? = null

    private fun updatePriceLimits() {
        priceLimitsJob?.cancel()
        // This collector only keeps currentFilter in step with the manager and does not rebuild
        // the state.
        priceLimitsJob = viewModelScope.launch {
            getCurrentFilterUseCase.filterManager.filters.collect { currentFilter = it }
        }
        val priceStore = (tariffPreferences.holder as PricePreferencesHolder).pricePreferences
        // A missing key reads as 0. With neither key stored, min and max are both 0, so the seek
        // bar is hidden.
        val maxPrice = priceStore.sharedPreferences.getFloat("k_max_price_limit_for_active_tariff", 0.0f).toDouble()
        val minPrice = priceStore.sharedPreferences.getFloat("k_min_price_limit_for_active_tariff", 0.0f).toDouble()
        // The bar shows only when the range is not a single point, for example min 0.29 and max
        // 0.59. Without a stored limit, the maximum is preselected. Inside updateUiState(true),
        // the update that follows sets these same fields again.
        _uiState.update { state ->
            state.copy(
                showPriceLimitSeekBar = maxPrice != minPrice,
                priceLimitRange = PriceLimitRange(minPrice, maxPrice),
                priceLimit = currentFilter.priceLimit ?: maxPrice,
                priceLimitDescriptionText = formatPriceLimit(currentFilter.priceLimit ?: maxPrice)
            )
        }
    }

    /**
     * A stored limit on the filter takes precedence, and the argument is formatted only when the
     * filter has none. The result is null when priceOf gives null.
     */
    private fun formatPriceLimit(abstractTarif: Double): String? {
        return if (currentFilter.priceLimit != null) {
            PriceFormatter.priceOf(currentFilter.priceLimit)?.amountPerKwh
        } else {
            PriceFormatter.priceOf(abstractTarif)?.amountPerKwh
        }
    }

    fun updateUiState(refresh: Boolean) {
        // The price section is read before the filter is fetched again, so updatePriceLimits still
        // works with the filter held before the refresh.
        if (refresh) {
            updatePriceLimits()
            currentFilter = getCurrentFilterUseCase.filterManager.getFilter()
        }
        _uiState.update { state ->
            val powerSteps = filterManager.priceSteps
            // OTHERS never becomes a button. onSaveFilter adds it to the saved methods again.
            val selectableMethods = AuthenticationMethod.values().filter { it != AuthenticationMethod.OTHERS }
            val selectedMethods = AuthenticationMethod.getAuthenticationMethodsForStrings(currentFilter.authenticationMethods)
            // Each button is identified by its enum name, and it is checked when that method is
            // among the filter's stored strings.
            val authenticationMethodItems = selectableMethods.map { method ->
                IconButtonUiModel(
                    method.name,
                    method.inactiveIconRes,
                    resourceProvider.getString(method.titleRes),
                    selectedMethods.contains(method),
                    method.name
                )
            }
            // A selected power preset decides two things: the plug buttons come from the preset's
            // level, and the power range section is hidden, as showPlugTypes below is the inverse.
            val usesPowerLevelPlugs = currentFilter.isPresetSelected()
            val plugTypeItems = buildPlugTypeItems(currentFilter.selectedPresetFilterPosition, usesPowerLevelPlugs)
            // When the filter has no maxPower this takes the last power step, so powerSteps must
            // not be empty then; last() throws on an empty list.
            val maxPower = (currentFilter.maxPower ?: powerSteps.last().value.toDouble()).toFloat()
            // A missing minPower is shown as 0.
            val minPower = currentFilter.minPower?.toFloat() ?: 0.0f
            val showPlugTypes = !currentFilter.isPresetSelected()
            val powerLevel = currentFilter.selectedPresetFilterPosition
            val includeOtherOperators = currentFilter.includeOtherOperators
            val showAlwaysOpen = currentFilter.showAlwaysOpen == true
            val showOpenOnly = currentFilter.showOpenOnly == true
            val showHandicappedAccessible = currentFilter.showHandicappedAccessible == true
            val minimumNumberOfIxvaVel = currentFilter.minimumNumberOfIxvaVel
            // Without a stored limit the tariff's maximum price is preselected
            val selectedPriceLimit = currentFilter.priceLimit ?: run {
                val priceStore = (tariffPreferences.holder as PricePreferencesHolder).pricePreferences
                val maxPrice = priceStore.sharedPreferences.getFloat("k_max_price_limit_for_active_tariff", 0.0f).toDouble()
                priceStore.sharedPreferences.getFloat("k_min_price_limit_for_active_tariff", 0.0f)
                maxPrice
            }
            // Being logged in only means a current profile exists. That alone makes the operator
            // filter visible.
            val isLoggedIn = profileProvider.currentProfile != null
            // The price limit bar needs a profile whose hasTariff is true. No profile or a null
            // hasTariff both hide it.
            val isPriceLimitEnabled = if (profileProvider.currentProfile != null) {
                profileProvider.currentProfile?.hasTariff == true
            } else {
                false
            }
            // The car selection section is shown for any logged-in profile, even one without a
            // vehicle.
            val hasSetCars = profileProvider.currentProfile != null
            // A stored active car means CAR_SELECTED. With no active car, it is CAR_NOT_SELECTED
            // when there is no profile or the profile has no vehicle identifier. Otherwise the
            // profile names a vehicle but no car is stored, which gives CAR_FETCH_FAILED.
            val carSelectionState = if (mobCoreSettings.getActiveCar() != null) {
                CarSelectionState.CAR_SELECTED
            } else if (profileProvider.currentProfile?.vehicleIdentifier == null) {
                CarSelectionState.CAR_NOT_SELECTED
            } else {
                CarSelectionState.CAR_FETCH_FAILED
            }
            val priceStore = (tariffPreferences.holder as PricePreferencesHolder).pricePreferences
            val maxPriceLimit = priceStore.sharedPreferences.getFloat("k_max_price_limit_for_active_tariff", 0.0f)
            val minPriceLimit = priceStore.sharedPreferences.getFloat("k_min_price_limit_for_active_tariff", 0.0f)
            // The description shows the filter's stored limit if there is one, and otherwise the
            // tariff's maximum price.
            val formattedPriceLimit = formatPriceLimit(maxPriceLimit.toDouble())
            // The favorites switch depends only on the feature flag. Its checked value comes from
            // the filter.
            val featureEnabled = FeatureFlags.current.enabled
            val favoritesOnly = currentFilter.onlyShowFavorites
            state.copy(
                includeOtherOperators = includeOtherOperators,
                operatorsFilterVisible = isLoggedIn,
                powerSectionVisibility = showPlugTypes,
                showAlwaysOpen = showAlwaysOpen,
                showOpenOnly = showOpenOnly,
                showBarrierFreeOnly = showHandicappedAccessible,
                showPriceLimitSeekBar = isPriceLimitEnabled,
                presetFilterSelected = powerLevel,
                authTypes = authenticationMethodItems,
                plugTypes = plugTypeItems,
                priceLimitRange = PriceLimitRange(minPriceLimit.toDouble(), maxPriceLimit.toDouble()),
                priceLimit = selectedPriceLimit,
                priceLimitDescriptionText = formattedPriceLimit,
                powerValues = powerSteps,
                maxPowerValue = maxPower,
                minPowerValue = minPower,
                minimumNumberOfChargePoints = minimumNumberOfIxvaVel,
                showCarSelectionSection = hasSetCars,
                carSelectionState = carSelectionState,
                onlyShowFavorites = favoritesOnly,
                shouldShowFavoritesFilter = featureEnabled
            )
        }
        // This second update builds the point-of-interest buttons from the tree that the previous
        // update left in the state. It reads the selection as a map from category name to
        // sub-category names.
        _uiState.update { state ->
            @Suppress("UNCHECKED_CAST")
            val poiCategories = state.poiCategoriesWSubCategories as Map<PointOfInterestCategory, List<PointOfInterestCategory>>
            val selectedPointsOfInterest = currentFilter.selectedPoiCategories
            // Example: with selection {"FOOD": ["FAST_FOOD"]}, the FOOD button and its FAST_FOOD
            // button are checked. CAFE_BAKERY and RESTAURANT are unchecked, and TOILET, SHOPPING
            // and LEISURE are unchecked along with all their children.
            val poiItems = poiCategories.map { (category, subCategories) ->
                val categorySelected = selectedPointsOfInterest?.keys?.contains(category.name) == true
                val categoryName = category.name
                // Only the four top-level categories have an icon here; any other value gets
                // resource 0.
                val categoryIconRes = when (category) {
                    PointOfInterestCategory.TOILET -> R.drawable.ic24_toilet
                    PointOfInterestCategory.FOOD -> R.drawable.ic24_poi_eating
                    PointOfInterestCategory.SHOPPING -> R.drawable.ic24_cart
                    PointOfInterestCategory.LEISURE -> R.drawable.ic24_sunny
                    else -> 0
                }
                val categoryTitleRes = when (category) {
                    PointOfInterestCategory.TOILET -> R.string.point_of_interest_item_toilet
                    PointOfInterestCategory.DIY_STORE -> R.string.point_of_interest_item_diy_store
                    PointOfInterestCategory.RESTAURANT -> R.string.point_of_interest_item_restaurant
                    PointOfInterestCategory.CAFE_BAKERY -> R.string.point_of_interest_item_cafe_and_bakery
                    PointOfInterestCategory.PLAYGROUND -> R.string.point_of_interest_item_playground
                    PointOfInterestCategory.FAST_FOOD -> R.string.point_of_interest_item_fast_food
                    PointOfInterestCategory.SUPERMARKET -> R.string.point_of_interest_item_supermarket
                    PointOfInterestCategory.KIOSK -> R.string.point_of_interest_item_kiosk
                    PointOfInterestCategory.PARK -> R.string.point_of_interest_item_park
                    PointOfInterestCategory.SEATING -> R.string.point_of_interest_item_seating_area
                    PointOfInterestCategory.FOOD -> R.string.point_of_interest_item_food
                    PointOfInterestCategory.SHOPPING -> R.string.point_of_interest_item_shops
                    PointOfInterestCategory.CHEMIST -> R.string.point_of_interest_item_drugstore
                    PointOfInterestCategory.LEISURE -> R.string.point_of_interest_item_leisure
                    else -> 0
                }
                val categoryItem = IconButtonUiModel(
                    categoryName,
                    categoryIconRes,
                    resourceProvider.getString(categoryTitleRes),
                    categorySelected,
                    category.name
                )
                // A category missing from the selection has no sub-categories checked, even when
                // the category itself is checked elsewhere.
                val selectedSubCategories = selectedPointsOfInterest?.get(category.name) ?: emptyList()
                val subCategoryItems = subCategories.map { subCategory ->
                    val subCategoryName = subCategory.name
                    val subCategoryIconRes = when (subCategory) {
                        PointOfInterestCategory.TOILET -> R.drawable.ic24_toilet
                        PointOfInterestCategory.DIY_STORE -> R.drawable.ic24_poi_diy_store
                        PointOfInterestCategory.RESTAURANT -> R.drawable.ic24_poi_restaurant
                        PointOfInterestCategory.CAFE_BAKERY -> R.drawable.ic24_poi_cafe
                        PointOfInterestCategory.PLAYGROUND -> R.drawable.ic24_poi_playground
                        PointOfInterestCategory.FAST_FOOD -> R.drawable.ic24_poi_fastfood
                        PointOfInterestCategory.SUPERMARKET, PointOfInterestCategory.SHOPPING -> R.drawable.ic24_poi_store
                        PointOfInterestCategory.KIOSK -> R.drawable.ic24_poi_24_7_store
                        PointOfInterestCategory.PARK -> R.drawable.ic24_tree
                        PointOfInterestCategory.SEATING -> R.drawable.ic24_poi_seats
                        PointOfInterestCategory.FOOD -> R.drawable.ic24_poi_eating
                        PointOfInterestCategory.CHEMIST -> R.drawable.ic24_poi_drug_store
                        else -> 0
                    }
                    val subCategoryTitleRes = when (subCategory) {
                        PointOfInterestCategory.TOILET -> R.string.point_of_interest_item_toilet
                        PointOfInterestCategory.DIY_STORE -> R.string.point_of_interest_item_diy_store
                        PointOfInterestCategory.RESTAURANT -> R.string.point_of_interest_item_restaurant
                        PointOfInterestCategory.CAFE_BAKERY -> R.string.point_of_interest_item_cafe_and_bakery
                        PointOfInterestCategory.PLAYGROUND -> R.string.point_of_interest_item_playground
                        PointOfInterestCategory.FAST_FOOD -> R.string.point_of_interest_item_fast_food
                        PointOfInterestCategory.SUPERMARKET -> R.string.point_of_interest_item_supermarket
                        PointOfInterestCategory.KIOSK -> R.string.point_of_interest_item_kiosk
                        PointOfInterestCategory.PARK -> R.string.point_of_interest_item_park
                        PointOfInterestCategory.SEATING -> R.string.point_of_interest_item_seating_area
                        PointOfInterestCategory.FOOD -> R.string.point_of_interest_item_food
                        PointOfInterestCategory.SHOPPING -> R.string.point_of_interest_item_shops
                        PointOfInterestCategory.CHEMIST -> R.string.point_of_interest_item_drugstore
                        PointOfInterestCategory.LEISURE -> R.string.point_of_interest_item_leisure
                        else -> 0
                    }
                    IconButtonUiModel(
                        subCategoryName,
                        subCategoryIconRes,
                        resourceProvider.getString(subCategoryTitleRes),
                        selectedSubCategories.contains(subCategory.name),
                        subCategory.name
                    )
                }
                // Each category button maps to its list of sub-category buttons. The pairs keep
                // the order of the tree, and toMap preserves that order.
                categoryItem to subCategoryItems
            }
            state.copy(poiCategories = poiItems.toMap())
        }
    }

    /**
     * Builds the plug buttons in one of two ways. For a preset they are the plug types of its
     * power level, with the check taken from the preset's stored selection. Otherwise they are all
     * known plug types, with the check taken from the filter's plugTypes.
     */
    fun buildPlugTypeItems(powerLevel: Int, usesPowerLevelPlugs: Boolean): ArrayList<IconButtonUiModel> {
        if (usesPowerLevelPlugs) {
            val listOfPlugType = ChargingPowerLevel.levelFor(powerLevel).listOfPlugType
            val selectedPlugTypes = currentFilter.getPlugTypesOfPreset(powerLevel)
            val plugTypeEntries = listOfPlugType.map { PlugTypes.entryFor(it) }
            return plugTypeEntries.mapTo(ArrayList()) { entry ->
                val plugType = entry.plugItem
                val plugName = plugType.name
                val iconRes = entry.iconRes
                val title = resourceProvider.getString(entry.nameRes)
                // A preset with no stored selection shows every plug checked. With a stored
                // selection, only the names it contains are checked. For example, plugs [A, B]
                // with stored {A} gives A checked and B unchecked.
                val isDeselected = selectedPlugTypes != null && !selectedPlugTypes.contains(plugType.name)
                IconButtonUiModel(plugName, iconRes, title, !isDeselected, plugType.name)
            }
        }
        // Without a stored selection every plug type counts as selected
        val selectedPlugTypes: Collection<String?> =
            currentFilter.plugTypes ?: PlugTypes.allEntries.map { it.plugItem.name }
        return PlugTypes.allEntries.mapTo(ArrayList()) { entry ->
            val plugType = entry.plugItem
            val plugName = plugType.name
            val iconRes = entry.iconRes
            val title = resourceProvider.getString(entry.nameRes)
            // With plugTypes null, every entry is checked, because the fallback lists every name.
            IconButtonUiModel(plugName, iconRes, title, selectedPlugTypes.contains(plugType.name), plugType.name)
        }
    }

    fun resetFilter() {
        // If an active car with connectors is stored, the reset keeps only the car's plug types.
        // Otherwise the filter goes back to its defaults.
        val connectors = mobCoreSettings.getActiveCar()?.connectors
        if (connectors != null) {
            currentFilter.resetWithPlugTypes(PlugTypes.toPlugTypeNames(connectors as List<String>).toMutableSet())
        } else {
            currentFilter.resetToDefaults()
        }
        // The reset changes currentFilter in place and redraws the state, but it is not saved
        // here. It is saved only when onSaveFilter runs.
        updateUiState(false)
        // The reset event goes to each listed provider twice: once through the provider's service
        // and once through Tracking.
        val analyticsProviders = arrayOf(AnalyticsProvider.FIREBASE)
        for (provider in analyticsProviders) {
            provider.service.logEvent(null, "filter_reset")
            Tracking.recordEvent("filter_reset", provider, null)
        }
    }

    /** A power preset picked (0 is the user's own filter): the preset's plug types, the power range only without one. */
    fun onFilterSelectionChange(position: Int) {
        _uiState.update {
            it.copy(presetFilterSelected = position, powerSectionVisibility = position == 0, plugTypes = buildPlugTypeItems(position, position != 0))
        }
    }

    /**
     * This switch and the ones below change only the state. The filter sees them only on
     * onSaveFilter.
     */
    fun onAlwaysOpenSwitch(checked: Boolean) = _uiState.update { it.copy(showAlwaysOpen = checked) }

    fun onOnlyAvailableSwitch(checked: Boolean) = _uiState.update { it.copy(showOpenOnly = checked) }

    fun onOnlyBarrierReduceSwitch(checked: Boolean) = _uiState.update { it.copy(showBarrierFreeOnly = checked) }

    fun onShowOnlyFavoritesSwitch(checked: Boolean) = _uiState.update { it.copy(onlyShowFavorites = checked) }

    /** A plug type, authentication type or point-of-interest category tapped: its check flips. */
    fun onSelectedPlugTypesChange(item: IconButtonUiModel) = _uiState.update { it.copy(plugTypes = toggled(it.plugTypes, item)) }

    /**
     * Authentication buttons are matched by identifier, which is the enum name.
     */
    fun onSelectedAuthTypesChange(item: IconButtonUiModel) = _uiState.update { it.copy(authTypes = toggled(it.authTypes, item)) }

    /**
     * A tap is matched by identifier against every category and every sub-category. Because
     * TOILET's single sub-category is TOILET itself, tapping TOILET flips both buttons.
     */
    fun onCategoryChange(item: IconButtonUiModel) = _uiState.update { state ->
        state.copy(poiCategories = state.poiCategories?.entries?.associate { (category, subCategories) ->
            toggled(listOf(category), item)!!.single() to toggled(subCategories as List<*>, item)
        })
    }

    /**
     * The slider values are kept as given. onSaveFilter turns 0 and the top power step into "no
     * bound".
     */
    fun onPowerRangeBarChangeListener(min: Float, max: Float) = _uiState.update { it.copy(minPowerValue = min, maxPowerValue = max) }

    /**
     * The description is formatted from the slider value directly, so it follows the slider before
     * anything is saved.
     */
    fun onPriceLimitChange(limit: Float) = _uiState.update {
        it.copy(priceLimit = limit.toDouble(), priceLimitDescriptionText = PriceFormatter.priceOf(limit.toDouble())?.amountPerKwh)
    }

    /**
     * Flips checked only on the item whose identifier matches, and leaves the rest unchanged. A
     * null list stays null. Each element is cast to IconButtonUiModel, so any other element type
     * throws.
     */
    private fun toggled(items: List<*>?, item: IconButtonUiModel): List<IconButtonUiModel>? =
        items?.map { it as IconButtonUiModel }?.map { if (it.identifier == item.identifier) it.copy(checked = !it.checked) else it }

    /**
     * Returns the identifiers of the checked items in list order, or null for a null list.
     */
    private fun checked(items: List<*>?): List<String>? = items?.map { it as IconButtonUiModel }?.filter { it.checked }?.map { it.identifier }

    /**
     * The filter screen's apply: the edited sections are written into the filter, which is saved (the map reloads
     * its stations), then [onApplied] closes the screen.
     */
    fun onSaveFilter(onApplied: () -> Unit) {
        val state = _uiState.value
        // This is the same object as currentFilter, so the filter is changed in place before it is
        // saved.
        val filter = currentFilter
        // A switch that is off is stored as null, not false. updateUiState reads both null and
        // false as off.
        filter.showAlwaysOpen = if (state.showAlwaysOpen) true else null
        filter.showOpenOnly = if (state.showOpenOnly) true else null
        filter.showHandicappedAccessible = if (state.showBarrierFreeOnly) true else null
        filter.includeOtherOperators = state.includeOtherOperators
        // A limit at the top of the range means no price limit; any other is rounded to a whole number.
        filter.priceLimit = state.priceLimit?.takeIf { it != state.priceLimitRange?.maxRangeValue }?.roundToInt()?.toDouble()
        // The value is copied as the screen holds it. Its starting value in the state is 1.
        filter.minimumNumberOfIxvaVel = state.minimumNumberOfChargePoints
        // 0 kW means no lower bound, the last power step no upper bound.
        filter.minPower = state.minPowerValue.takeIf { it != 0.0f }?.toDouble()
        filter.maxPower = state.maxPowerValue.toDouble().takeIf { it != state.powerValues.lastOrNull()?.value }
        // The preset position and the plug selection are saved together. A preset's plug selection
        // therefore follows whatever plug buttons were last built for it.
        filter.selectedPresetFilterPosition = state.presetFilterSelected
        filter.setPlugTypesChecked(checked(state.plugTypes)?.toMutableSet())
        // OTHERS is appended whenever there are authentication types, even if none is checked.
        filter.authenticationMethods = checked(state.authTypes)?.plus("OTHERS")
        // Only checked categories are kept, each with the identifiers of its checked
        // sub-categories, which may be an empty list. For example, FOOD checked with FAST_FOOD
        // gives {"FOOD": ["FAST_FOOD"]}, the same form updateUiState reads back.
        filter.selectedPoiCategories = state.poiCategories?.entries
            ?.filter { (it.key as IconButtonUiModel).checked }
            ?.associate { (category, subCategories) -> (category as IconButtonUiModel).identifier to checked(subCategories as List<*>) }
        filter.onlyShowFavorites = state.onlyShowFavorites
        // Saving happens before onApplied, so the filter is stored before the screen closes.
        getCurrentFilterUseCase.filterManager.saveFilter(filter)
        onApplied()
    }

    /** The operator filter's answer: a saved choice is reported and the filter is read again. */
    fun onOperatorFilterResult(resultCode: Int) {
        // Any other result code leaves the state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            hinterEventQueue.publishSuccess(resourceProvider.getString(R.string.operator_save_filter_notification_success_title))
            // A refresh re-reads the price limits and the filter, because the operator screen may
            // have changed the saved filter.
            updateUiState(true)
        }
    }
}
