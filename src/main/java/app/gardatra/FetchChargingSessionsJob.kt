/*
 * Loads the charging sessions through the view model's repository and publishes the outcome to the
 * view model's value holders. Before the call it marks either the charging state or the monitor
 * state as loading. Afterwards it clears the isLoading flag and settles the monitor state. A
 * failure becomes an auth-requirements state or an Error, and a null or empty list becomes
 * EmptyChargingSessions. Otherwise each session is mapped to a ChargingSessionUiModel whose
 * live-data items are built in three fixed groups: readings, times, then costs.
 */
package app.gardatra

import app.ui.compose4.hasPendingRequirements
import app.chargemap.filter.formatBlockingFee
import app.chargingstation.ui.formatDecimal
import app.connection.LoginSupport
import app.pricing4.PriceFormatter
import app.ui.screens.getAuthErrorOrNull
import app.ui.screens.getErrorMessage
import com.bravara.ev.R
import com.bravara.lib.domain.chargingstations.model.ChargingSession
import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel
import kotlin.math.abs

/**
 * With showProgress true, the charging state is replaced by ChargingSessionsLoading until the
 * result arrives. With false, the current charging state stays in place, and the monitor state is
 * set to Loading only when isLoading is already true.
 */
internal suspend fun fetchChargingSessions(
    showProgress: Boolean,
    viewModel: GardaTraViewModel,
) {
    // The nested also blocks only give short names to the three view-model holders; the real work
    // starts with the branch below.
    viewModel.mutableMonitorState.also { state ->
        viewModel.isLoading.also { isLoading ->
            viewModel.mutableChargingState.also { liveData ->
                if (showProgress) {
                    liveData.value = ChargingSessionsLoading
                } else if (isLoading.value == true) {
                    state.value = Loading
                }
                // The cast turns the result into a nullable list, so the success branch can treat
                // null and empty the same way.
                viewModel.chargingSessionRepository(Unit).map { it as List<ChargingSession>? }
                    .onFailure { error ->
                        isLoading.value = false
                        // On failure the monitor state always drops to IdleState, even when it was
                        // ShowThankYouScreen, unlike the success path below.
                        state.value = IdleState
                        val authError = error.getAuthErrorOrNull()
                        // An auth error that still has pending requirements is reported as
                        // AuthRequirementsPending. Every other failure, with or without an auth
                        // error, becomes Error with the extracted message.
                        liveData.value = if (authError != null && authError.hasPendingRequirements()) {
                            AuthRequirementsPending(authError)
                        } else {
                            Error(
                                message = error.getErrorMessage(),
                                authError = error.getAuthErrorOrNull(),
                            )
                        }
                    }.onSuccess {
                        isLoading.value = false
                        // A ShowThankYouScreen monitor state survives a successful refresh; any
                        // other value, including Loading, becomes IdleState.
                        state.value = (state.value as? ShowThankYouScreen) ?: IdleState
                        // A null list and an empty list both map to the shared
                        // EmptyChargingSessions instance.
                        if (it.isNullOrEmpty()) {
                            liveData.value = EmptyChargingSessions.instance
                        } else {
                            // Sessions are mapped one to one and keep the repository's order.
                            liveData.value = ChargingSessionsSuccess(
                                it.map { session ->
                                    val formatters = viewModel.formatter
                                    // Login is checked again for each session against the shared
                                    // LoginSupport state; a null loggedIn counts as logged out, so
                                    // the help bot is hidden.
                                    val isHelpBotVisible =
                                        LoginSupport.sharedState.loggedIn == true
                                    with(formatters) {
                                        // With no pricingInfo there is no description. Then
                                        // blockingFeeVisibility below is false, as it also is for
                                        // an empty description.
                                        val blockingFeeDescription = session.pricingInfo
                                            ?.let { formatBlockingFee(it, dateConverter, unitConverter, resourcesProvider) }
                                        // Handle blocking fee status
                                        val isPastBlockingFreeTime =
                                            (session.durationUntilBlockingFeeStartInSeconds
                                                ?: 0L) <= 0L
                                        // Null text fields become empty strings, and a missing
                                        // location gives 0.0 for both coordinates. Only
                                        // transactionId and blockingFeeDescription stay nullable
                                        // in the model.
                                        ChargingSessionUiModel(
                                            evseId = session.evseId.orEmpty(),
                                            address = session.address.orEmpty(),
                                            operator = session.operator.orEmpty(),
                                            transactionId = session.transactionId,
                                            blockingFeeDescription = blockingFeeDescription,
                                            longitude = session.location?.longitude ?: 0.0,
                                            latitude = session.location?.latitude ?: 0.0,
                                            blockingFeeVisibility = !blockingFeeDescription.isNullOrEmpty(),
                                            isHelpBotVisible = isHelpBotVisible,
                                            chargingPointItems = listOf(
                                                *mutableListOf<ChargingPointItem>().apply {
                                                    // The item list is joined from three spread arrays
                                                    // in fixed order: state of charge, power and energy;
                                                    // then elapsed time and blocking fee; then estimated
                                                    // cost and price per kWh. Each reading is added only
                                                    // when the session has it, so a session with no
                                                    // readings still gets the price-per-kWh item. State
                                                    // of charge is shown as an Int with the percentage
                                                    // unit.
                                                    session.batteryStateOfChargeInPercent?.toInt()
                                                        ?.let { stateOfCharge ->
                                                            add(
                                                                ChargingPointItem(
                                                                    R.drawable.ic24_charge_charging,
                                                                    resourcesProvider.getString(R.string.charge_monitor_charging_process_section_live_data_item_state_of_battery_title),
                                                                    stateOfCharge.toString(),
                                                                    resourcesProvider.getString(R.string.unit_percentage),
                                                                    false,
                                                                ),
                                                            )
                                                        }
                                                    // Power goes through PriceFormatter.formatKwh but is
                                                    // labelled with the kilowatt unit string.
                                                    session.lastChargingPowerInKw?.toDouble()
                                                        ?.let { power ->
                                                            add(
                                                                ChargingPointItem(
                                                                    R.drawable.ic24_flash,
                                                                    resourcesProvider.getString(R.string.charge_monitor_charging_process_section_live_data_item_current_power_title),
                                                                    PriceFormatter.formatKwh(power),
                                                                    resourcesProvider.getString(R.string.unit_kilowatt),
                                                                    false,
                                                                ),
                                                            )
                                                        }
                                                    // Unlike power, energy is formatted with
                                                    // formatDecimal and labelled in kilowatt hours.
                                                    session.energyInKwh?.toDouble()
                                                        ?.let { energy ->
                                                            add(
                                                                ChargingPointItem(
                                                                    R.drawable.ic24_charge_flash,
                                                                    resourcesProvider.getString(R.string.charge_monitor_charging_process_section_live_data_item_charged_energy_title),
                                                                    formatDecimal(1, 1, energy),
                                                                    resourcesProvider.getString(R.string.unit_kilowatt_hours),
                                                                    false,
                                                                ),
                                                            )
                                                        }
                                                }.toTypedArray(),
                                                *mutableListOf<ChargingPointItem>().apply {
                                                    // Seconds are multiplied by 1000 before
                                                    // formatDuration, so 90 s is passed as 90000. The
                                                    // unit text is left empty.
                                                    session.durationInSeconds?.toLong()
                                                        ?.let { elapsed ->
                                                            add(
                                                                ChargingPointItem(
                                                                    R.drawable.ic24_stopwatch,
                                                                    resourcesProvider.getString(R.string.charge_monitor_charging_process_section_live_data_item_elapsed_time_title),
                                                                    dateConverter.formatDuration(elapsed * 1000),
                                                                    "",
                                                                    false,
                                                                ),
                                                            )
                                                        }
                                                    // isPastBlockingFreeTime is true when the seconds
                                                    // until the fee starts are zero, negative or absent.
                                                    // Here the value is present: 300 gives the
                                                    // not-started title and 300000 ms, while -120 gives
                                                    // the started title, 120000 ms and a last
                                                    // ChargingPointItem argument of true. Zero counts as
                                                    // started.
                                                    session.durationUntilBlockingFeeStartInSeconds?.toLong()
                                                        ?.let { untilBlockingFee ->
                                                            val title = if (!isPastBlockingFreeTime) {
                                                                resourcesProvider.getString(R.string.charge_monitor_charging_process_section_live_data_item_blocking_fee_not_started_title)
                                                            } else {
                                                                resourcesProvider.getString(R.string.charge_monitor_charging_process_section_live_data_item_blocking_fee_started_title)
                                                            }
                                                            // Once the blocking fee has started the remaining time is negative
                                                            val duration = if (isPastBlockingFreeTime) {
                                                                abs(untilBlockingFee)
                                                            } else {
                                                                untilBlockingFee
                                                            }
                                                            add(
                                                                ChargingPointItem(
                                                                    R.drawable.ic24_hourglass,
                                                                    title,
                                                                    dateConverter.formatDuration(duration * 1000),
                                                                    "",
                                                                    isPastBlockingFreeTime,
                                                                ),
                                                            )
                                                        }
                                                }.toTypedArray(),
                                                *mutableListOf<ChargingPointItem>().apply {
                                                    // Cost is passed to priceOf in cents, e.g. 12.34
                                                    // EUR becomes 1234.0. If priceOf returns null,
                                                    // the unit falls back to the literal ct/kWh.
                                                    session.totalCostInEur?.toDouble()
                                                        ?.let { cost ->
                                                            // Euros to cents
                                                            val formattedCost = PriceFormatter.priceOf(cost * 100.0)
                                                            // When priceOf returns null, the amount is shown as
                                                            // an empty string.
                                                            add(
                                                                ChargingPointItem(
                                                                    R.drawable.ic24_pay,
                                                                    resourcesProvider.getString(R.string.charge_monitor_charging_process_section_live_data_item_estimated_costs_title),
                                                                    formattedCost?.amount ?: "",
                                                                    formattedCost?.currency ?: "ct/kWh",
                                                                    false,
                                                                ),
                                                            )
                                                        }
                                                    // The price-per-kWh item is always added.
                                                    // chargePerKwhInCent goes to priceOf as it is, null
                                                    // when pricingInfo is missing, and a null result
                                                    // leaves both amount and perKwhUnit as empty
                                                    // strings.
                                                    val formattedPrice =
                                                        PriceFormatter.priceOf(session.pricingInfo?.chargePerKwhInCent)
                                                    add(
                                                        ChargingPointItem(
                                                            R.drawable.ic24_file_edit,
                                                            resourcesProvider.getString(R.string.charge_monitor_charging_process_section_live_data_item_price_per_kwh_title),
                                                            formattedPrice?.amount ?: "",
                                                            formattedPrice?.perKwhUnit ?: "",
                                                            false,
                                                        ),
                                                    )
                                                }.toTypedArray(),
                                            ),
                                        )
                                    }
                                },
                            )
                        }
                    }
            }
        }
    }
}
