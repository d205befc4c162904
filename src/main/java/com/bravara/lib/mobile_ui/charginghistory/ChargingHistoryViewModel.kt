/*
 * Loads the user's charging sessions page by page and turns them into display models grouped under
 * month headings. reload cancels any running load, resets paging on refresh, sets the matching
 * loader flag and launches loadChargingHistory. That method queries from the current offset,
 * formats the page through groupItemsByMonth and merges the months into the state. currentlyShown
 * and itemIndex carry across pages and are reset together on refresh. The first load starts from
 * init, and the refresh callback in the initial UiState sends later refreshes to reload(true).
 */
package com.bravara.lib.mobile_ui.charginghistory

import android.text.format.DateFormat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bravara.ev.R
import app.chargehistory.ChargingHistoryUiModel
import app.chargehistory.ChargingHistoryUiState
import app.charging.query.ChargingPointQuery
import app.checkout2.ProfileSyncManager
import app.coroutines4.NoticeEvents
import app.flow4.DeepLinkResolver
import app.chargingstation.ui.formatDecimal
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.scope.DateConverter
import app.uistate.UiState
import app.connection.LoginSupport
import app.chargingstations.model.AuthMethod
import app.chargingstations.model.ChargingHistory
import app.chargingstations.model.ChargingHistoryRequest
import app.ui.screens.getAuthErrorOrNull
import kotlin.coroutines.cancellation.CancellationException
import app.plugtype.PlugTypes
import timber.log.Timber
import app.profile.model.ParticipantRole
import app.pricing4.Price
import theme.ThemeMode
import app.settings.theme.ThemeSettingsDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.LinkedHashMap

class ChargingHistoryViewModel(
    private val profileProvider: ProfileSyncManager,
    private val unitConverter: PriceFormatter,
    private val dateConverter: DateConverter,
    private val resourceProvider: StringResources,
    private val chargingHistoryQuery: ChargingPointQuery,
    private val preferences: ThemeSettingsDelegate,
    hinterEventQueue: NoticeEvents,
) : ViewModel() {
    /**
     * Running id for the list items, reset on refresh.
     */
    private var itemIndex = 0

    /**
     * Only the latest load is kept; reload cancels the previous one before starting a new one.
     */
    private var loadJob: Job? = null

    private val mutableState = MutableStateFlow(UiState(
        dataState = ChargingHistoryUiState(
            isLoading = false,
            currentlyShown = 0,
            lastReceivedCount = 0,
            chargingHistoryItemsGroupedByMonth = mapOf(),
            shouldShowDocumentButton = true,
        ),
        refresh = { reload(true) },
    ))

    val state = mutableState.asStateFlow()

    init {
        // Only logged-in owners see the document button.
        mutableState.update {
            // Comparing with true treats a null login flag as logged out; the value is computed
            // once here and does not follow later login changes.
            val shouldShowDocumentButton =
                LoginSupport.sharedState.loggedIn == true &&
                    profileProvider.currentProfile?.profileRole == ParticipantRole.OWNER

            it.copy(dataState = it.dataState.copy(shouldShowDocumentButton = shouldShowDocumentButton))
        }

        // A non-refresh first load, starting at offset 0 because currentlyShown begins at 0.
        reload(false)
    }

    /**
     * Groups items by the month and year of their stop time and builds one UI model per item. The
     * LinkedHashMap keeps months in the order they first appear in the list. Items with no stop
     * time, or whose month cannot be formatted, share the empty-string key. Every call advances
     * itemIndex, so calling it outside a load shifts the ids of later items.
     */
    fun groupItemsByMonth(
        list: List<ChargingHistory>,
    ): Map<String, List<ChargingHistoryUiModel>> {
        val dateFormatter = dateConverter
        val map = LinkedHashMap<String, MutableList<ChargingHistory>>()
        list.forEach { item ->
            val key = item.stoppedAt?.toLong()?.let { stoppedAt ->
                val calendar = Calendar.getInstance()
                // Calendar.getInstance uses the device's default time zone, so a session stopping
                // near midnight at the end of a month can fall into either month depending on that
                // zone.
                calendar.timeInMillis = stoppedAt
                try {
                    // The pattern gives the full month name followed by the four-digit year, in
                    // the device locale.
                    DateFormat.format("MMMM yyyy", calendar).toString()
                } catch (e: Exception) {
                    Timber.e(e, "Could not parse stop date")
                    ""
                }
            } ?: ""

            val list = map.getOrPut(key) { mutableListOf() }

            list.add(item)
        }

        return map.mapValues { item ->
            val chargingHistoryList = item.value

            chargingHistoryList.map {
                // Post-increment: the first item of a fresh list gets 0, the next gets 1, and
                // numbering continues across pages.
                val id = itemIndex++

                ChargingHistoryUiModel(
                    index = id,
                    stopDate = it.stoppedAt?.let { stoppedAt ->
                        dateFormatter.formatStopDate(stoppedAt.toLong())
                    }.orEmpty(),
                    totalCost = it.totalCostsInEur?.let { totalCosts ->
                        unitConverter.formatEuroRaw(totalCosts.toDouble())
                    }.orEmpty(),

                    address = it.address.orEmpty(),
                    startAndEndDate = "${
                        it.startedAt?.let { startedAt -> dateFormatter.formatTime(startedAt.toLong()) }.orEmpty()
                    } - ${
                        it.stoppedAt?.let { stoppedAt -> dateFormatter.formatTime(stoppedAt.toLong()) }.orEmpty()
                    }",
                    chargingDuration = if ((it.durationInSeconds?.toLong() ?: 0) <= 0L) {
                        ""
                    } else {
                        // Reached only for a duration above zero, so a null, zero or negative
                        // duration shows an empty string instead.
                        dateFormatter.formatElapsed(
                            it.durationInSeconds?.toLong()
                                ?: 0,
                            resourceProvider.getString(R.string.date_format_hour_til_milli_format),
                        )
                    },
                    capacity = it.energyInKwh?.toDouble()?.let { kilowattHours ->
                        "${formatDecimal(1, 1, kilowattHours)} ${
                            resourceProvider.getString(R.string.unit_kilowatt_hours)
                        }"
                    } ?: resourceProvider.getString(R.string.general_missing_information_symbol),
                    plugType = resourceProvider.getString(
                        PlugTypes.entryFor(it.plugTypeGroup).nameRes,
                    ),
                    paymentMethod = when (it.authType) {
                        // Only these three auth types get a label; any other value shows an empty
                        // payment method.
                        AuthMethod.RFID -> resourceProvider.getString(R.string.authentication_types_charge_card)
                        AuthMethod.APP -> resourceProvider.getString(R.string.authentication_types_mobility_plus_app)
                        AuthMethod.AUTOCHARGE -> resourceProvider.getString(R.string.authentication_types_auto_charge)
                        else -> ""
                    },
                    blockingFee = unitConverter.formatEuroRaw(
                        it.blockingFeeCostsInEur
                            ?: 0.0,
                    ),
                    googleMapsUrl = it.location?.let { location ->
                        resourceProvider.getFormattedString(
                            if (preferences.repository == ThemeMode.DARK) {
                                // Only the dark theme mode picks the dark map; every other mode
                                // uses the light one.
                                R.string.url_google_center_map_dark
                            } else {
                                R.string.url_google_center_map_light
                            },
                            location.latitude.toString(),
                            location.longitude.toString(),
                            "YOUR_GOOGLE_MAPS_API_KEY",
                        )
                    }.orEmpty(),
                    operatorAndEvseId = resourceProvider.getFormattedString(
                        R.string.charge_history_item_separate_format,
                        it.operator.orEmpty(),
                        it.evseId.orEmpty(),
                    ),
                    connectionStartAndEndDate = it.connectionStartedAt?.let { connectionStart ->
                        dateFormatter.formatTime(
                            connectionStart
                                .toLong(),
                        )?.let { connStart ->
                            it.connectionStoppedAt?.let { connEnd ->
                                dateFormatter.formatTime(
                                    connEnd.toLong(),
                                )?.let { connStopped ->
                                    "$connStart - $connStopped"
                                }
                            }
                        }
                    },
                    connectionDuration = it.connectionDurationInSeconds?.let { connectionDuration ->
                        dateFormatter.formatElapsed(
                            connectionDuration.toLong(),
                            resourceProvider.getString(R.string.date_format_hour_til_milli_format),
                        )
                    },
                    chargePricePerKWh = it.chargingPricePerKwhInCent?.let {
                        // The per-kWh value is passed unscaled; a missing value gives a Price of
                        // two empty strings.
                        PriceFormatter.priceOf(it.toDouble())
                    } ?: Price("", ""),
                    chargingCost = it.chargingCostsInEur?.let {
                        // Scales the euro cost by 100 (for example, 12.5 becomes 1250.0) to match
                        // the cent-based per-kWh value given to priceOf above.
                        PriceFormatter.priceOf(it.toDouble() * 100)
                    } ?: Price("", ""),
                )
            }
        }
    }

    fun reload(isRefresh: Boolean) {
        // Cancelling first stops an older, still-running load, so the newest request is the one
        // left running.
        loadJob?.cancel()
        if (isRefresh) {
            // A refresh restarts both the ids and the offset, so the next query starts at 0 and
            // the old list is replaced.
            itemIndex = 0
            mutableState.update { it.copy(dataState = it.dataState.copy(currentlyShown = 0)) }
        }
        // Exactly one flag is set: isLoading for the first or next page, isRefreshing for a
        // refresh.
        mutableState.update {
            it.copy(
                contentLoaderState = it.contentLoaderState.copy(
                    isLoading = !isRefresh,
                    isRefreshing = isRefresh,
                ),
            )
        }
        loadJob = viewModelScope.launch {
            loadChargingHistory(isRefresh)
        }
    }

    /**
     * Loads the next page (from currentlyShown on) and adds its items to their months; a refresh
     * replaces the list. A failure clears the loaders and shows the error's message.
     */
    private suspend fun loadChargingHistory(isRefresh: Boolean) {
        // Read before the query; after pages of 20 and 15 items, the next load asks from offset
        // 35.
        val offset = state.value.dataState.currentlyShown
        try {
            // A null result counts as an empty page, which still clears the loaders and sets
            // lastReceivedCount to 0.
            @Suppress("UNCHECKED_CAST")
            val list = (chargingHistoryQuery.executeSuspend(ChargingHistoryRequest(offset)) as List<ChargingHistory>?).orEmpty()
            val grouped = groupItemsByMonth(list)
            mutableState.update { current ->
                val merged = LinkedHashMap<String, List<ChargingHistoryUiModel>>()
                // Only a refresh drops the months already shown.
                if (!isRefresh) {
                    merged.putAll(current.dataState.chargingHistoryItemsGroupedByMonth)
                }
                // A month already present gets the new items appended after its old ones, and new
                // months are added at the end. For example, existing month A with two items plus a
                // page of one A item and three B items yields A with three items, then B.
                grouped.forEach { (month, items) -> merged[month] = merged[month].orEmpty() + items }
                current.copy(
                    dataState = current.dataState.copy(
                        currentlyShown = offset + list.size,
                        lastReceivedCount = list.size,
                        chargingHistoryItemsGroupedByMonth = merged,
                    ),
                    contentLoaderState = current.contentLoaderState.copy(
                        isLoading = false,
                        isRefreshing = false,
                        isEmpty = merged.isEmpty(),
                        errorMessage = null,
                        error = null,
                        authError = null,
                    ),
                )
            }
        } catch (cancelled: CancellationException) {
            // Rethrown so that a load cancelled by reload ends quietly instead of showing as an
            // error.
            throw cancelled
        } catch (error: Exception) {
            Timber.e(error, "Could not load the charging history")
            // The items and currentlyShown are left alone, so the next non-refresh reload asks
            // again from the same offset.
            mutableState.update {
                it.copy(
                    contentLoaderState = it.contentLoaderState.copy(
                        isLoading = false,
                        isRefreshing = false,
                        errorMessage = error.message,
                        authError = getAuthErrorOrNull(error),
                    ),
                )
            }
        }
    }

}
