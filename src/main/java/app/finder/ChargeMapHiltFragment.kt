/*
 * Gives a fragment a Hilt component and fills the fields of FinderFragment from the application's
 * singleton component. On either onAttach, ensureContextWrapper wraps the base context once, and
 * then inject runs a single time, guarded by injectedOnce. getContext and onGetLayoutInflater hand
 * out the wrapped context, so inflated views and context lookups see the fragment component.
 * generatedComponent builds its FragmentComponentManager lazily under componentLock. The default
 * view model factory is routed through Hilt's fragment factory.
 */
package app.finder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import androidx.lifecycle.ViewModelProvider
import app.base.BaseFragment
import app.charge.ChargingLocationSelector
import app.charge.ChargingLocationsStore
import app.charge.NearbyStationLoader
import app.charging9.ChargingStationRepository
import app.chargingstations.ChargingStationLookup
import app.checkout2.ProfileSyncManager
import app.config2.RemoteConfig
import app.preferences.PreferencesStore
import app.profile.ProfileSession
import app.collector.ColorSchemeProvider
import com.bravara.mobplus.mobile.App

abstract class ChargeMapHiltFragment : BaseFragment(), GeneratedComponentManager<Any> {

    /**
     * The wrapped context stays non-null once created, so a later attach to the same activity
     * reuses it.
     */
    var componentContext: ContextWrapper? = null

    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread created.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Taken from FragmentGetContextFix when the wrapper is made; when it is true, getContext keeps
     * returning the wrapper after the base context is gone.
     */
    var injected: Boolean = false
    val componentLock: Any = Any()

    /**
     * Guards inject, so the fields are assigned only on the first attach, even though each
     * onAttach overload calls it.
     */
    var injectedOnce = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Rejects a reattach to a different activity, because a wrapper made for one activity must
        // not serve another.
        Preconditions.checkState(
            componentContext == null ||
                    FragmentComponentManager.findActivity(componentContext!!) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                    +
                    " should not be retained."
        )

        ensureContextWrapper()
        inject()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * This overload repeats the Activity overload's steps; the two flags turn the repeated calls
     * into no-ops when both overloads run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned, so views inflated by this fragment get the component context and
        // not the raw activity context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    // The component manager is created once, guarded by componentLock.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Returns null while detached, unless the flag from ensureContextWrapper says to keep
        // handing out the wrapper.
        if (super.getContext() == null && !injected) {
            return null
        }
        ensureContextWrapper()
        return componentContext
    }

    fun ensureContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        if (injectedOnce) {
            return
        }
        injectedOnce = true
        // The cast throws ClassCastException unless this fragment is a FinderFragment; its fields
        // come from the application's singleton component (the same bindings the finder's view
        // models get).
        val fragment = this as FinderFragment
        // requireContext returns the wrapper here; its application context must be App, or the
        // cast throws.
        val singletonComponent = (requireContext().applicationContext as App).component
        fragment.chargingStationsService = singletonComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore
        fragment.routeService = singletonComponent.binding89.get() as NearbyStationLoader
        fragment.favoritesService = singletonComponent.deviceStatus.get() as ChargingLocationSelector
        fragment.mapManager = singletonComponent.binding90.get() as FinderMapFragment
        // A new ChargingStationLookup is built around the repository on each injection, rather
        // than taken from the component.
        fragment.getPreviewForRouteUseCase = ChargingStationLookup(singletonComponent.chargingStationRepositoryProvider.get() as ChargingStationRepository, 2)
        fragment.getRemoteConfigUseCase = singletonComponent.remoteConfigProvider.get() as RemoteConfig
        fragment.mobCoreSettings = singletonComponent.preferencesStoreProvider.get() as PreferencesStore
        // This must follow the mobCoreSettings assignment, because it reads that field.
        fragment.getRouteColorScheme = ColorSchemeProvider(requireContext().applicationContext, fragment.mobCoreSettings)
        val profileProvider = singletonComponent.profileProviderHolder.get() as ProfileSyncManager
        // Beyond assigning fields, the first injection also writes the current profile into the
        // shared ProfileSession.
        ProfileSession.update(profileProvider.currentProfile)
    }
}
