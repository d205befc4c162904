/*
 * Loads one charging station's details and turns them into display state for the details screen.
 * The station id comes from the navigation route: init loads it, and the refresh callback stored
 * in stationDetailsState loads it again. loadStations builds a request from the current map filter
 * and saved map location, marks loading or refreshing, then fetches the station and its images in
 * viewModelScope and maps the result through detailsOf and openingHoursOf into resource strings.
 * After each load availabilityState is rebuilt from the station's favorite flag, while
 * point-of-interest taps become navigation actions on mutableState.
 */
package com.bravara.lib.mobile_ui.features.map.stationdetails

import android.text.SpannableString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.map.navigation.ChargingStationNavRoute
import app.charging2.ChargingNavAction
import app.charging2.OpenPoiScreen
import app.charging2.StatelessMarker
import app.chargepoint.ColoredTextSegment
import app.chargingstations.model.ChargingStation
import app.chargingstations.model.ChargingStationDetailFilter
import app.chargingstations.model.ChargingStationDetailRequest
import app.chargingstations.model.ChargingStationImage
import app.chargingstations.model.PlugType
import app.chargingstations.model.PointOfInterestCategory
import app.charge.ChargingLocationSelector
import app.charge.ChargingLocationsStore
import usecases.WatchProfilesChangesUseCase
import app.finder.FinderMapFragment
import app.ui5.ColorSkinViewModel
import app.flow4.ColorSkinUseCases
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.charging2.ChargingStationDetailsUiState
import app.chargingstations.ChargingStationsFunction
import app.chargingstations.FavoritesFunction
import app.scope.DateConverter
import app.pricing4.PriceFormatter
import app.checkout2.ProfileSyncManager
import app.resources.StringResources
import app.filter.control.FilterManagerHolder
import timber.log.Timber
import app.station.ui.FavouriteUiState
import app.station.ui.UiState
import app.charging2.OpeningHours
import app.charging2.OpeningHoursItem
import app.charging2.OpeningStatus
import app.chargemap.filter.formatBlockingFee
import app.chargemap.filter.formatTariffPrice
import app.dates.formatDateTime
import app.dates.isClosingSoon
import app.dates.weekdayName

class ChargingStationDetailsViewModel(
    private val resourcesProvider: StringResources,
    private val favoritesStore: FavoritesFunction,
    private val reservationStore: FavoritesFunction,
    private val favoritesService: ChargingLocationSelector,
    private val chargingStationsService: ChargingLocationsStore,
    private val stationImagesSource: ChargingStationsFunction,
    private val stationDetailsSource: ChargingStationsFunction,
    private val watchProfilesChangesUseCase: WatchProfilesChangesUseCase,
    private val getCurrentFilterUseCase: FilterManagerHolder,
    private val finderMapManager: FinderMapFragment,
    savedStateHandle: SavedStateHandle,
    private val dateConverter: DateConverter,
    private val unitConverter: PriceFormatter,
    private val profileProvider: ProfileSyncManager,
    colorSkinUseCases: ColorSkinUseCases
) : ColorSkinViewModel(colorSkinUseCases) {

    /**
     * When the route has no id, nothing is loaded at start, the refresh callback does nothing and
     * point-of-interest taps are ignored.
     */
    private val stationId: Int? =
        savedStateHandle.toRoute<ChargingStationNavRoute.ChargingStationDetailsRoute>().stationId

    /**
     * Starts at StatelessMarker.primary; onPointOfInterestClicked replaces it with an
     * OpenPoiScreen action, which observers read through state.
     */
    val mutableState = MutableStateFlow<ChargingNavAction>(StatelessMarker.primary)
    val state = mutableState.asStateFlow()

    val detailsState = MutableStateFlow(
        UiState(null, false, null, null, Pair("", null), "", null, "", false, emptyList(), null, null, false, emptyList())
    )
    /**
     * The refresh callback calls loadStations with isRefresh false, so a refresh shows the full
     * loader rather than the refreshing indicator.
     */
    val stationDetailsState = MutableStateFlow(
        value = app.uistate.UiState(
            refresh = { stationId?.let { loadStations(it, false) } },
            dataState = ChargingStationDetailsUiState(
                null,
                emptyList(),
                null,
                null,
                null,
                null,
                null,
                null,
                Pair(null, null),
                null,
                null,
                false,
                null,
                null,
                emptyList(),
                null,
                null,
                emptyList()
            )
        )
    )
    /**
     * The first flag mirrors the loaded station's favorite flag; refreshAvailability always sets
     * the second to false.
     */
    val availabilityState = MutableStateFlow(FavouriteUiState(false, false))

    /**
     * Null until a fetch succeeds, and set back to null by a failed fetch.
     */
    var chargingStation: ChargingStation? = null
        private set

    init {
        // The screen opens with the station of its route loading.
        stationId?.let { loadStations(it, false) }
    }

    fun loadStations(
        id: Int,
        isRefresh: Boolean
    ) {
        // The filter is read on every call, so a refresh uses the filter as it is at that moment,
        // not as it was at the first load.
        val currentFilter = getCurrentFilterUseCase.filterManager.getFilter()
        // Without a saved map location both coordinates are null and the request carries no user
        // position.
        val (latitude, longitude) = finderMapManager.savedLocation
            ?.let { it.latitude to it.longitude }
            ?: (null to null)

        val detailParams = ChargingStationDetailRequest(
            id = id,
            usersLatitude = latitude,
            userLongitude = longitude,
            filter = ChargingStationDetailFilter(
                plugTypes = currentFilter.plugTypes?.mapNotNull { name -> PlugType.values().firstOrNull { it.name == name } }?.toSet(),
                maxPower = currentFilter.maxPower,
                minPower = currentFilter.minPower
            )
        )

        // Set before the coroutine starts so the loader shows at once; isRefresh true turns on
        // isRefreshing, false turns on isLoading.
        stationDetailsState.update { current ->
            current.copy(
                contentLoaderState = current.contentLoaderState.copy(
                    isLoading = isRefresh.not(),
                    isRefreshing = isRefresh
                )
            )
        }
        // The two fetches run one after the other in this coroutine, and the image fetch runs even
        // when the station fetch failed.
        viewModelScope.launch {
            // A failed call yields null through getOrNull rather than throwing out of the
            // coroutine.
            chargingStation = stationDetailsSource.runCatchingSuspend(detailParams).getOrNull() as ChargingStation?
            val station = chargingStation
            // The station's pictures; none when they fail to load.
            @Suppress("UNCHECKED_CAST")
            val images = stationImagesSource.runCatchingSuspend(id).getOrNull() as List<ChargingStationImage>?
            // The loaded station becomes the screen's data; a failed load keeps the last data and
            // shows the error hint.
            stationDetailsState.update { current ->
                current.copy(
                    dataState = station?.let { detailsOf(it, images.orEmpty()) } ?: current.dataState,
                    contentLoaderState = current.contentLoaderState.copy(
                        isLoading = false,
                        isRefreshing = false,
                        errorMessage = if (station == null) resourcesProvider.getString2(R.string.charge_station_detail_generic_error_hint) else null
                    )
                )
            }
            // Runs after the state update, so the favorite flag matches the station just fetched,
            // or false if the fetch failed.
            refreshAvailability()
        }
    }

    /** The details screen's texts of a loaded station. */
    private fun detailsOf(station: ChargingStation, images: List<ChargingStationImage>): ChargingStationDetailsUiState {
        val times = station.openingTimes
        val pricing = station.pricingInfo
        val isEnbw = station.shouldBeTreatedLikeEnBW
        // Every field derived from pricing is null when pricingInfo is null, and
        // isPriceReductionActive is then false. openingHours is built only when openingTimes is
        // present. plugTypes lists each connector group once, so three connectors in two groups
        // give two entries.
        return ChargingStationDetailsUiState(
            address = station.shortAddress,
            images = images,
            isTwentyFourSeven = times?.twentyFourSeven,
            openingHours = times?.let { openingHoursOf(station) },
            closedOnHolidays = times?.closedOnHolidays,
            stationInformation = station.additionalInfo,
            authenticationMethods = station.authenticationMethods.filterNotNull(),
            maxPower = formatMaxPower(station.maxPowerInKw),
            availableChargePoints = Pair(station.availableCount.toString(), station.totalCount),
            blockingFeeDescription = pricing?.let { formatBlockingFee(it, dateConverter, unitConverter, resourcesProvider) },
            price = pricing?.let { formatTariffPrice(it, unitConverter, resourcesProvider, profileProvider, isEnbw) },
            isPriceReductionActive = pricing?.temporaryPriceReductionActive == true,
            lastUpdatedTime = resourcesProvider.getString2(R.string.charge_map_details_footer_status_prefix) +
                dateConverter.formatLastUpdateNow(),
            stationSummary = station.operator,
            plugTypes = station.chargePointConnectorSummary.mapNotNull { it.plugTypeGroup }.distinct(),
            routeButtonText = resourcesProvider.getString2(R.string.charge_station_detail_route_button_title),
            chargingLocationProperties = station.chargingLocationProperties,
            pointsOfInterests = station.pointsOfInterest.mapNotNull { it.category?.name }
        )
    }

    /**
     * Open (always, for a station open around the clock), closing soon (within 90 minutes) or
     * closed, with the next closing or opening time as its line, and the regular hours as
     * "Mon - Fri:" rows of periods.
     */
    private fun openingHoursOf(station: ChargingStation): OpeningHours {
        // The non-null assertion holds because detailsOf calls this only when openingTimes is not
        // null.
        val times = station.openingTimes!!
        val closesAt = times.nextClosingTime
        // Order matters: a 24/7 station is OPEN even with no closing time, and otherwise a missing
        // closing time means CLOSED before the closing-soon check runs.
        val status = when {
            times.twentyFourSeven == true -> OpeningStatus.OPEN
            closesAt == null -> OpeningStatus.CLOSED
            isClosingSoon(closesAt) -> OpeningStatus.CLOSING_SOON
            else -> OpeningStatus.OPEN
        }
        val title = resourcesProvider.getString2(
            when (status) {
                OpeningStatus.CLOSING_SOON -> R.string.charge_map_details_section_opening_hours_closing_soon_title
                OpeningStatus.OPEN -> R.string.charge_map_details_section_opening_hours_open_information_title
                else -> R.string.charge_map_details_section_opening_hours_closed_information_title
            }
        )
        val hoursFormat = resourcesProvider.getString2(R.string.date_format_hours_minutes_only)
        // With a closing time the line uses the open text; otherwise the next opening time goes
        // into the closed text. A 24/7 station, or one with neither time, gets a null line.
        val description = (closesAt ?: times.nextOpeningTime)?.takeIf { times.twentyFourSeven != true }?.let { at ->
            resourcesProvider.getFormattedString(
                if (closesAt != null) R.string.charge_map_details_section_opening_hours_open_information_line_with_day
                else R.string.charge_map_details_section_opening_hours_closed_information_line_with_day,
                formatDateTime(at, "E"),
                formatDateTime(at, hoursFormat)
            )
        }
        // Entries without weekdays are skipped, and only the first and last weekday of an entry
        // appear in its label.
        val items = times.regularHours.filter { it.weekdays.isNotEmpty() }.map { hours ->
            val firstDay = weekdayName(hours.weekdays.first())
            val lastDay = weekdayName(hours.weekdays.last())
            OpeningHoursItem(
                if (hours.weekdays.size == 1) "$firstDay:" else "$firstDay - $lastDay:",
                hours.periods.joinToString("\n") { period ->
                    resourcesProvider.getFormattedString(
                        R.string.charge_map_details_section_opening_hours_period,
                        period.begin.orEmpty(),
                        period.end.orEmpty()
                    )
                }
            )
        }
        // The title and line become the header item ahead of the weekday rows.
        return OpeningHours(status, station.operatorType, OpeningHoursItem(title, description), items)
    }

    /** A tapped point-of-interest category opens the station's points of interest at it. */
    fun onPointOfInterestClicked(category: PointOfInterestCategory?) {
        // The category may be null and is passed on unchanged.
        stationId?.let { mutableState.value = OpenPoiScreen(category, it) }
    }

    /**
     * A null power gives an empty SpannableString; otherwise the kilowatt text from unitConverter
     * is put into the prefix resource with String.format.
     */
    fun formatMaxPower(maxPower: Double?): SpannableString = if (maxPower != null) {
        val power = unitConverter.formatKilowatt(maxPower)
        val format = resourcesProvider.getString(R.string.charge_map_charge_stations_list_item_max_power_prefix)
        val string = SpannableString(String.format(format, power))
        // Colored segments to highlight within the formatted text.
        val segments = ArrayList<ColoredTextSegment>()
        val text = string.toString()
        segments.forEach { segment ->
            val startIndex: Int = text.indexOf(segment.text)
            val endIndex: Int = segment.text.length + startIndex
            if (startIndex < 0) return@forEach
            try {
                val colorSpan = segment.colorSpan
                if (colorSpan != null) {
                    string.setSpan(colorSpan, startIndex, endIndex, 33)
                }
            } catch (e: Exception) {
                Timber.e(e, "Could not set spannableString correctly.")
            }
        }
        string
    } else {
        SpannableString("")
    }

    /**
     * The favorite flag is true only when a station is loaded and marked favorite; with no station
     * it is false.
     */
    fun refreshAvailability() {
        availabilityState.update {
            FavouriteUiState(
                chargingStation?.isFavorite == true,
                false
            )
        }
    }
}
