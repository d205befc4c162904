/*
 * Backs the navigation drawer with a menu state and a stream of destinations to open. menuState
 * combines the permission status, refreshCount and three refresh signals, and each rebuild reads
 * the active profile, stored car and shared login state in buildMenuState. Login state changes
 * arrive through profileObserver, which batches them into one refreshTrigger emission. Drawer taps
 * and deep links merge into navDestination.
 */
package com.bravara.lib.mobile_ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.booking.ProfileActions
import app.bridge.DelegateHolder
import sellator.MarkerFilter
import app.checkout2.ProfileSyncManager
import com.bravara.ev.R
import app.config.SharedAppConfig
import app.connection.ConnectionState
import app.connection.LoginSupport
import app.core.MixedComponent
import app.destinations.DeepLinkRouter
import app.events3.EventBus
import app.events2.SharedEvents
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import menu2.DrawerState
import menu2.MenuViewModelCoroutine
import menu2.MenuItemType
import menu2.NavDestination
import menu2.ProfileState
import app.messages.MessageInbox
import ev.permissions.Permissions
import app.preferences.PreferencesStore
import app.profile.model.CustomerType
import app.profile.model.ParticipantRole
import app.config2.RemoteConfig
import app.resources.StringResources
import app.bridge2.DelegatingAdapter
import usecases.WatchProfilesChangesUseCase

class MenuViewModel(
    val drawerController: EventBus,
    val appState: DelegateHolder,
    val sharedAppConfig: SharedAppConfig,
    val profileRepository: ProfileActions,
    watchProfilesChangesUseCase: WatchProfilesChangesUseCase,
    adapter: DelegatingAdapter,
    val activeProfileHolder: MarkerFilter,
    val profileProvider: ProfileSyncManager,
    val airshipRepository: MessageInbox,
    val resourcesProvider: StringResources,
    val mobCoreSettings: PreferencesStore,
    val appFeatures: MixedComponent,
    val globalAccountEventBus: SharedEvents,
    val deepLinkRouter: DeepLinkRouter,
) : ViewModel() {

    /**
     * CONFLATED keeps only the newest undelivered destination, so trySend never waits, and two
     * taps before anyone collects leave just the second.
     */
    val navigationEvents = Channel<NavDestination>(Channel.CONFLATED)

    /**
     * receiveAsFlow hands each channel item to a single collector, while deep links are mapped to
     * their target and emitted as they arrive.
     */
    val navDestination: Flow<NavDestination> =
        merge(
            navigationEvents.receiveAsFlow(),
            deepLinkRouter.getDeepLinks().map { it.target },
        )

    val drawerEvents: SharedFlow<Any> = drawerController.events
    var pendingUpdate = false
    var initialized = false
    /**
     * replay = 1 stores the last signal, so the emission from the first init block still reaches
     * menuState, which is created after it.
     */
    @JvmField val refreshTrigger = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Its value is passed to buildMenuState as the inbox count; it starts at 0, like the initial
     * state below.
     */
    val refreshCount = MutableStateFlow(0)

    /**
     * Initializers and init blocks run in declaration order, so this runs before menuState and
     * profileObserver exist.
     */
    init {
        viewModelScope.launch {
            refreshTrigger.emit(Unit)
        }
    }

    /**
     * combine waits until all five flows have a value; onStart gives the three signal flows one at
     * once, so the first state does not wait for a profile change. Only permissions and count are
     * used, the rest just force a rebuild, and LoginSupport.sharedState is read fresh each time.
     * Eagerly starts collecting now, with an initial value built synchronously from count 0.
     */
    val menuState: StateFlow<DrawerState> =
        combine(
            profileProvider.statusFlow,
            refreshCount,
            refreshTrigger.onStart { emit(Unit) },
            watchProfilesChangesUseCase
                .changes()
                .onStart {
                    emit(Unit)
                },
            adapter.observeChanges().onStart { emit(Unit) },
        ) { permissions, count, _, _, _ ->
            buildMenuState(
                permissions,
                count,
                LoginSupport.sharedState,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            buildMenuState(profileProvider.statusFlow.value, 0, LoginSupport.sharedState)
        )

    val profileObserver =
        object : Observer {
            // Coalesces bursts of updates: the first starts a 1.5 s window and later calls in that
            // window are dropped. At the end refreshTrigger emits once, which makes menuState
            // rebuild; refreshCount stays the inbox's unread count.
            override fun update(
                o: Observable?,
                arg: Any?,
            ) {
                // Each call launches its own coroutine, and only one that finds pendingUpdate
                // false does the work. Example: calls at 0, 200 and 900 ms give one emission at
                // about 1500 ms; a call at 1600 ms opens a new window.
                viewModelScope.launch {
                    if (!pendingUpdate) {
                        pendingUpdate = true
                        delay(500)
                        // Becomes true 500 ms into the first window, and nothing here sets it
                        // back.
                        initialized = true
                        delay(1000)
                        if (pendingUpdate) {
                            refreshTrigger.emit(Unit)
                            pendingUpdate = false // Reset the flag
                        }
                    }
                }
            }
        }

    /**
     * Must follow profileObserver's declaration: before it the property is still null, and
     * Observable.addObserver(null) throws.
     */
    init {
        // A java.util.Observable calls this only after its own setChanged and notifyObservers.
        LoginSupport.sharedState.addObserver(profileObserver)
    }

    val imprintUrl = resourcesProvider.getString(R.string.menu_imprint_url)
    val homepageUrl = resourcesProvider.getString(R.string.url_enbw)

    fun buildMenuState(
        permissions: Permissions,
        inbox: Int,
        state: ConnectionState,
    ): DrawerState {
        val profile = activeProfileHolder.profile
        // With no profiles the entry is shown. Otherwise COMPANY, FLEET or PUBLIC owners and
        // PARTICIPANT_LEVEL_1 users never see it, and everyone else needs allowedToAdministrate;
        // e.g. a FLEET owner with admin rights gets false, as does a null active profile.
        val showTariffsEntry =
            if (profileProvider.profiles.isNotEmpty()) {
                when (profile?.endUserType) {
                    CustomerType.COMPANY, CustomerType.FLEET, CustomerType.PUBLIC ->
                        when (profile?.profileRole) {
                            ParticipantRole.OWNER,
                            ParticipantRole.PARTICIPANT_LEVEL_1,
                            -> false

                            else -> profile?.allowedToAdministrate == true
                        }

                    else -> profile?.allowedToAdministrate == true
                }
            } else {
                true
            }

        // Here logged means the terms were accepted, and loggedInWithProfile comes from
        // initialized.
        val logged = state.termsAccepted
        val loggedInWithProfile = state.initialized
        val car = mobCoreSettings.getActiveCar()
        val title =
            if (logged) {
                when {
                    !loggedInWithProfile -> resourcesProvider.getString(R.string.menu_profile_logged_in_title_no_profile)
                    // A null profile also counts as not OWNER, so it falls to paymentProfileName
                    // and then the no-profile text; !== on enum constants behaves like !=.
                    profile?.profileRole !== ParticipantRole.OWNER ->
                        profile?.paymentProfileName
                            ?: resourcesProvider.getString(R.string.menu_profile_logged_in_title_no_profile)

                    else ->
                        profile?.profileName
                            ?: resourcesProvider.getString(R.string.menu_profile_logged_in_title_no_profile)
                }
            } else {
                resourcesProvider.getString(R.string.menu_profile_logged_out_title)
            }
        val subtitle =
            if (logged) {
                when {
                    state.loggedIn != true ->
                        resourcesProvider.getString(
                            R.string.menu_profile_logged_in_subtitle_ciam_linking_needed,
                        )

                    // Owners see their active tariff name; a blank or missing name gives a null
                    // subtitle.
                    profile?.isOwner() == true ->
                        profile?.activeTariffName?.takeIf { !it.isNullOrBlank() }
                    else -> resourcesProvider.getString(R.string.profile_role_participant_title)
                }
            } else {
                resourcesProvider.getString(R.string.menu_profile_logged_out_subtitle)
            }
        // The fourth ProfileState value is true unless the terms are accepted and loggedIn is
        // true.
        return DrawerState(
            ProfileState(title, subtitle, car?.thumbnailUrl, !(logged && state.loggedIn == true)),
            showTariffsEntry,
            permissions.homeCharging,

            permissions.milageRecording,
            inbox,
            (appState.target as RemoteConfig).isCollectEnabled,
        )
    }

    /**
     * Opens the menu entry of the given type, as a tap on it in the menu would.
     */
    fun openMenuItem(type: MenuItemType) {
        navigationEvents.trySend(NavDestination(type, null))
    }

    /**
     * A tap on a drawer entry: the menu state is rebuilt once the drawer has closed, and the entry
     * opens.
     */
    fun onMenuItemClicked(type: MenuItemType) {
        // The observer ignores both arguments; this opens or joins its batching window, so
        // menuState rebuilds about 1.5 s later.
        profileObserver.update(null, null)
        openMenuItem(type)
    }

    /**
     * Fetches the message center's inbox again (after the message center was shown, or when the
     * menu is resumed), which updates the unread count of the menu.
     */
    fun refreshMessageCenter() {
        // Fire-and-forget in viewModelScope, whereas refreshAccountData runs the same coroutine
        // type with 0 and suspends its caller until it finishes.
        viewModelScope.launch(block = MenuViewModelCoroutine(this, 1))
    }

    /**
     * Loads the active profile's account data again (before the charging cards open).
     */
    suspend fun refreshAccountData() {
        MenuViewModelCoroutine(this, 0).invoke(viewModelScope)
    }

    val privacyUrl = resourcesProvider.getString(R.string.documents_privacy_policy_url)

    override fun onCleared() {
        super.onCleared()
        // Unregistering keeps the shared login state from holding on to this view model once it is
        // cleared.
        LoginSupport.sharedState.deleteObserver(profileObserver)
    }
}
