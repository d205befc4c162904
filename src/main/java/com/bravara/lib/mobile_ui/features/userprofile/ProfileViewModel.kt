package com.bravara.lib.mobile_ui.features.userprofile

import android.text.SpannableString
import app.checkout.ObservePaymentStatusUseCase
import androidx.lifecycle.q0_2
import androidx.lifecycle.viewModelScope
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean
import com.bravara.ev.R
import app.preferences.PreferencesStore
import app.booking.AldeViaFunction
import app.booking.ProfileAnalytics
import app.bridge.ConfigProvider
import app.bridge2.DataBinder
import app.bridge2.DelegatingAdapter
import eco.permissions.EcoPermissionsPrompt
import app.finder.LoadCarTask
import app.session2.ThemeStore
import hint.HintState
import i20.RemoveProfileTask
import `in`.EcoPermissions
import app.ui5.ColorSkinViewModel
import app.screens2.ComposeScreens
import app.contracts.ContractsCommand
import jd.StartChargeUseCase
import app.connection.ConnectionMonitor
import app.connection.ConnectionState
import app.flow4.ColorSkinUseCases
import app.config2.RemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.users.UsersSuspendAdapter
import app.permissions3.EcoPermissionsWorker
import app.checkout.PaymentStatus
import app.scope.DateConverter
import app.ui11.ComposeUiHelpers
import app.charging6.resultOrNull
import profile.ConnectionObserver
import profile.FlowOperator
import profile.ProfileObservingJob
import profile.ProfileRemovalStarted
import profile.ProfileRemovedEvent
import app.contracts.StateTransformer
import app.pricing4.PriceFormatter
import app.profile.model.ContractState
import app.profile.model.CustomerType
import app.profile.model.Profile
import app.holder.ColoredSpannableBuilder
import usecase.SingleEvent
import app.checkout2.ProfileSyncManager
import app.resources.StringResources
import app.filter.control.FilterSelectionApplier
import zd.ProfileCache

class ProfileViewModel(
    val profileProvider: ProfileSyncManager,
    val resourcesProvider: StringResources,
    val unitConverter: PriceFormatter,
    val dateConverter: DateConverter,
    val mobCoreSettings: PreferencesStore,
    configProvider: ConfigProvider,
    val filterSelectionApplier: FilterSelectionApplier,
    val usersAdapter: UsersSuspendAdapter,
    val aldeViaFunction: AldeViaFunction,
    val profileCache: ProfileCache,
    val ecoPermissionsWorker: EcoPermissionsWorker,
    val ecoPermissionsPromptWorker: EcoPermissionsWorker,
    val contractsCommand: ContractsCommand,
    val startChargeAction: StartChargeUseCase,
    val startChargeSync: StartChargeUseCase,
    val profileAnalytics: ProfileAnalytics,
    val profileAnalyticsState: ProfileAnalytics,
    val watchProfilesChangesUseCase: DataBinder,
    val connectionStateUseCase: DelegatingAdapter,
    val profileAdapter: ProfileAnalytics,
    val stateTransformer: StateTransformer,
    errorSink: ObservePaymentStatusUseCase,
    colorSkinUseCases: ColorSkinUseCases,
) : ColorSkinViewModel(colorSkinUseCases) {

    var profile: Profile? = null
    var showRemovalSuccess: Boolean = false
    var removedProfileName: String? = null

    // UI State
    val isOwner = ObservableBoolean(false)
    val roleLabel = ObservableField<String>()
    val roleSubtitle = ObservableField<String>()
    val isOwnerVisible = ObservableField<Boolean>(true)
    val editButtonTitle = ObservableField<String>()
    val carImageUrl = ObservableField<String>()
    val carManufacturer = ObservableField<String>()
    val carModelName = ObservableField<String>()
    val isCarModelEmpty = ObservableField<Boolean>(false)
    val carActionTitle = ObservableField<String>()
    val carStatusText = ObservableField<String>()
    val isLoadingProfile = ObservableBoolean(false)
    val isOwnerSectionVisible = ObservableBoolean(false)
    val headerTitle = ObservableField<String>()
    val headerDescription = ObservableField<String>()
    val headerAction = ObservableField<String>()
    val participantHint = ObservableField<CharSequence>()
    val headerAlpha = ObservableFloat(1.0f)
    val chargingCardsLabel = ObservableField<String>()
    val chargingCardsMenuTitle = ObservableField<Int>()
    val profileObservable = ObservableField<Profile>(profile)
    /**
     * Starts from the connection state at construction time; later changes arrive through the
     * observer added in init.
     */
    val isConnected = ObservableBoolean(ConnectionMonitor.state.isConnected)
    val isRefreshing = ObservableBoolean(false)
    val errorMessage = ObservableField<String>()
    val isDialogVisible = ObservableBoolean(false)
    private val _isBusy = MutableStateFlow(false)
    val isBusy: StateFlow<Boolean> = _isBusy.asStateFlow()
    val carUpdatedEvent = q0_2<Any?>()
    /**
     * Throws ClassCastException during construction if the config is not a RemoteConfig.
     */
    val configString: String = (configProvider.config as RemoteConfig).configString
    private val _selectedCar = MutableStateFlow<Any?>(null)
    val selectedCar: StateFlow<Any?> = _selectedCar.asStateFlow()
    private val _visibility = MutableStateFlow(HintState(true, true, true, true))
    val visibility: StateFlow<HintState> = _visibility.asStateFlow()

    /**
     * The upstream stays active for 5 seconds after the last subscriber leaves, so a quick
     * resubscribe (such as a configuration change) reuses it instead of restarting; PaymentStatus.Default
     * is the value until the first emission.
     */
    val profileState =
        errorSink.observe().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000L),
            PaymentStatus.Default,
        )

    init {
        ConnectionMonitor.state.addObserver(ConnectionObserver(this))
        viewModelScope.launch(block = ProfileObservingJob(this, null, 0))
        viewModelScope.launch(block = ProfileObservingJob(this, null, 1))
    }

    /**
     * Returns true when the signed-in user has not granted the charging permission yet
     * and the prompt for the given account should be shown.
     */
    suspend fun shouldShowChargingPermissionPrompt(state: ConnectionState): Boolean {
        // Signed-out users are never prompted.
        if (!ComposeScreens.isSignedIn()) {
            return false
        }
        // Any failure fetching the permissions counts as no prompt.
        val permissions = ecoPermissionsWorker.execute(true).getOrElse { return false } as EcoPermissions
        if (permissions.chargingPermission.isGranted) {
            return false
        }
        // Without an account id the prompt status cannot be looked up, so no prompt.
        val accountId = state.accountId ?: return false
        // A failed lookup yields null, which also means no prompt.
        val prompt = ecoPermissionsPromptWorker.execute(accountId).resultOrNull() as EcoPermissionsPrompt?
        return prompt?.shouldShow ?: false
    }

    fun updateProfileState() {
        val currentProfile = this.profile
        val owner = currentProfile != null && currentProfile.isOwner()
        isOwner.update(owner)
        val profileForRights = this.profile
        val canAdministrate = profileForRights != null && profileForRights.isAllowedToAdministrate
        val isTerminated = profileForRights?.contract?.state == ContractState.TERMINATED
        // Flags by example: owner who can administrate on an active contract gives (true, true,
        // true, true); owner who can administrate on a terminated contract gives (false, false,
        // false, true); any participant gives (false, true, false, false).
        _visibility.update {
            HintState(
                owner && canAdministrate && !isTerminated,
                !owner || (canAdministrate && !isTerminated),
                owner && !isTerminated,
                owner && canAdministrate,
            )
        }

        roleLabel.update(
            if (isOwner.value) {
                this.profile?.name
            } else if (!ComposeUiHelpers.isNotNullOrBlank(this.profile?.ownerName)) {
                resourcesProvider.getString(R.string.profile_role_participant_title)
            } else {
                this.profile?.ownerName
            },
        )

        val subtitle = if (isOwner.value) {
            // Only updated for owners; for participants the previous visibility is kept.
            isOwnerVisible.update(ComposeUiHelpers.isNotNullOrBlank(this.profile?.description))
            this.profile?.description
        } else {
            resourcesProvider.getString(R.string.profile_role_participant_title)
        }
        roleSubtitle.update(subtitle)

        editButtonTitle.update(
            if (isOwner.value) {
                resourcesProvider.getString(R.string.profile_overview_edit_profile_title)
            } else {
                resourcesProvider.getString(R.string.profile_overview_leave_profile_title)
            },
        )
        isOwnerSectionVisible.update(isOwner.value)

        // Private and unspecified customers of an owned profile also see autocharge in the menu
        val customerType = this.profile?.customerType
        val chargingCardsTitle =
            if (isOwner.value &&
                (customerType == CustomerType.PRIVATE || customerType == CustomerType.UNSPECIFIED)
            ) {
                R.string.profile_overview_menu_charging_cards_and_autocharge_title
            } else {
                R.string.profile_overview_menu_charging_cards_title
            }
        chargingCardsMenuTitle.update(chargingCardsTitle)
        // Resolved from the observable just set; a null resource id leaves the label null.
        val titleRes = chargingCardsMenuTitle.value
        chargingCardsLabel.update(titleRes?.let { resourcesProvider.getString(it) })

        // Only set for participants; for owners the previous hint is kept.
        if (!isOwner.value) {
            val hintText = resourcesProvider.getString(R.string.profile_overview_hint_participant_payment_profile_title)
            val hint = ColoredSpannableBuilder(SpannableString(hintText))
            hint.addColorSpan(null, ThemeStore.current()?.colors()?.accentColor())
            participantHint.update(hint.buildSpannable())
        }
        // Must run after isOwner is updated above, because the success message is chosen by
        // ownership.
        notifyRemovalSuccess()
        // Passes the profile's carId; a null id or the already active car only refreshes the shown
        // car details, any other id starts a load.
        navigateToProfile(this.profile?.carId)
    }

    fun removeProfile() {
        // Without a profile or a profile id nothing happens and no event is sent.
        val currentProfile = profile ?: return
        val profileId = currentProfile.id ?: return
        // Read and reset by notifyRemovalSuccess, so the success message is sent at most once per
        // removal.
        showRemovalSuccess = true
        sendEvent(ProfileRemovalStarted)
        viewModelScope.launch(block = RemoveProfileTask(this, profileId, null, 3))
    }

    fun navigateToProfile(profileId: String?) {
        if (profileId == null) {
            updateCarDetails()
            return
        }
        val activeCar = mobCoreSettings.getActiveCar()
        if (profileId == activeCar?.id) {
            updateCarDetails()
            return
        }
        // Set before the load starts so the loading state is shown while it runs.
        isLoadingProfile.update(true)
        viewModelScope.launch(block = LoadCarTask(this, profileId, null, 22))
    }

    fun notifyRemovalSuccess() {
        if (!showRemovalSuccess) {
            return
        }
        val messageRes = if (isOwner.value) {
            R.string.profile_overview_deletion_notification_success_title
        } else {
            R.string.profile_overview_leave_payment_profile_notification_success_title
        }
        val name = removedProfileName
        // A missing name is passed as an empty string, so formatting still succeeds.
        val message = resourcesProvider.getFormattedString(messageRes, name ?: "")
        sendEvent(ProfileRemovedEvent(message))
        showRemovalSuccess = false
    }

    fun updateCarDetails() {
        val activeCar = mobCoreSettings.getActiveCar()
        if (activeCar != null) {
            carImageUrl.update(activeCar.imageUrl)
            carManufacturer.update(activeCar.manufacturer)
            carModelName.update(activeCar.modelName)
            carActionTitle.update(resourcesProvider.getString(R.string.profile_overview_dashboard_action_car_details_title))
        } else {
            carManufacturer.update(resourcesProvider.getString(R.string.profile_overview_dashboard_no_car_selected_description))
            carActionTitle.update(resourcesProvider.getString(R.string.profile_overview_dashboard_action_add_car_title))
            // Cleared so values from a previously active car are not left on screen.
            carModelName.update(null)
            carImageUrl.update(null)
        }
        isCarModelEmpty.update(ComposeUiHelpers.isNotNullOrBlank(carModelName.value))
        carUpdatedEvent.k(SingleEvent(null))
    }
}
