/*
 * Turns values from several flows into updates of the charging location detail view model, with
 * caseIndex choosing how each value is read. Index 0 takes station events, 1 ends loading, 2 takes
 * connectivity booleans, and any other index starts periodic refresh. For a loaded station it
 * derives an opening status, a summary line, per-weekday rows and an optional closing banner from
 * the opening times, then writes them into state in one update. When no location has been stored
 * yet, cases 1 and 2 emit a details-hidden event.
 */
package app.charging2

import app.torsavik.events.ChargingLocationDetailsHidden
import app.torsavik.events.ChargingLocationDetailsShown
import app.dates.formatDateTime
import app.dates.isClosingSoon
import app.dates.isToday
import app.dates.timeUntil
import app.dates.weekdayName
import app.format.DateFormatter
import app.resources.StringResources
import app.stationdetails.Cleared
import app.stationdetails.DetailsLoaded
import app.stationdetails.DetailsUnavailable
import app.stationdetails.StationEvent
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class StationDetailsCollector(
    private val viewModel: ChargingLocationDetailViewModel,
    private val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * The expected type of value depends on caseIndex; cases 0 and 2 cast it and throw
     * ClassCastException on a mismatch.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // Index 0 must only be paired with a flow of StationEvent.
                val event = value as StationEvent
                val vm = viewModel

                when (event) {
                    is Cleared -> {
                        // Only the loading and cleared flags change; every other field keeps its
                        // value.
                        vm.stateHolder.mutableState.update { uiState ->
                            uiState.copy(
                                isLoading = false,
                                isCleared = true,
                            )
                        }
                    }
                    is DetailsLoaded -> {
                        val location = event.location
                        // Cases 1 and 2 test this field for null to decide whether to hide the
                        // details sheet.
                        vm.uiState = location
                        val isFavorite = location.isFavorite
                        val openingTimes = location.openingTimes
                        // While a favorite request is running, the loaded flag is not written, so
                        // it cannot replace the state that request is changing.
                        if (!vm.stateHolder.secondary.value.isFavoriteRequestRunning) {
                            vm.stateHolder.mutableState.update { uiState ->
                                uiState.copy(
                                    isFavorite = isFavorite,
                                    isFavoriteUpdateFailed = false,
                                )
                            }
                        }
                        val eventBus = vm.bottomSheetScaffoldEventBus
                        val stringResources = vm.resourcesProvider
                        // Uses the exact distance as the route button label and falls back to the
                        // generic title when it is null.
                        val routeButtonTitle = location.accurateDistance
                            ?: stringResources.getString2(R.string.charge_station_detail_route_button_title)
                        eventBus.events.emit(
                            ChargingLocationDetailsShown(
                                visible = true,
                                routeButtonText = routeButtonTitle,
                            )
                        )
                        // Stays null when the station has no opening times, and is later written
                        // to state as is.
                        val twentyFourSeven = openingTimes?.twentyFourSeven
                        val operatorType = location.operatorType

                        // No opening times gives null. No next closing time gives CLOSED. A
                        // closing time within 90 minutes gives CLOSING_SOON. Anything else,
                        // including an unparsable time (null treated as false), gives OPEN.
                        val openingHourState = if (openingTimes != null) {
                            openingTimes.nextClosingTime?.let { closesAt ->
                                if (closesWithinNinetyMinutes(closesAt) ?: false) {
                                    OpeningStatus.CLOSING_SOON
                                } else {
                                    OpeningStatus.OPEN
                                }
                            } ?: OpeningStatus.CLOSED
                        } else {
                            null
                        }

                        val informationLine = if (openingTimes != null) {
                            val closesAt = openingTimes.nextClosingTime
                            val title = if (closesAt != null) {
                                // Repeats the status check so the title matches openingHourState
                                // for the same closing time.
                                if (closesWithinNinetyMinutes(closesAt) ?: false) {
                                    stringResources.getString2(R.string.charge_map_details_section_opening_hours_closing_soon_title)
                                } else {
                                    stringResources.getString2(R.string.charge_map_details_section_opening_hours_open_information_title)
                                }
                            } else {
                                stringResources.getString2(R.string.charge_map_details_section_opening_hours_closed_information_title)
                            }
                            val opensAt = openingTimes.nextOpeningTime
                            val description = when {
                                // A known closing time takes priority over the opening time. Only
                                // when nextClosingTime is null is the opening time used, and with
                                // neither time the description is null.
                                closesAt != null -> if (isToday(closesAt)) {
                                    // isClosingSoon is a separate helper from
                                    // closesWithinNinetyMinutes, so this text and the status above
                                    // come from independent checks.
                                    if (isClosingSoon(closesAt)) {
                                        stringResources.getFormattedString(
                                            R.string.charge_map_details_section_opening_hours_closing_soon_description,
                                            timeUntil(closesAt)
                                        )
                                    } else {
                                        stringResources.getFormattedString(
                                            R.string.charge_map_details_section_opening_hours_open_information_description,
                                            formatDateTime(
                                                closesAt,
                                                stringResources.getString2(R.string.date_format_hours_minutes_only)
                                            )
                                        )
                                    }
                                } else {
                                    // A closing time on another day is shown with the pattern "E"
                                    // for the day plus the hours-minutes pattern, instead of the
                                    // time alone.
                                    stringResources.getFormattedString(
                                        R.string.charge_map_details_section_opening_hours_open_information_line_with_day,
                                        formatDateTime(closesAt, "E"),
                                        formatDateTime(
                                            closesAt,
                                            stringResources.getString2(R.string.date_format_hours_minutes_only)
                                        )
                                    )
                                }
                                // Reached only for a station without a next closing time; an
                                // opening time today shows just its time.
                                opensAt != null -> if (isToday(opensAt)) {
                                    stringResources.getFormattedString(
                                        R.string.charge_map_details_section_opening_hours_closed_information_description,
                                        formatDateTime(
                                            opensAt,
                                            stringResources.getString2(R.string.date_format_hours_minutes_only)
                                        )
                                    )
                                } else {
                                    stringResources.getFormattedString(
                                        R.string.charge_map_details_section_opening_hours_closed_information_line_with_day,
                                        formatDateTime(opensAt, "E"),
                                        formatDateTime(
                                            opensAt,
                                            stringResources.getString2(R.string.date_format_hours_minutes_only)
                                        )
                                    )
                                }
                                else -> null
                            }
                            // The title is never null, but the description may be.
                            OpeningHoursItem(title, description)
                        } else {
                            null
                        }

                        val openingHoursItems = if (openingTimes != null) {
                            // Produces one row per regular-hours entry; an empty list gives an
                            // empty list, not null.
                            openingTimes.regularHours.map { regularHours ->
                                val weekdays = regularHours.weekdays
                                val periods = regularHours.periods
                                // weekdays must be non-empty, since first() and last() throw
                                // otherwise. The label uses only the two ends, so a list of three
                                // days renders as "first - last:" with the middle day not shown.
                                val firstDay = weekdayName(weekdays.first())
                                val lastDay = weekdayName(weekdays.last())
                                val title = if (weekdays.size == 1) "$firstDay:" else "$firstDay - $lastDay:"
                                var description = ""
                                // Periods are joined with a newline between them and none after
                                // the last. Two periods give "p1\np2"; none gives an empty string.
                                // A null begin or end becomes an empty string.
                                periods.forEachIndexed { index, period ->
                                    description += stringResources.getFormattedString(
                                        R.string.charge_map_details_section_opening_hours_period,
                                        period.begin.orEmpty(),
                                        period.end.orEmpty()
                                    )
                                    if (index != periods.lastIndex) {
                                        description += "\n"
                                    }
                                }
                                OpeningHoursItem(title, description)
                            }
                        } else {
                            null
                        }

                        // Bundles the three derived values with the operator so the detail screen
                        // receives them in a single field.
                        val openingHours = OpeningHoursV2(openingHourState, operatorType, informationLine, openingHoursItems)

                        val openingHoursInformation: Pair<String, String?>? =
                            if (twentyFourSeven != true && openingHourState != OpeningStatus.OPEN && informationLine != null) {
                                val closingSoon = openingHourState == OpeningStatus.CLOSING_SOON
                                val description = informationLine.description
                                if (closingSoon) {
                                    // When closing soon, the banner shows only the description. If
                                    // that description is null, the whole pair is null and no
                                    // banner appears.
                                    description?.let { Pair(it, null) }
                                } else {
                                    // When closed, the banner pairs the summary title with its
                                    // description.
                                    Pair(informationLine.title, description)
                                }
                            } else {
                                null
                            }

                        // All derived opening-hours fields are written in one update together with
                        // the location.
                        vm.updateState { state ->
                            state.copy(
                                chargingLocation = location,
                                openingHours = openingHours,
                                closingSoonTexts = openingHoursInformation,
                                isTwentyFourSeven = twentyFourSeven,
                            )
                        }
                    }
                    is DetailsUnavailable -> {
                        // Stores the location and syncs the favorite flag as in the loaded case,
                        // but computes no opening hours.
                        val location = event.location
                        vm.uiState = location
                        val isFavorite = location.isFavorite
                        if (!vm.stateHolder.secondary.value.isFavoriteRequestRunning) {
                            vm.stateHolder.mutableState.update { uiState ->
                                uiState.copy(
                                    isFavorite = isFavorite,
                                    isFavoriteUpdateFailed = false,
                                )
                            }
                        }
                        vm.updateState { state ->
                            state.copy(chargingLocation = location)
                        }
                        // Throws ClassCastException unless the view model's dateConverter is a
                        // DateFormatter.
                        val lastUpdate = (vm.dateConverter as DateFormatter).formatLastUpdateNow()
                        val statusPrefix = vm.resourcesProvider.getString2(R.string.charge_map_details_footer_status_prefix)
                        // The footer reads the status prefix followed by the current time
                        // formatted by formatLastUpdateNow.
                        vm.updateState { state ->
                            state.copy(lastUpdatedTime = statusPrefix + lastUpdate)
                        }
                        // Clears both the loading and refreshing flags, so a pull-to-refresh also
                        // ends here.
                        vm.stateHolder.mutableState.update { uiState ->
                            uiState.copy(
                                isLoading = false,
                                isRefreshing = false,
                            )
                        }
                    }
                }
            }
            1 -> {
                val vm = viewModel

                // Loading is cleared whether or not a location was loaded.
                vm.updateState { state -> state.copy(isLoading = false) }

                // With no location ever stored, the sheet would have nothing to show, so it is
                // hidden.
                if (vm.uiState == null) {
                    vm.sellaTorEventBus.events.emit(ChargingLocationDetailsHidden)
                }
            }
            2 -> {
                val isConnected = value as Boolean
                val vm = viewModel

                // Regaining connectivity clears the no-internet error along with loading.
                if (isConnected) {
                    vm.updateState { state ->
                        state.copy(
                            isLoading = false,
                            showNoInternetConnectionError = false,
                        )
                    }
                } else {

                    // Losing connectivity only stops loading; an already stored location stays
                    // visible.
                    vm.updateState { state ->
                        state.copy(isLoading = false)
                    }

                    if (vm.uiState == null) {
                        vm.sellaTorEventBus.events.emit(ChargingLocationDetailsHidden)
                    }
                }
            }
            else -> {
                // Every index other than 0, 1 and 2 ignores value and only starts the periodic
                // refresh.
                viewModel.startPeriodicRefresh()
            }
        }
    }
}

// Whether the given closing time lies within the next 90 minutes; null if it cannot be parsed.
private fun closesWithinNinetyMinutes(closesAt: String): Boolean? {
    // Starts as null so a ParseException leads to the null return below.
    var date: Date? = null
    try {
        val locale = Locale.getDefault()
        // The pattern has no zone field, so the text is read as local time in the zone set on the
        // next line.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)
        format.timeZone = TimeZone.getTimeZone(TimeZone.getDefault().id)
        date = format.parse(closesAt)
    } catch (e: ParseException) {
        // an unparsable time is treated as unknown
    }
    if (date == null) {
        return null
    }
    val now = Calendar.getInstance()
    now.timeZone = TimeZone.getTimeZone(TimeZone.getDefault().id)
    // 5,400,000 ms is 90 minutes. A closing time 30 minutes ahead gives a difference of 1,800,000,
    // which passes this check.
    return if (date.time - now.timeInMillis <= 5400000L) {
        val current = Calendar.getInstance()
        current.timeZone = TimeZone.getTimeZone(TimeZone.getDefault().id)
        // Rejects times already past. For a closing time 10 minutes ago, the difference is
        // -600,000, which passes the first check but fails this one, giving false.
        date.time - current.timeInMillis > 0L
    } else {
        false
    }
}
