package com.bravara.lib.mobile_ui.features.userprofile

import android.text.SpannableString
import app.checkout.ObservePaymentStatusUseCase
import app.ui5.EventLiveData
import app.events.UiEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.CarIdentifier
import app.ui.screens.getAuthErrorOrNull
import data.car.CarEntity
import model.TariffTerminationInformation
import profile.NavigateToAskForProfileCreationEvent
import profile.ProfileDialogError
import profile.TariffBannerLoader
import usecase.OperatorListState
import usecase.ShowPointsOfInterestAction
import androidx.lifecycle.viewModelScope
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean
import com.bravara.ev.R
import app.preferences.PreferencesStore
import app.booking.AldeViaFunction
import app.booking.ProfileActions
import usecases.WatchProfilesChangesUseCase
import app.bridge2.DelegatingAdapter
import eco.permissions.EcoPermissionsPrompt
import app.session2.ThemeStore
import hint.HintState
import permissions.EcoPermissions
import app.ui5.ColorSkinViewModel
import app.bridge.DelegateHolder
import app.connection.LoginSupport
import app.contracts.ContractsCommand
import app.connection.ConnectionState
import app.flow4.ColorSkinUseCases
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
import profile.ProfileObserver
import profile.FlowOperator
import profile.ProfileDataLoader
import profile.ProfileRemovalStarted
import profile.ProfileName
import app.pricing4.PriceFormatter
import app.profile.model.ContractState
import app.profile.model.CustomerType
import app.profile.model.Profile
import app.holder.ColoredSpannableBuilder
import app.checkout2.ProfileSyncManager
import app.resources.StringResources
import app.filter.control.FilterSelectionApplier
import app.ui.helpers.ScreenComposables
import banner.BrandedTelvoVanSwitchUseCase

class ProfileViewModel(
    val profileProvider: ProfileSyncManager,
    val resourcesProvider: StringResources,
    val priceFormatter: PriceFormatter,
    val dateConverter: DateConverter,
    val mobCoreSettings: PreferencesStore,
    configProvider: DelegateHolder,
    val filterSelectionApplier: FilterSelectionApplier,
    val overviewLoader: UsersSuspendAdapter,
    val aldeViaFunction: AldeViaFunction,
    val pdfExporter: ScreenComposables,
    val ecoPermissionsWorker: EcoPermissionsWorker,
    val ecoPermissionsPromptWorker: EcoPermissionsWorker,
    val contractsCommand: ContractsCommand,
    val bannerLoader: BrandedTelvoVanSwitchUseCase,
    val cardLoader: BrandedTelvoVanSwitchUseCase,
    val profileRemover: ProfileActions,
    val tariffLoader: ProfileActions,
    val watchProfilesChangesUseCase: WatchProfilesChangesUseCase,
    val connectionStateUseCase: DelegatingAdapter,
    val terminationLoader: ProfileActions,
    val stateTransformer: ScreenComposables,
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
    val lastInvoiceText = ObservableField<String>()
    val lastTurnoverText = ObservableField<String>()
    val currentBalanceText = ObservableField<String>()
    val participantHint = ObservableField<CharSequence>()
    val headerAlpha = ObservableFloat(1.0f)
    val chargingCardsLabel = ObservableField<String>()
    val chargingCardsMenuTitle = ObservableField<Int>()
    val profileObservable = ObservableField<Profile>(profile)
    /**
     * Starts from the connection state at construction time; later changes arrive through the
     * observer added in init.
     */
    val isConnected = ObservableBoolean(LoginSupport.sharedState.initialized)
    val isRefreshing = ObservableBoolean(false)
    val errorText = ObservableField<String>()
    val isDialogVisible = ObservableBoolean(false)
    private val _isBusy = MutableStateFlow(false)
    val isBusy: StateFlow<Boolean> = _isBusy.asStateFlow()
    val carUpdatedEvent = EventLiveData<Any>()
    /**
     * Throws ClassCastException during construction if the config is not a RemoteConfig.
     */
    val configString: String = configProvider.remoteConfig.cancellationButtonUrl
    private val _selectedCar = MutableStateFlow<Any?>(null)
    val selectedCar: StateFlow<Any?> = _selectedCar.asStateFlow()
    private val _visibility = MutableStateFlow(HintState(true, true, true, true))
    val visibility: StateFlow<HintState> = _visibility.asStateFlow()
    /** Keeps isConnected in step with the shared login state until the view model is cleared. */
    private val connectionObserver = ProfileObserver(this)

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

    /**
     * Returns true when the signed-in user has not granted the charging permission yet
     * and the prompt for the given account should be shown.
     */
    suspend fun shouldShowChargingPermissionPrompt(state: ConnectionState): Boolean {
        // Signed-out users are never prompted.
        if (LoginSupport.sharedState.loggedIn != true) {
            return false
        }
        // Any failure fetching the permissions counts as no prompt.
        val permissions = ecoPermissionsWorker.runCatchingSuspend(true).getOrElse { return false } as EcoPermissions
        if (permissions.masterTopic.enabled) {
            return false
        }
        // Without an account id the prompt status cannot be looked up, so no prompt.
        val accountId = state.username ?: return false
        // A failed lookup yields null, which also means no prompt.
        val prompt = ecoPermissionsPromptWorker.runCatchingSuspend(accountId).getOrNull() as EcoPermissionsPrompt?
        return prompt?.canBeShown ?: false
    }

    fun updateProfileState() {
        val currentProfile = this.profile
        val owner = currentProfile != null && currentProfile.isOwner()
        isOwner.set(owner)
        val profileForRights = this.profile
        val canAdministrate = profileForRights != null && profileForRights.allowedToAdministrate
        val isTerminated = profileForRights?.contractInfo?.contractState == ContractState.TERMINATED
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

        roleLabel.set(
            if (isOwner.get()) {
                this.profile?.profileName
            } else if (!ComposeUiHelpers.isNotNullOrBlank(this.profile?.paymentProfileName)) {
                resourcesProvider.getString(R.string.profile_role_participant_title)
            } else {
                this.profile?.paymentProfileName
            },
        )

        val subtitle = if (isOwner.get()) {
            // Only updated for owners; for participants the previous visibility is kept.
            isOwnerVisible.set(ComposeUiHelpers.isNotNullOrBlank(this.profile?.activeTariffName))
            this.profile?.activeTariffName
        } else {
            resourcesProvider.getString(R.string.profile_role_participant_title)
        }
        roleSubtitle.set(subtitle)

        editButtonTitle.set(
            if (isOwner.get()) {
                resourcesProvider.getString(R.string.profile_overview_edit_profile_title)
            } else {
                resourcesProvider.getString(R.string.profile_overview_leave_profile_title)
            },
        )
        isOwnerSectionVisible.set(isOwner.get())

        // Private and unspecified customers of an owned profile also see autocharge in the menu
        val customerType = this.profile?.endUserType
        val chargingCardsTitle =
            if (isOwner.get() &&
                (customerType == CustomerType.PRIVATE || customerType == CustomerType.UNSPECIFIED)
            ) {
                R.string.profile_overview_menu_charging_cards_and_autocharge_title
            } else {
                R.string.profile_overview_menu_charging_cards_title
            }
        chargingCardsMenuTitle.set(chargingCardsTitle)
        // Resolved from the observable just set; a null resource id leaves the label null.
        val titleRes = chargingCardsMenuTitle.get()
        chargingCardsLabel.set(titleRes?.let { resourcesProvider.getString(it) })

        // Only set for participants; for owners the previous hint is kept.
        if (!isOwner.get()) {
            val hintText = resourcesProvider.getString(R.string.profile_overview_hint_participant_payment_profile_title)
            val hint = ColoredSpannableBuilder(SpannableString(hintText))
            hint.addColorSpan(null, ThemeStore.current()?.colors()?.accentColor())
            participantHint.set(hint.buildSpannable())
        }
        // Must run after isOwner is updated above, because the success message is chosen by
        // ownership.
        notifyRemovalSuccess()
        // Passes the profile's carId; a null id or the already active car only refreshes the shown
        // car details, any other id starts a load.
        navigateToProfile(this.profile?.vehicleIdentifier)
    }

    fun removeProfile() {
        // Without a profile or a profile id nothing happens and no event is sent.
        val currentProfile = profile ?: return
        val profileId = currentProfile.profileId ?: return
        // Read and reset by notifyRemovalSuccess, so the success message is sent at most once per
        // removal.
        showRemovalSuccess = true
        sendEvent(ProfileRemovalStarted.INSTANCE)
        viewModelScope.launch { deleteProfile(profileId) }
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
        isLoadingProfile.set(true)
        viewModelScope.launch { loadCar(profileId) }
    }

    fun notifyRemovalSuccess() {
        if (!showRemovalSuccess) {
            return
        }
        val messageRes = if (isOwner.get()) {
            R.string.profile_overview_deletion_notification_success_title
        } else {
            R.string.profile_overview_leave_payment_profile_notification_success_title
        }
        val name = removedProfileName
        // A missing name is passed as an empty string, so formatting still succeeds.
        val message = resourcesProvider.getFormattedString(messageRes, name ?: "")
        sendEvent(ProfileName(message))
        showRemovalSuccess = false
    }

    fun updateCarDetails() {
        val activeCar = mobCoreSettings.getActiveCar()
        if (activeCar != null) {
            carImageUrl.set(activeCar.imageUrl)
            carManufacturer.set(activeCar.manufacturer)
            carModelName.set(activeCar.model)
            carActionTitle.set(resourcesProvider.getString(R.string.profile_overview_dashboard_action_car_details_title))
        } else {
            carManufacturer.set(resourcesProvider.getString(R.string.profile_overview_dashboard_no_car_selected_description))
            carActionTitle.set(resourcesProvider.getString(R.string.profile_overview_dashboard_action_add_car_title))
            // Cleared so values from a previously active car are not left on screen.
            carModelName.set(null)
            carImageUrl.set(null)
        }
        isCarModelEmpty.set(ComposeUiHelpers.isNotNullOrBlank(carModelName.get()))
        carUpdatedEvent.setValue(Unit)
    }

    // The profile screen's state that its loaders (ProfileDataLoader, TariffBannerLoader), the
    // profile collectors (ProfileFlowCollector) and the fragment read and write.
    val stringResources: StringResources
        get() = resourcesProvider
    val profileSync: ProfileSyncManager
        get() = profileProvider

    /** Revokes the contract termination (ContractsCommand mode 0). */
    val sessionLoader: ContractsCommand
        get() = contractsCommand

    /** Run with the signed-in user's email when the profile banner is closed: dismisses it for them. */
    val userStatusLoader: BrandedTelvoVanSwitchUseCase
        get() = BrandedTelvoVanSwitchUseCase(bannerLoader.repository, 2)

    /** The active profile as the collectors last saw it (the same value as [profile]). */
    var currentProfile: Profile?
        get() = profile
        set(value) {
            profile = value
        }

    /** Which menu entries show; reset to all visible on each profile change. */
    val sectionVisibility: MutableStateFlow<HintState>
        get() = _visibility

    val hasProfiles = ObservableBoolean(false)
    val hasMultipleProfiles = MutableStateFlow(false)
    val terminationBanner = ObservableField<Profile>()
    val terminationInfo = MutableLiveData<TariffTerminationInformation?>()
    val hasMigration = ObservableBoolean(false)
    val oldPartnerProgram = ObservableField<String>()
    /** The expiring charging card banner (its binding reads the field). */
    @JvmField
    val expiredPaymentBannerVisible = ObservableBoolean(false)
    val willExpire: ObservableBoolean
        get() = expiredPaymentBannerVisible

    // The names the profile overview's banner binding reads: the partner migration banner (its
    // text is the old partner program).
    val isBannerVisible: ObservableBoolean
        get() = hasMigration
    val bannerText: ObservableField<String>
        get() = oldPartnerProgram

    /** Loading (ResetEvent), loaded (ShowPointsOfInterestAction) or failed (ErrorAction). */
    val events = MutableLiveData<OperatorListState>()
    val profileUpdates: LiveData<OperatorListState>
        get() = events

    /** Set while a failed overview load should send the user home (once). */
    var navigateHomePending: Boolean = false

    /** The loads are done: the role-dependent state is refreshed and the screen shows as loaded. */
    fun onProfileLoaded() {
        updateProfileState()
        events.value = ShowPointsOfInterestAction(null)
    }

    /** A signed-in user without any profile is asked to create one. */
    fun handleEmptyProfiles() {
        sendEvent(NavigateToAskForProfileCreationEvent(false))
    }

    /**
     * Waits (at most 5 s) for the terms to be accepted; true when they are.
     */
    suspend fun awaitLoggedIn(state: ConnectionState): Boolean {
        state.awaitLoginWithTimeout()
        return state.termsAccepted
    }

    /** Downloads the invoice PDF (the download dialog's start and retry action). */
    suspend fun loadProfile() {
        ProfileDataLoader(this).exportPdf()
    }

    /** Reloads the profiles and the tariff state; true clears the previous state first. */
    suspend fun loadProfileTariff(showTariffBanner: Boolean) {
        TariffBannerLoader(this, showTariffBanner).refreshProfiles()
    }

    /** The screen's bindings hand their events to the fragment through this. */
    fun handleEvent(event: UiEvent) = sendEvent(event)

    /**
     * Deletes (owner) or leaves (participant) the profile; the success message follows with the
     * next profile update (notifyRemovalSuccess), a failure is shown on the open dialog.
     */
    private suspend fun deleteProfile(profileId: Long) {
        removedProfileName = profile?.profileName
        profileRemover.runCatchingSuspend(profileId).onFailure {
            showRemovalSuccess = false
            sendEvent(ProfileDialogError(it.getAuthErrorOrNull()))
        }
    }

    /**
     * Loads the car with the given id into the car card; a failed or empty load shows the error
     * text with the reload action.
     */
    private suspend fun loadCar(carId: String) {
        val car = aldeViaFunction.runCatchingSuspend(CarIdentifier(carId)).getOrNull() as CarEntity?
        isLoadingProfile.set(false)
        if (car != null) {
            _selectedCar.value = car
            carImageUrl.set(car.imageUrl)
            carManufacturer.set(car.manufacturer)
            carModelName.set(car.model)
            carActionTitle.set(resourcesProvider.getString(R.string.profile_overview_dashboard_action_car_details_title))
        } else {
            carImageUrl.set(null)
            carModelName.set(null)
            carManufacturer.set(resourcesProvider.getString(R.string.profile_overview_dashboard_error_loading_car_description))
            carActionTitle.set(resourcesProvider.getString(R.string.profile_overview_dashboard_action_reload_car_info_title))
        }
        isCarModelEmpty.set(ComposeUiHelpers.isNotNullOrBlank(carModelName.get()))
        carUpdatedEvent.setValue(Unit)
    }

    companion object {
        /** Profiles the user doesn't own load no overview: they are marked loaded at once. */
        @JvmStatic
        fun handleNonOwnerProfile(viewModel: ProfileViewModel) {
            viewModel.onProfileLoaded()
        }
    }

    // After all properties are set: the loaders start on Main.immediate and read them at once.
    init {
        LoginSupport.sharedState.addObserver(connectionObserver)
        viewModelScope.launch(block = ProfileDataLoader(this, null, 0))
        viewModelScope.launch(block = ProfileDataLoader(this, null, 1))
    }

    override fun onCleared() {
        super.onCleared()
        // Without this the shared state keeps a reference to the cleared ViewModel and keeps
        // calling it.
        LoginSupport.sharedState.deleteObserver(connectionObserver)
    }
}
