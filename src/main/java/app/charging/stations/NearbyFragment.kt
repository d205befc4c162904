/*
 * Lists the charging stations from chargingStationsService.locations in a bottom sheet, with
 * services injected by hand from a Hilt fragment component. onAttach injects the services, and
 * onCreateView builds the adapter lazily and adds the fragment to
 * FavoritesTabController.listeners. The sheet callbacks drive two adapter flags. Sliding hides the
 * list, expanding shows it and applies a deferred refresh, and collapsing refreshes at once only
 * while the list is visible. The view model is nullable here, so a missing context leaves the
 * binding with a null state.
 */
package app.charging.stations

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
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.charge.ChargingLocationSelector
import app.charge.ChargingLocationsStore
import app.chargingstations.FavoritesFunction
import app.flow4.ColorSkinUseCases
import app.injection.FeatureComponent
import app.pricing4.PriceFormatter
import app.session2.ThemeProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import app.ui.binding.BlankContentBinding
import com.bravara.ev.R
import kotlin.math.pow

class NearbyFragment : Fragment(), BottomSheetCallback, GeneratedComponentManager<Any> {
    private lateinit var chargingStationsService: ChargingLocationsStore
    private lateinit var favoritesService: ChargingLocationSelector
    private lateinit var addFavoriteUseCase: FavoritesFunction
    private lateinit var removeFavoriteUseCase: FavoritesFunction
    private lateinit var colorSkinUseCases: ColorSkinUseCases
    private lateinit var unitConverter: PriceFormatter
    private lateinit var binding: BlankContentBinding
    private var nearbyViewModel: StationsViewModel? = null
    /**
     * Reads six injected fields on the first access to value, so that access has to follow
     * injectDependencies.
     */
    private val nearbyAdapter : Lazy<NearbyStationAdapter> = lazy { 
        NearbyStationAdapter(
            chargingStationsService,
            favoritesService,
            addFavoriteUseCase,
            removeFavoriteUseCase,
            unitConverter,
            colorSkinUseCases
        )
    }

    override fun onSlide(slideOffset: Float) {
        // Hides the list while the sheet moves, so a collapse that arrives after a slide leaves
        // the refresh pending. The sequence slide, collapse, expand therefore refreshes once, on
        // expand.
        nearbyAdapter!!.value.visible = false
        binding.contentView.alpha = 1 - slideOffset.pow(5)
    }

    override fun onExpand() {
        // Safe call because the view model may be null. The count still comes from the store
        // either way.
        nearbyViewModel?.updateStationsVisibility(chargingStationsService!!.locations.value.size)
        val adapter = nearbyAdapter!!.value
        adapter.visible = true
        if (adapter.refreshPending) {
            adapter.refreshItems()
        }
    }

    override fun onCollapse() {
        nearbyViewModel?.updateStationsVisibility(chargingStationsService!!.locations.value.size)
        val adapter = nearbyAdapter!!.value
        // Set before the check. When the list is hidden, the next onExpand finds the flag and
        // refreshes; when it is visible, refreshItems clears the flag right away.
        adapter.refreshPending = true
        if (nearbyAdapter.value.visible) {
            adapter.refreshItems()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sheet_overview_nearbylist,  /* root= */null,  /* attachToRoot= */
            false
        )
        val localContext = context
        // Without a context the view model stays null, and the binding gets a null state instead
        // of failing.
        nearbyViewModel = if (localContext != null) {
            StationsViewModel(localContext)
        } else {
            null
        }
        binding.setLifecycleOwner(getViewLifecycleOwner())
        binding.setState(nearbyViewModel)

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL,  /* reverseLayout= */false)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = nearbyAdapter.value

        FavoritesTabController.listeners.add(this)

        binding.executePendingBindings()
        return binding.root
    }

    override fun onDestroyView() {
        FavoritesTabController.listeners.remove(this)
        super.onDestroyView()
    }

    override fun getContext(): Context? {
        // After detach super.getContext() is null. Whether the earlier wrapper is still returned
        // depends on the flag read in injectContext.
        if (super.getContext() == null && !contextInjected!!) {
            return null
        }
        injectContext()
        return hiltContext
    }

    /**
     * Wraps the default factory with Hilt's fragment factory, so ViewModels requested from this
     * fragment can be built from the component.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this, super.defaultViewModelProviderFactory
        )

    private fun injectContext() {
        if (hiltContext == null) {
            // The wrapper and the flag are both taken from the base context at the first call.
            // Later calls keep them unchanged.
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectDependencies() {
        if (injected) return

        injected = true
        // Services come from the parent of the fragment's FeatureComponent. Each cast throws
        // ClassCastException if a provider returns another type.
        val appComponent = (generatedComponent() as FeatureComponent).parent
        chargingStationsService = appComponent.chargingStationsServiceProvider.get() as ChargingLocationsStore
        favoritesService = appComponent.deviceStatus.get() as ChargingLocationSelector
        addFavoriteUseCase = appComponent.createStatusMapper()
        removeFavoriteUseCase = appComponent.createStatusReporter()
        colorSkinUseCases = ColorSkinUseCases(
            appComponent.createOperatorCache(),
            appComponent.createMapSettingsPresenter(),
            ThemeProvider(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.applicationContextModule))
        )
        unitConverter = appComponent.unitConverter.get() as PriceFormatter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectContext()
        injectDependencies()
    }

    override fun onGetLayoutInflater(savedState: Bundle?): LayoutInflater {
        val original = super.onGetLayoutInflater(savedState)
        // Views inflated through this inflater get a wrapper over the fragment component, so they
        // resolve the same component.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val wrappedContext = hiltContext
        // Throws IllegalStateException when the cached wrapper belongs to another activity,
        // because hiltContext would still point at the first one.
        Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        injectContext()
        injectDependencies()
    }

    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread has fully published.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private var hiltContext: ContextWrapper? = null
    private var contextInjected = false
    private val lock = Any()
    private var injected = false

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }
}
