/*
 * Hosts the auto charge profile screen as a Compose view and wires up its dependencies by hand. On
 * attach, a component context wrapper is created and hinterEventQueue is injected once from the
 * generated component. View model events are handled in onChange: success dialogs are shown
 * directly, and other events go to defaultEventMapping with the activity result launcher. Both
 * launcher results and "arg_car_selector_message" fragment results go to PayloadResultListener.
 */
package zendavo.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModelProvider
import app.accessmanagement.AccessManagementUtils
import app.analytics.TrackingUtils
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.GeneratedComponentManager
import android.content.ContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import app.coroutines4.NoticeEvents
import app.dialog.BaseDialogFragment
import app.events.FragmentEvent
import app.events.UiEvent
import app.injection.FeatureComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel

class ZendaVoAndAutoChargeFragment : Fragment(), AccessManagementUtils, GeneratedComponentManager<Any> {
    /**
     * Set by injectFragment during attach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hinterEventQueue: NoticeEvents

    /**
     * Holds the dialog currently shown for this screen; dismissDialog closes it and clears the
     * field.
     */
    internal var dialog: BaseDialogFragment? = null

    private var eventCallback: ((Any?) -> Any?)? = null

    internal val viewModel: ZendaVoAndAutoChargeViewModel by viewModels()

    /** Receives the result of the activity that the last event started; used once. */
    var onSelection: ((ActivityResult) -> Unit)? = null

    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * is started.
     */
    private val activityResultLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), PayloadResultListener(this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContext()
        injectFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view lifecycle, so a fragment on the back stack
            // drops its composition along with its view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                ZendaVoAndAutoChargeScreen(viewModel, hinterEventQueue)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        TrackingUtils.trackScreenView("profile_chargingCardsAutoCharge")
        // Arguments are cleared afterwards, so the scroll flag applies once: a first resume with
        // scrollToAutoCharge true passes true, and later resumes pass false.
        viewModel.retryWith(arguments?.getBoolean("scrollToAutoCharge") == true)
        arguments?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed,
        // avoiding duplicate observers after a view is recreated.
        viewModel.eventDispatcher.observe(viewLifecycleOwner, ::onChange)
        parentFragmentManager.setFragmentResultListener("arg_car_selector_message", this, PayloadResultListener(this))
    }

    private fun onChange(event: UiEvent) {
        when (event) {
            is DismissDialog -> dismissDialog()
            is ShowOrderSuccessDialog -> event.showIn(this, R.string.dialog_orderingActivation_title, R.string.dialog_orderingActivationAccepted_text, R.string.ok)
            is ShowB2BCarAddedSuccessDialog -> event.showIn(this, R.string.dialog_wall_box_car_added_title, R.string.dialog_wall_box_car_added_message, R.string.ok, annotationResId = R.string.uber_hinweis)
            is ShowB2CCarAddedSuccessDialog -> event.showIn(this, R.string.dialog_newCustomer_text, R.string.dialog_wall_box_car_added_message, R.string.ok)
            is ShowAutoChargeReadyDialog -> event.showIn(this, R.string.auto_charge_request_success_title, R.string.dialog_autoChargeRequestSuccess_text, R.string.ok)
            else -> defaultEventMapping(activityResultLauncher, event)
        }
    }

    fun dismissDialog() {
        // Uses dismissAllowingStateLoss so dismissing after state is saved does not throw.
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    /**
     * Wraps the default factory so viewModels() can build view models that need injection.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private var componentContext: ContextWrapper? = null

    /**
     * Returns null before attach, unless injected is set; otherwise it hands out the component
     * wrapper instead of the raw host context.
     */
    override fun getContext(): Context? =
        if (super.getContext() == null && !injected) {
            null
        } else {
            ensureContext()
            componentContext
        }

    /**
     * When true, getContext keeps returning the wrapper even after the host context is gone.
     */
    var injected = false

    fun ensureContext() {
        // Creates the wrapper only once, so later calls keep the first one.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private var injectionDone = false

    /**
     * The flag makes injection run once. androidx's onAttach(Context) calls onAttach(Activity), so
     * both overrides reach here during one attach.
     */
    fun injectFragment() {
        if (!injectionDone) {
            injectionDone = true
            hinterEventQueue = ((generatedComponent() as ZendaVoAndAutoChargeFragmentInjector) as FeatureComponent).parent.noticeEventsProvider.get() as NoticeEvents
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // A retained fragment reattached to a different activity would keep a wrapper around the
        // old one, so this throws IllegalStateException in that case.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContext()
        injectFragment()
    }

    private val lock = Any()

    @Volatile
    private var generatedComponentManager: FragmentComponentManager? = null

    /**
     * Double-checked locking on a volatile field ensures that only one manager is created even
     * when threads race.
     */
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            synchronized(lock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentManager!!.generatedComponent()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned with the component wrapper so views inflated through it see the
        // injection-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
