/*
 * Runs the main screen's state. It publishes one MainUiState at a time through a state flow that
 * is fed by profile changes, by the version and legal-document check, and by the eco-permission
 * check, each launched in viewModelScope. Construction starts watching profile changes and then
 * starts a profile fetch. The version check starts only through loadVersionInfo(), and the
 * eco-permission check only through observeMekUser(). A separate nullable LiveData carries a
 * loading flag for the UI.
 */
package com.bravara.mobplus.main

import airship.AirshipRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import appconfig.GetAppConfigUseCase
import appsettings.AppSettings
import appversion.GetVersionUseCase
import colorskin.ColorSkinUseCases
import com.bravara.capa.mek.domain.MekPermissionType
import com.bravara.lib.ui.base.BaseViewModel
import com.bravara.lib.ui.commons.LegalDocuments
import documentupdate.DocumentUpdateType
import ecopermissions.CanShowEcoPermissionsUseCase
import ecopermissions.GetEcoPermissionsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mek.MekPermissionChecker
import mekpermission.MekPermissionUseCase
import profiles.FetchProfilesAndPublishUseCase
import profiles.WatchProfilesChangesUseCase
import result.Failure
import result.Success
import session.MekSession
import settings.MobCoreSettings
import theme.ThemeService

/**
 * @property fetchProfilesAndPublishUseCase the [FetchProfilesAndPublishUseCase]
 * @property getEcoPermissionsUseCase the [GetEcoPermissionsUseCase]
 * @property canShowEcoPermissionsUseCase the [CanShowEcoPermissionsUseCase]
 * @property watchProfilesChangesUseCase the [WatchProfilesChangesUseCase]
 * @property getVersionUseCase the [GetVersionUseCase]
 * @property appConfigUseCase the [GetAppConfigUseCase]
 * @property themeService the [ThemeService]
 * @property settings the [MobCoreSettings]
 * @property appSettings the [AppSettings]
 * @property airshipRepository the [AirshipRepository]
 * @property colorSkinUseCases the [ColorSkinUseCases]
 */
internal class MainViewModel(
    private val fetchProfilesAndPublishUseCase: FetchProfilesAndPublishUseCase,
    private val getEcoPermissionsUseCase: GetEcoPermissionsUseCase,
    private val canShowEcoPermissionsUseCase: CanShowEcoPermissionsUseCase,
    private val watchProfilesChangesUseCase: WatchProfilesChangesUseCase,
    private val getVersionUseCase: GetVersionUseCase,
    private var appConfigUseCase: GetAppConfigUseCase,
    private val themeService: ThemeService,
    private val settings: MobCoreSettings,
    private val appSettings: AppSettings,
    private val airshipRepository: AirshipRepository,
    colorSkinUseCases: ColorSkinUseCases,
) : BaseViewModel(colorSkinUseCases) {

    /**
     * Holds only the latest state, so a profile change, a version result or an eco-permission
     * prompt replaces whichever state was set before it.
     */
    private val uiState = MutableStateFlow<MainUiState>(MainUiState.Initial)
    val scope = uiState.asStateFlow()

    /**
     * Starts as null, so an observer can tell "never set" apart from an explicit true or false.
     * Only setLoading and acceptDocuments write to it.
     */
    private var loadingStateMutable: MutableLiveData<Boolean?> = MutableLiveData(null)
    private val loadingState: LiveData<Boolean?> = loadingStateMutable

    init {
        observeProfiles()
        fetchProfilesAndPublish()
    }

    private fun loadVersionInfo(mrsDate: String, version: String, pvpDate: String) {
        viewModelScope.launch {
            // A state is produced only when the Success carries non-null data. A Success with null
            // data leaves uiState unchanged.
            when (val result = getVersionUseCase(GetVersionUseCase.Params(mrsDate, version, pvpDate))) {
                is Success -> result.data?.let { versionData ->
                    val (type, privacy, agb, termsOfUse) = versionData
                    // Type values that fromValue does not recognise give null, and then no state
                    // is emitted.
                    val updateType = DocumentUpdateType.fromValue(type)
                    if (updateType != null) {
                        // The list is filled in the order privacy, terms of use, AGB. For example,
                        // privacy=true, agb=true and termsOfUse=false give [PRIVACY, AGB].
                        val mustAccept = mutableListOf<LegalDocuments.DocumentType>()
                        if (privacy) mustAccept.add(LegalDocuments.DocumentType.PRIVACY)
                        if (termsOfUse) mustAccept.add(LegalDocuments.DocumentType.TERMSOFUSE)
                        if (agb) mustAccept.add(LegalDocuments.DocumentType.AGB)

                        // Only DOCUMENT_UPDATE carries the current color skin. Every other
                        // recognised type becomes VersionUpdate, which keeps the type itself.
                        if (updateType == DocumentUpdateType.DOCUMENT_UPDATE)
                            uiState.value = MainUiState.DocumentUpdate(mustAccept, readColorSkin())
                        else
                            uiState.value = MainUiState.VersionUpdate(updateType, mustAccept)
                    }
                }

                is Failure -> uiState.value = MainUiState.DocumentUpdate(null, readColorSkin())
            }
        }
    }

    private fun loadEcoPermissions(mekUserId: String?) {
        // With no user id, no check is launched at all.
        if (mekUserId == null) return
        viewModelScope.launch {
            val welcomeFlow = canShowEcoPermissionsUseCase(mekUserId)
            if (welcomeFlow is Success) {
                val welcomeOutput = welcomeFlow.data
                if (welcomeOutput.shouldShow) {
                    // Comparing with true makes a null result count the same as false.
                    val hasPermission = MekPermissionChecker.check(MekPermissionType.PERMISSION)
                    if (hasPermission == true) {
                        val resultPermissionFlow = getEcoPermissionsUseCase(false)
                        if (resultPermissionFlow is Success) {
                            val permissionData = resultPermissionFlow.data
                            // The prompt appears only when the permission is available but not yet
                            // granted. For example, isAvailable=true with isGranted=false emits
                            // ShowEcoPermissions, and isGranted=true emits nothing.
                            if ((!permissionData.status.isGranted) && permissionData.isAvailable) {
                                uiState.value = MainUiState.ShowEcoPermissions(welcomeOutput.variant)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the launched Job, so the caller can cancel it. The callback's second argument is
     * ignored, and a null user does nothing.
     */
    fun observeMekUser(): Job = viewModelScope.launch {
        MekSession.getUser(false) { user, _ ->
            user?.let {
                // For a restricted user the eco-permission check is skipped entirely.
                if (MekPermissionUseCase.isRestricted().not()) {
                    loadEcoPermissions(user.id)
                }
            }
        }
    }

    private fun observeProfiles() = viewModelScope.launch {
        watchProfilesChangesUseCase.observe()
            .collect {
                // The login state is read again on each emission, so every ProfilesChanged pairs
                // the new profiles with the session state at that moment.
                uiState.value = MainUiState.ProfilesChanged(it, MekSession.isLoggedIn())
            }
    }

    private fun readColorSkin() = themeService.currentColorSkin()

    fun getLoadingStateFlow() = loadingState

    fun acceptDocuments(acceptList: List<LegalDocuments.DocumentType>?) {
        // The loading flag is set to false before the acceptances are stored.
        loadingStateMutable.value = false
        // Each entry triggers its matching AppSettings call. A duplicate entry makes the same call
        // again.
        acceptList!!.forEach { item ->
            if (item == LegalDocuments.DocumentType.PRIVACY) appSettings.acceptPrivacy()
            if (item == LegalDocuments.DocumentType.TERMSOFUSE) appSettings.acceptTermsOfUse()
            if (item == LegalDocuments.DocumentType.AGB) appSettings.acceptAgb()
        }
    }

    /**
     * Writes a fixed value to the settings counter, which getSettingsInt reads back.
     */
    fun resetSettingsCounter() = settings.setCounter(287)

    fun getSettingsInt() = settings.getCounter()

    fun isFirstAppStart() = appSettings.isFirstAppStart()

    fun isOnboardingFinished() = appSettings.isOnboardingFinished()

    fun initAirship() = airshipRepository.initialize()

    fun setLoading(value: Boolean) {
        loadingStateMutable.value = value
    }

    /**
     * Reads the three stored values and passes them to the private overload in the order mrsDate,
     * version, pvpDate.
     */
    fun loadVersionInfo() {
        val version = appSettings.getVersion()
        val pvpDate = appSettings.getPvpDate()
        val mrsDate = appSettings.getMrsDate()
        loadVersionInfo(mrsDate!!, version!!, pvpDate!!)
    }

    /**
     * The init block also calls this, so each further call starts another fetch. The returned Job
     * lets the caller cancel it.
     */
    fun fetchProfilesAndPublish() = viewModelScope.launch {
        fetchProfilesAndPublishUseCase(Unit)
    }

    /**
     * Calls the use case directly on the caller's thread and not in viewModelScope.
     */
    fun getAppConfig() = appConfigUseCase()

}
