/*
 * Hosts the voucher screen in a fragment wired to Hilt components. The component manager is
 * created lazily under double-checked locking, and the context wrapper is built once from the host
 * context. Both onAttach overloads build that wrapper and then inject, which takes NoticeEvents
 * from the feature component's parent. onCreateView builds a ComposeView that is disposed with the
 * view lifecycle and renders the voucher content.
 */
package app.voucher2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.GeneratedComponentManager
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.injection.FeatureComponent
import app.accessmanagement.AccessManagementUtils
import android.content.ContextWrapper
import androidx.core.view.WindowCompat
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.coroutines4.NoticeEvents
import voucher.VoucherFeature

/**
 * Shows the voucher screen in a ComposeView; the code is read from the "arg_voucher_code" argument.
 */
class VoucherCodeFragment : Fragment(), AccessManagementUtils, GeneratedComponentManager<Any> {
    var internalComponentManager: ContextWrapper? = null

    /**
     * Volatile so that the unsynchronized null check in generatedComponent sees a manager created
     * on another thread; component serves as the lock.
     */
    @Volatile
    var savedState: FragmentComponentManager? = null
    var voucherService: NoticeEvents? = null
    var disableGetContextFix = false
    val component: Any = Any()
    var injected = false

    override fun generatedComponent(): Any {
        if (savedState == null) {
            val lock = component
            synchronized(lock) {
                if (savedState == null) {
                    savedState = FragmentComponentManager(this)
                }
            }
        }
        return savedState!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // With no host context this returns null unless disableGetContextFix is true. Otherwise it
        // returns the wrapper built by initializeComponentContext instead of the host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return internalComponentManager
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun initializeComponentContext() {
        // Runs once: later calls keep the first wrapper and the flag read at that time.
        if (internalComponentManager == null) {
            val context = super.getContext()
            internalComponentManager = FragmentComponentManager.createContextWrapper(context, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun inject() {
        // The injected flag lets both onAttach overloads call this without replacing
        // voucherService.
        if (!injected) {
            injected = true
            voucherService = ((generatedComponent() as VoucherFeature) as FeatureComponent)
                .parent.noticeEventsProvider.get() as NoticeEvents
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val arguments = arguments
        // voucherCode is null when there are no arguments or the key is missing, and it is passed
        // on unchanged.
        val voucherCode = arguments?.getString("arg_voucher_code")
        val context = requireContext()
        val view = ComposeView(context)
        val lifecycleOwner: LifecycleOwner = viewLifecycleOwner
        // The composition is tied to the view lifecycle rather than the fragment's, so it is
        // disposed when the view is destroyed.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(lifecycleOwner))
        view.setContent { VouchersAndCreditContent(this, voucherCode) }
        return view
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val localInflater = super.onGetLayoutInflater(savedInstanceState)
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity != null) {
            // Lets content draw behind the system bars; this is skipped when there is no activity.
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = internalComponentManager
        // Fails when a wrapper already exists for a different activity, meaning the same fragment
        // instance was attached again elsewhere.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }
}
