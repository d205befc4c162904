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
import checks.Checks
import dagger.hilt.internal.GeneratedComponentManager
import composeview.LifecycleDisposalStrategy
import menu.FragmentComponentImpl
import fragments.AppScreen
import hiltfragment.FragmentComponentHolder
import hiltfragment.WrappedFragmentContext
import lambdas.FragmentContentLambda
import runtime.KeyedComposableLambda
import services.VoucherService
import uiutils.UiUtils
import viewmodels.ViewModelFactories
import windowing.WindowInsetsHelper

/**
 * Shows the voucher screen in a ComposeView; the code is read from the "arg_voucher_code" argument.
 */
class VoucherCodeFragment : Fragment(), AppScreen, GeneratedComponentManager<Any> {
    var internalComponentManager: WrappedFragmentContext? = null

    /**
     * Volatile plus the lock below gives double-checked creation, so the holder is built at most
     * once even if several threads ask for the component.
     */
    @Volatile
    var savedState: FragmentComponentHolder? = null
    var voucherService: VoucherService? = null
    var disableGetContextFix = false
    val component: Any = Any()
    var injected = false

    override fun generatedComponent(): Any {
        if (savedState == null) {
            val lock = component
            synchronized(lock) {
                if (savedState == null) {
                    savedState = FragmentComponentHolder(this)
                }
            }
        }
        return savedState!!.component()
    }

    /**
     * Before attach this returns null unless the fix is disabled. Otherwise callers get the
     * wrapped context, which is created on first use.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return internalComponentManager
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.fragmentFactory(this, super.defaultViewModelProviderFactory)

    fun initializeComponentContext() {
        if (internalComponentManager == null) {
            val context = super.getContext()
            internalComponentManager = WrappedFragmentContext(context, this)
            // This is read from the unwrapped context, once per wrapper.
            disableGetContextFix = UiUtils.isGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * The injected flag makes this run once, although both onAttach overloads call it.
     */
    fun inject() {
        if (!injected) {
            injected = true
            voucherService = ((generatedComponent() as VoucherFragmentInjector) as FragmentComponentImpl)
                .singletonComponent.serviceProvider.get() as VoucherService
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
        // voucherCode is null when there are no arguments or the key is absent, and it is passed
        // on as is.
        val voucherCode = arguments?.getString("arg_voucher_code")
        val context = requireContext()
        val view = ComposeView(context, null, 6)
        val lifecycleOwner: LifecycleOwner = viewLifecycleOwner
        // Disposal of the composition follows viewLifecycleOwner rather than the fragment itself.
        view.setViewCompositionStrategy(LifecycleDisposalStrategy(lifecycleOwner))
        val content = FragmentContentLambda(10, this, voucherCode)
        view.setContent(KeyedComposableLambda(2020293063, content, true))
        return view
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val localInflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get the component-aware wrapper instead of the plain context.
        return localInflater.cloneInContext(WrappedFragmentContext(localInflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        if (activity != null) {
            WindowInsetsHelper.applyDecorFitting(activity.window, false)
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = internalComponentManager
        // A repeated attach must be to the activity the wrapper already holds. A different
        // activity fails this check.
        Checks.checkState(
            contextWrapper == null || FragmentComponentHolder.unwrapContext(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        inject()
    }
}
