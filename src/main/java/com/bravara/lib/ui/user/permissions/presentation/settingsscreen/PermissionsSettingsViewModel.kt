/*
 * Backs a permissions settings screen by loading stored eco permissions into checkbox flags held
 * in one UI state flow, letting the screen toggle those flags under linking rules, and writing
 * them back as one EcoPermissions model. Loading starts from init on the IO dispatcher and maps
 * each stored permission to one UI field, and saveSettings maps the same fields back, so the two
 * mappings must stay in step. Each toggle method reads the current state and replaces the affected
 * flags in one update. Save outcomes reach the screen as one-off events through a channel, while a
 * load failure appears as a maintenance state.
 */
package com.bravara.lib.ui.user.permissions.presentation.settingsscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import base.UseCaseError
import com.bravara.lib.ui.commonsui.composables.hinter.HinterEventQueue
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import outcome.Failure
import outcome.Success
import permissions.BillingAndPaymentPermission
import permissions.Consent
import permissions.EcoPermissions
import permissions.MarketsPermission
import permissions.OptimisationPermission
import permissions.UsagePermission
import resources.ResourcesProvider
import session.UserSession
import strings.Strings
import tracking.Tracker
import tracking.TrackingProperty
import uistate.MaintenanceState
import uistate.PermissionsSettingsUiState
import usecases.GetEcoPermissionsUseCase
import usecases.SaveEcoPermissionsUseCase
import usecases.ShownCountUseCase

internal class PermissionsSettingsViewModel(
    private val shownCountUseCase: ShownCountUseCase,
    private val getEcoPermissionsUseCase: GetEcoPermissionsUseCase,
    private val saveEcoPermissionsUseCase: SaveEcoPermissionsUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val hinterEventQueue: HinterEventQueue,
) : ViewModel() {

    /**
     * Starts in loading so the screen shows progress until the first load finishes; all texts are
     * resolved once, when the ViewModel is built, and every later copy call carries them along
     * unchanged.
     */
    private val uiState: MutableStateFlow<PermissionsSettingsUiState> = MutableStateFlow(
        PermissionsSettingsUiState(
            inLoading = true,
            maintenanceState = null,
            title = resourcesProvider.getString(Strings.permissions_settings_title),
            description = resourcesProvider.getString(Strings.permissions_settings_description),
            dataClusterTitle = resourcesProvider.getString(Strings.permissions_settings_data_cluster_title),
            dataClusterRequiredTitle = resourcesProvider.getString(Strings.permissions_settings_required_title),
            dataClusterRequiredText = resourcesProvider.getString(Strings.permissions_settings_required_text),
            dataClusterRequiredMaybeAppError = resourcesProvider.getString(Strings.permissions_settings_required_maybe_app_error),
            dataClusterRequiredIcon = resourcesProvider.getString(Strings.permissions_settings_required_icon),
            dataClusterOptional = resourcesProvider.getString(Strings.permissions_settings_optional),
            dataClusterMarketing = resourcesProvider.getString(Strings.permissions_settings_marketing),
            dataClusterMarketingEnableTitle = resourcesProvider.getString(Strings.permissions_settings_marketing_enable_title),
            dataClusterMarketingOnlyByCustomer = resourcesProvider.getString(Strings.permissions_settings_marketing_only_by_customer),
            version = resourcesProvider.getString(Strings.permissions_settings_version),
            hintDisabledAppModeMessage = resourcesProvider.getString(Strings.permissions_settings_hint_disabled_app_mode),
            btnSave = resourcesProvider.getString(Strings.permissions_settings_save),
        )
    )

    /**
     * Created with default capacity, so send suspends until the screen collects; with
     * receiveAsFlow each event is received by only one collector and is not kept for a later one,
     * unlike the state flow.
     */
    private val events = Channel<PermissionsSettingsEvent>()
    private val eventFlow = events.receiveAsFlow()

    init {
        // Runs the first load as soon as the ViewModel exists; loadHinterState is public, so the
        // screen can call it again to retry.
        loadHinterState()
    }

    /**
     * Reports consent as a user property rather than an event; saveSettings calls it only after a
     * successful save.
     */
    private fun trackConsentStatus(hasAnyPermissionEnabled: Boolean) {
        val status = if (hasAnyPermissionEnabled) "enabled" else "disabled"
        Tracker.trackUserProperty(TrackingProperty.CONSENT_STATUS, status)
    }

    fun loadHinterState() {
        viewModelScope.launch(Dispatchers.IO) {
            // Sets loading and clears any earlier maintenance state, so a retry starts from an
            // empty error view.
            uiState.update { it.copy(inLoading = true, maintenanceState = null) }
            val response = getEcoPermissionsUseCase.execute(true)
            when (response) {
                is Success -> {
                    val gdprModel = response.data
                    // The version fields come from the current UI state, not from the response;
                    // with a mismatch a flag stays false even when the stored flag is true, for
                    // example state version 2 against stored version 3 gives unchecked.
                    val current = uiState.value
                    // A stored consent only counts when it was given for the version shown now
                    val isMarketingEnabled =
                        current.optimisationDetailsVersion == gdprModel.optimisation.detailsVersion && gdprModel.optimisation.energyManagement
                    val isMarketingDisabled =
                        current.optimisationDetailsVersion == gdprModel.optimisation.detailsVersion && gdprModel.optimisation.customerMarketing
                    val isMarketingPending =
                        current.optimisationDetailsVersion == gdprModel.optimisation.detailsVersion && gdprModel.optimisation.newDeals

                    val isOptionalEnabled =
                        current.billingAndPaymentVersion == gdprModel.billingAndPayment.version && gdprModel.billingAndPayment.accepted
                    val isRequiredRights =
                        current.marketsVersion == gdprModel.markets.version && gdprModel.markets.accepted
                    val isOptionalRights =
                        current.usageVersion == gdprModel.usage.version && gdprModel.usage.accepted
                    val isMarketingRights =
                        current.optimisationVersion == gdprModel.optimisation.version && gdprModel.optimisation
                            .energyRecommendations
                    // Each stored permission maps to one UI field: markets to
                    // areCheckboxesLoading, usage to dataClusterRequired, energyRecommendations to
                    // dataClusterRequiredChecked, energyManagement to
                    // dataClusterMarketingDisabled, customerMarketing to
                    // dataClusterMarketingChecked, newDeals to dataClusterMarketingEnableChecked
                    // and billingAndPayment to dataClusterMarketingAllowAppChecked; saveSettings
                    // writes them back the same way.
                    uiState.update {
                        it.copy(
                            inLoading = false,
                            maintenanceState = null,
                            areCheckboxesLoading = isRequiredRights,
                            dataClusterRequired = isOptionalRights,
                            dataClusterRequiredChecked = isMarketingRights,
                            dataClusterMarketingDisabled = isMarketingEnabled,
                            dataClusterMarketingChecked = isMarketingDisabled,
                            dataClusterMarketingEnableChecked = isMarketingPending,
                            dataClusterMarketingAllowAppChecked = isOptionalEnabled,
                        )
                    }
                }
                is Failure -> {
                    val throwable = response.error

                    // Any failure sets a non-null maintenance state; it carries the auth error
                    // only when the error is UseCaseError.Auth, and null otherwise.
                    uiState.update {
                        it.copy(
                            inLoading = false,
                            maintenanceState = MaintenanceState((throwable as? UseCaseError.Auth)?.authError),
                        )
                    }
                }
            }
        }
    }

    /**
     * Exposed with the read-only StateFlow type, so only this ViewModel changes the state.
     */
    fun getUiStateFlow(): StateFlow<PermissionsSettingsUiState> = uiState
    fun getEventFlow(): Flow<PermissionsSettingsEvent> = eventFlow


    /**
     * Sets the flag that saveSettings stores as the usage permission; no other checkbox is linked
     * to it.
     */
    fun setEcoChecked(checked: Boolean) {
        uiState.update {
            it.copy(dataClusterRequired = checked)
        }
    }

    // Both parent checkboxes follow this option while the other two options are unchecked
    fun updateEcoCheckboxes(isChecked: Boolean) {
        // The other two options are dataClusterMarketingDisabled and
        // dataClusterMarketingEnableChecked. Example: both are false and isChecked is true, so
        // both parents become true; if dataClusterMarketingDisabled is true, unchecking this
        // option leaves both parents as they were.
        val isDataClusterOptionalChecked = uiState.value.let { !it.dataClusterMarketingDisabled && !it.dataClusterMarketingEnableChecked }
        val requiredChecked = if (isDataClusterOptionalChecked) isChecked else uiState.value.dataClusterRequiredChecked
        val allowAppChecked = if (isDataClusterOptionalChecked) isChecked else uiState.value.dataClusterMarketingAllowAppChecked
        uiState.update {
            it.copy(
                dataClusterRequiredChecked = requiredChecked,
                dataClusterMarketingChecked = isChecked,
                dataClusterMarketingAllowAppChecked = allowAppChecked,
            )
        }
    }

    // The three options follow this parent while the other parent is unchecked
    fun updateFeatureFlags(isChecked: Boolean) {
        // dataClusterRequiredChecked is the other parent. Example: it is false and isChecked is
        // true, so all three options become true; when it is true the options keep their values
        // and only dataClusterMarketingAllowAppChecked changes.
        val diableMarketingChecked = uiState.value.dataClusterRequiredChecked
        val InformationClusterEnabled = !diableMarketingChecked && isChecked
        val InformationClusterDisabled = !diableMarketingChecked && !isChecked
        val marketingDisabled = when {
            InformationClusterEnabled -> true
            InformationClusterDisabled -> false
            else -> uiState.value.dataClusterMarketingDisabled
        }
        val marketingChecked = when {
            InformationClusterEnabled -> true
            InformationClusterDisabled -> false
            else -> uiState.value.dataClusterMarketingChecked
        }
        val marketingEnableChecked = when {
            InformationClusterEnabled -> true
            InformationClusterDisabled -> false
            else -> uiState.value.dataClusterMarketingEnableChecked
        }
        uiState.update {
            it.copy(
                dataClusterMarketingDisabled = marketingDisabled,
                dataClusterMarketingChecked = marketingChecked,
                dataClusterMarketingEnableChecked = marketingEnableChecked,
                dataClusterMarketingAllowAppChecked = isChecked
            )
        }
    }

    // The three options follow this parent while the other parent is unchecked
    fun updateMyRights(isChecked: Boolean) {
        // Mirrors updateFeatureFlags with the parents swapped: dataClusterMarketingAllowAppChecked
        // is the other parent and dataClusterRequiredChecked takes isChecked.
        val isOptionalChecked = uiState.value.dataClusterMarketingAllowAppChecked
        val InformationClusterEnabled = !isOptionalChecked && isChecked
        val InformationClusterDisabled = !isOptionalChecked && !isChecked
        val marketingDisabled = when {
            InformationClusterEnabled -> true
            InformationClusterDisabled -> false
            else -> uiState.value.dataClusterMarketingDisabled
        }
        val marketingChecked = when {
            InformationClusterEnabled -> true
            InformationClusterDisabled -> false
            else -> uiState.value.dataClusterMarketingChecked
        }
        val marketingEnableChecked = when {
            InformationClusterEnabled -> true
            InformationClusterDisabled -> false
            else -> uiState.value.dataClusterMarketingEnableChecked
        }

        uiState.update {
            it.copy(
                dataClusterMarketingDisabled = marketingDisabled,
                dataClusterMarketingChecked = marketingChecked,
                dataClusterMarketingEnableChecked = marketingEnableChecked,
                dataClusterRequiredChecked = isChecked
            )
        }
    }

    // Both parent checkboxes follow this option while the other two options are unchecked
    fun updateSolarState(isChecked: Boolean) {

        // Here the other options are dataClusterMarketingChecked and
        // dataClusterMarketingEnableChecked, and this method sets dataClusterMarketingDisabled.
        val isDataClusterDisableMarketingChecked = uiState.value.let { !it.dataClusterMarketingChecked && !it.dataClusterMarketingEnableChecked }
        val requiredChecked = if (isDataClusterDisableMarketingChecked) isChecked else uiState.value.dataClusterRequiredChecked
        val allowAppChecked = if (isDataClusterDisableMarketingChecked) isChecked else uiState.value.dataClusterMarketingAllowAppChecked
        uiState.update {
            it.copy(
                dataClusterRequiredChecked = requiredChecked,
                dataClusterMarketingDisabled = isChecked,
                dataClusterMarketingAllowAppChecked = allowAppChecked,
            )
        }
    }

    /**
     * Sets the flag that saveSettings stores as the markets permission, which also counts towards
     * the overall consent.
     */
    fun setLoadingFlag(isLoading: Boolean) {
        uiState.update { it.copy(areCheckboxesLoading = isLoading) }
    }

    // Both parent checkboxes follow this option while the other two options are unchecked
    fun updateInsideConsent(getInsideConsent: Boolean) {
        // Here the other options are dataClusterMarketingDisabled and dataClusterMarketingChecked,
        // and this method sets dataClusterMarketingEnableChecked.
        val isDataClusterDisableMarketingChecked = uiState.value.let { !it.dataClusterMarketingDisabled && !it.dataClusterMarketingChecked }
        val requiredChecked = if (isDataClusterDisableMarketingChecked) getInsideConsent else uiState.value.dataClusterRequiredChecked
        val allowAppChecked = if (isDataClusterDisableMarketingChecked) getInsideConsent else uiState.value.dataClusterMarketingAllowAppChecked
        uiState.update {
            it.copy(
                dataClusterRequiredChecked = requiredChecked,
                dataClusterMarketingEnableChecked = getInsideConsent,
                dataClusterMarketingAllowAppChecked = allowAppChecked,
            )
        }
    }

    /**
     * Returns the launched Job so a caller can wait for or cancel the save.
     */
    fun saveSettings(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Tracking is skipped when there is no user id, and a failed count lookup is ignored;
            // neither stops the save below. The lookup result is appended directly to the event
            // name.
            UserSession.currentUser.id?.let { token ->
                when (val result = shownCountUseCase.execute(token)) {
                    is Success -> {
                        val lastTrackedInteractionKey = result.data
                        Tracker.trackEvent("permissionsettings_save_tap$lastTrackedInteractionKey")
                    }
                    is Failure -> Unit
                }
            }
            // The snapshot is taken before loading is set; this local name shadows the property,
            // which is why the property is reached through the qualified this below.
            val uiState = uiState.value
            this@PermissionsSettingsViewModel.uiState.update { it.copy(inLoading = true, maintenanceState = null) }
            // Overall consent is true when markets, usage or either parent flag is set; the three
            // options alone do not count. Example: with only dataClusterMarketingChecked true the
            // model gets Consent(false). The or calls evaluate every operand.
            val hasAnyPermissionEnabled = uiState.areCheckboxesLoading
                .or(uiState.dataClusterRequired)
                .or(uiState.dataClusterRequiredChecked)
                .or(uiState.dataClusterMarketingAllowAppChecked)

            // lastUpdate is stamped with the device time at the moment of saving.
            val model = EcoPermissions(
                lastUpdate = Date(),
                emptyResponse = Consent(hasAnyPermissionEnabled),
                markets = MarketsPermission(uiState.areCheckboxesLoading),
                usage = UsagePermission(uiState.dataClusterRequired),
                optimisation = OptimisationPermission(
                    energyRecommendations = uiState.dataClusterRequiredChecked,
                    energyManagement = uiState.dataClusterMarketingDisabled,
                    newDeals = uiState.dataClusterMarketingEnableChecked,
                    customerMarketing = uiState.dataClusterMarketingChecked
                ),
                billingAndPayment = BillingAndPaymentPermission(
                    uiState.dataClusterMarketingAllowAppChecked
                )
            )

            when (val response = saveEcoPermissionsUseCase.execute(model)) {
                is Success -> {
                    this@PermissionsSettingsViewModel.uiState.update { it.copy(inLoading = false, maintenanceState = null) }
                    trackConsentStatus(model.emptyResponse.enabled)
                    // Loading is cleared and consent tracked before send, since send suspends
                    // until the screen takes the event.
                    events.send(PermissionsSettingsEvent.GoBack)
                }
                is Failure -> {
                    // Unlike a load failure, a save failure leaves maintenanceState null and is
                    // reported through the ShowMaintenance event instead.
                    this@PermissionsSettingsViewModel.uiState.update { it.copy(inLoading = false, maintenanceState = null) }
                    events.send(PermissionsSettingsEvent.ShowMaintenance)
                }
            }
        }
    }

    fun showHinterMessage(){
        // This call only enqueues the text; the queue decides when it is shown.
        hinterEventQueue.enqueue(resourcesProvider.getString(Strings.permissions_settings_hinter_message))
    }
}
