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
import app.di.FragmentComponentImpl
import app.filter.CheckCurrentFilterIsDefaultUseCase
import app.icons.IconFactory
import app.profile.ProfileSession

abstract class ChargeMapHiltFragment : BaseFragment(), GeneratedComponentManager<Any> {

    var componentContext: ContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Holds the result computed when the context wrapper is first created.
     */
    var injected: Boolean = false
    val componentLock: Any = Any()

    /**
     * Both onAttach overloads call inject(), so this flag makes the second call a no-op.
     */
    var injectedOnce = false

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The condition passes on the first attach, when no wrapper exists yet, or when the stored
        // wrapper resolves to this same activity by identity.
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

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned with the wrapped context, so views inflate against the component
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    // The component manager is created once, guarded by componentLock.
    override fun generatedComponent(): Any {
        // Double-checked locking: the lock is taken only while the manager is still null.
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
        // Before attach, null is returned instead of creating a wrapper around a null context.
        if (super.getContext() == null && !injected) {
            return null
        }
        ensureContextWrapper()
        return componentContext
    }

    fun ensureContextWrapper() {
        // The wrapper is created only once; later calls keep the first context.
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
        // These casts throw ClassCastException unless this fragment is a FinderFragment with a
        // FragmentComponentImpl injector.
        val injector = generatedComponent() as FinderFragment_GeneratedInjector
        val fragment = this as FinderFragment
        val fragmentComponent = injector as FragmentComponentImpl
        val singletonComponent = fragmentComponent.singletonComponent
        fragment.mapSettingsStore = singletonComponent.mapSettingsStoreProvider.get()
        fragment.filterStore = singletonComponent.filterStoreProvider.get()
        fragment.routeStore = singletonComponent.routeStoreProvider.get()
        fragment.mapManager = singletonComponent.mapManagerProvider.get()
        fragment.iconFactory = IconFactory(singletonComponent.imageLoaderProvider.get(), 2)
        fragment.permissionHandler = fragmentComponent.activityComponent.permissionHandler()
        fragment.routePlanner = singletonComponent.routePlanner()
        fragment.filterRepository = singletonComponent.filterRepositoryProvider.get()
        singletonComponent.sessionStoreProvider.get()
        fragment.stationRepository = singletonComponent.stationRepository()
        singletonComponent.navigationStateProvider.get()
        // A new use case instance is built on each injection from three fresh provider lookups.
        fragment.checkCurrentFilterIsDefaultUseCase = CheckCurrentFilterIsDefaultUseCase(
            singletonComponent.filterRepositoryProvider.get(),
            singletonComponent.defaultFilterProvider.get(),
            singletonComponent.profileProviderProvider.get(),
        )
        val profileProvider = singletonComponent.profileProviderProvider.get()
        // The session is updated with whichever profile is current at attach time.
        ProfileSession.update(profileProvider.currentProfile())
    }
}
