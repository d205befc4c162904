/*
 * Gives fragments a data-binding layout bound to their own view model, with back presses and
 * fragment results sent to overridable hooks. onCreate sets up the result helper and one
 * fragment-result listener. onCreateView inflates and binds the layout, adds this fragment to
 * ActivityTracker.fragments and registers a back-press callback. onViewCreated then observes
 * viewModel.eventToUI. onDestroyView clears the binding and removes the fragment from the tracker
 * again, so the tracker holds fragments whose views exist.
 */
package app.ui5

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavController
import androidx.lifecycle.ViewModelProvider
import app.bridge2.DelegatingAdapter
import app.events.FragmentEvent
import app.dispatch5.ObserverDispatcher
import kotlin.reflect.KClass

abstract class BaseFragment<VM : ColorSkinViewModel, B : ViewDataBinding> constructor(
    private val layoutRes: Int,
    private val viewModelClass: KClass<out VM>,
    flags: Int = 0
) : Fragment() {

    lateinit var navController: NavController

    var binding: B? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ProfileActionHandlerHost) {
            val host: ProfileActionHandlerHost = context
        }
    }

    private val bindingVariableId = 64

    private var wasPaused = false

    private val isAnimated = true

    // Each option is on unless its bit is set in flags.
    private val showsAniamtion: Boolean = (flags and 0x40) == 0
    /**
     * For example, flags 0x40 turns off showsAniamtion and leaves keepsState on; the default 0
     * leaves both on.
     */
    private val keepsState: Boolean = (flags and 0x80) == 0

    var lifecycleHelper: DelegatingAdapter? = null

    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // isAnimated is always true, so the normal transition from super is always used.
        return if (!isAnimated) AlphaAnimation(0f, 0f)
        else
            super.onCreateAnimation(transit, enter, nextAnim)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleHelper = DelegatingAdapter(caller = this, contract = ActivityResultContracts.StartActivityForResult())
        // The list holds a single empty-string key, so exactly one listener is registered; it is
        // bound to this fragment's lifecycle.
        for (msg in listOf("")) {
            parentFragmentManager.setFragmentResultListener(
                msg,
                this
            ) { resultKey, resultBundle -> onFragmentResult(resultBundle, resultKey) }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Paired with the removal in onDestroyView.
        ActivityTracker.fragments.add(this)

        // The parent is null, so nothing is attached here; the returned root is attached by the
        // fragment manager.
        binding = DataBindingUtil.inflate<B>(layoutInflater, layoutRes, null, true).also { b ->
            b?.let { binding ->
                binding.setVariable(bindingVariableId, viewModel)

                // The view lifecycle is used rather than the fragment's, so the binding stops
                // observing when the view is destroyed, even while the fragment stays on the back
                // stack.
                binding.lifecycleOwner = viewLifecycleOwner

                binding.executePendingBindings()
            }
        }

        /*
         * BackPresses should be handled in a particular way
         */

        activity?.let {
            // Tied to the view lifecycle, so the callback is removed with the view and added again
            // by the next onCreateView; it starts enabled and so catches every back press while
            // the view exists.
            it.onBackPressedDispatcher.addCallback(
                this.viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        onBackPressed(this)
                    }
                }
            )
        }

        return binding?.root
    }

    final override fun onDestroyView() {
        // Cleared first, so nothing touches a view that is being torn down.
        binding = null
        ActivityTracker.fragments.remove(this)
        super.onDestroyView()
    }

    final override fun onPause() {
        // Only a BaseActivity2 host is told; any other host is left alone.
        if (activity is BaseActivity2) {
            (activity as BaseActivity2).setIamPaused(true)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        wasPaused = false
        if (activity is BaseActivity2) {
            (activity as BaseActivity2).setIamPaused(true)
        }
    }

    open fun onEvent(event: FragmentEvent) {

    }

    /**
     * A result posted to the parent fragment manager under one of the registered keys.
     */
    open fun onFragmentResult(resultBundle: Bundle, resultKey: String) {

    }

    /**
     * By default the back press goes on to the activity's other handlers (the back stack).
     */
    open fun onBackPressed(callback: OnBackPressedCallback) {
        // Without disabling itself, the dispatch below would reach this same callback again and
        // loop; disabled, the press goes to the next handler or the activity's default.
        callback.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
        // Re-enabled so the next back press is caught again.
        callback.isEnabled = true
    }

    /**
     * Uses the fragment's own ViewModelStore, so the model is per fragment and not shared with the
     * activity; each read returns the same instance.
     */
    val viewModel: VM
        get() = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[viewModelClass.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root takes taps on empty areas, so they do not reach views beneath it.
        view.isFocusable = true
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)

        // onViewCreated runs after onCreateView, so viewLifecycleOwner exists here and the
        // observer ends with the view.
        with(viewModel.eventToUI) {
            observe(
                viewLifecycleOwner,
                ObserverDispatcher(this@BaseFragment, 3),
            )
        }
    }
}
