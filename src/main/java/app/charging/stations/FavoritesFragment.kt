/*
 * Shows the user's favorite charging stations as a list in a bottom sheet, taking its services by
 * hand from a Hilt fragment component. onAttach builds the wrapped context and fills the lateinit
 * services. onCreateView then builds the lazy adapter from them, binds the view model and adds the
 * fragment to FavoritesTabController.listeners. The sheet callbacks onSlide, onExpand and
 * onCollapse keep the rows and the view model's visibility in step with the count in
 * favoritesService.selectedState. Attach must come before view creation, because the adapter reads
 * fields that are unset until injection.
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
import app.chargingstations.FavoritesFunction
import app.flow4.ColorSkinUseCases
import app.injection.FeatureComponent
import app.pricing4.PriceFormatter
import app.session2.ThemeProvider
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import app.ui.binding.ContentListBinding
import com.bravara.ev.R
import kotlin.math.pow

class FavoritesFragment : Fragment(), BottomSheetCallback, GeneratedComponentManager<Any> {
    private lateinit var favoritesService: ChargingLocationSelector
    /**
     * The initializer reads five lateinit fields, so the first access to value must come after
     * injectDependencies. An earlier access throws UninitializedPropertyAccessException, and lazy
     * stores nothing when its initializer throws.
     */
    private val favoritesAdapter: Lazy<FavoritesStationAdapter> = lazy { 
            FavoritesStationAdapter(
                unitConverter,
                favoritesService,
                addFavoriteUseCase,
                removeFavoriteUseCase,
                colorSkinUseCases
            )
    }
    private lateinit var addFavoriteUseCase: FavoritesFunction
    private lateinit var removeFavoriteUseCase: FavoritesFunction
    private lateinit var colorSkinUseCases: ColorSkinUseCases
    private lateinit var unitConverter: PriceFormatter
    private lateinit var binding: ContentListBinding
    private lateinit var favoritesViewModel: FavoritesViewModel

    override fun onSlide(slideOffset: Float) {
        // Creates the adapter if it does not exist yet
        favoritesAdapter.value
        // Alpha only drops sharply near the end of the slide. An offset of 0.5 gives 1 - 0.03125 ≈
        // 0.97, 0.9 gives about 0.41, and 1 gives 0.
        binding.contentView.alpha = 1 - slideOffset.pow(5)
    }

    override fun onExpand() {
        // Passes the current number of favorites to the view model for its visibility state, then
        // applies a refresh only if one is still pending.
        favoritesViewModel!!.updateFavoritesVisibility(favoritesService!!.selectedState.value.size)
        if (favoritesAdapter!!.value.refreshPending) {
            favoritesAdapter!!.value.refreshItems()
        }
    }

    override fun onCollapse() {
        favoritesViewModel!!.updateFavoritesVisibility(favoritesService!!.selectedState.value.size)
        // refreshItems clears this flag again at once, so after a collapse the flag is false. A
        // following onExpand refreshes only if something else has set it.
        favoritesAdapter!!.value.refreshPending = true
        favoritesAdapter!!.value.refreshItems()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_sheet_overview_favorites,  /* root= */null,  /* attachToRoot= */false
        )
        // The view model is only assigned when a context exists, and the next line reads it.
        // onCreateView therefore relies on the fragment having been attached.
        context?.let { favoritesViewModel = FavoritesViewModel(it) }
        binding.setState(favoritesViewModel)
        binding.setLifecycleOwner(getViewLifecycleOwner())

        val adapter: FavoritesStationAdapter = favoritesAdapter!!.value
        val layoutManager = LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,  /* reverseLayout= */false)
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)

        // Paired with the removal in onDestroyView, so the shared listener list holds this
        // fragment only while its view and binding exist.
        FavoritesTabController.listeners.add(this)

        binding.executePendingBindings()
        return binding.root
    }

    override fun onDestroyView() {
        FavoritesTabController.listeners.remove(this)
        super.onDestroyView()
    }

    override fun getContext(): Context? {
        // Without a base context this normally reports null. Only when the flag stored by
        // injectContext is true does it go on to return the cached wrapper.
        if (super.getContext() == null && !contextInjected!!) {
            return null
        }
        injectContext()
        return hiltContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this, super.defaultViewModelProviderFactory
        )

    private fun injectContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun injectDependencies() {
        // Both onAttach overloads call this. The flag turns the second call into a no-op, so the
        // services and the lazy adapter see a single set of instances.
        if (injected) return

        injected = true
        val appComponent = (generatedComponent() as FeatureComponent).parent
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
        // Fragment.onAttach(Context) calls onAttach(Activity) when the host has an activity, so
        // injection may already have run. The guards in injectContext and injectDependencies make
        // the repeat harmless.
        super.onAttach(context)
        injectContext()
        injectDependencies()
    }

    override fun onGetLayoutInflater(savedState: Bundle?): LayoutInflater {
        val original = super.onGetLayoutInflater(savedState)
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val wrappedContext = hiltContext
        Preconditions.checkState(
            wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        injectContext()
        injectDependencies()
    }

    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private var hiltContext: ContextWrapper? = null
    private var contextInjected = false
    private val lock = Any()
    private var injected = false

    /**
     * Double-checked locking: the unlocked check skips the lock after the first call, and the
     * locked check stops two threads from each creating a manager.
     */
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
