/*
 * Gives activities a data-binding layout bound to a typed view model, and reacts to events from
 * that model. onCreate inflates the layout and binds viewModel to it, then observes
 * viewModel.eventToUI through an ObserverDispatcher built from this activity. handleEvent closes
 * the keyboard, passes a back press on, or finishes with a result, and sends any other event to
 * handleUnhandledEvent. binding is set only between onCreate and onDestroy, and isKeyboardVisible
 * returns false outside that window.
 */
package app.ui5

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.events.AppEvent
import app.events.CloseActivityEvent
import app.events.CloseKeyboardFromActivityEvent
import app.events.ConsumeActivityBackPressEvent
import app.pricing4.PriceFormatter
import app.bridge2.DelegatingAdapter
import app.dispatch5.ObserverDispatcher
import timber.log.Timber
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlin.reflect.KClass

abstract class BaseActivity<B : ViewDataBinding, VM : ColorSkinViewModel>(
    val layoutRes: Int,
    private val viewModelClass: KClass<out VM>
) : BaseActivity2() {

    /**
     * Null before onCreate and after onDestroy; only this class assigns it.
     */
    var binding: B? = null
        private set

    var lifecycleHelper: DelegatingAdapter? = null

    @Inject
    lateinit var unitConverter: PriceFormatter

    val bindingVariableId = 64

    val keyboardLayoutListener = LayoutChangeListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleHelper = DelegatingAdapter(caller = this, contract = ActivityResultContracts.StartActivityForResult())

        // The parent is null, so nothing is attached during inflation; setContentView below
        // attaches the root.
        binding = DataBindingUtil.inflate<B>(layoutInflater, layoutRes, null, true).also { b ->
            b?.let { binding ->
                binding.setVariable(bindingVariableId, viewModel)
                // With a lifecycle owner set, LiveData read in binding expressions updates the
                // views while the activity is active.
                binding.lifecycleOwner = this
                // Applies the bound values now, not on the next frame.
                binding.executePendingBindings()
                setContentView(binding.root)
            }
        }

        // The observer is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        with(viewModel.eventToUI) {
            observe(
                this@BaseActivity,
                ObserverDispatcher(this@BaseActivity, 2)
            )
        }

        // If there are detected intent or Extras, just printing to inform!
        intent?.let { it.extras?.let { Timber.d("Received arguments, do you want to handle them?") } }
    }

    final override fun onDestroy() {
        // Cleared before super so nothing reaches the views once destruction starts.
        binding = null
        super.onDestroy()
    }

    final override fun onSupportNavigateUp(): Boolean = false

    fun handleEvent(event: AppEvent) {

        Timber.d("Event observed, consumed in Activity: $event")
        when (event) {
            is CloseKeyboardFromActivityEvent -> {
                val focusedView = currentFocus
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(focusedView?.windowToken, 0)
                focusedView?.clearFocus()
            }

            is ConsumeActivityBackPressEvent -> {
                // Calls BaseActivity2's onBackPressed directly, so a subclass override of
                // onBackPressed is skipped.
                super.onBackPressed()
            }

            is CloseActivityEvent -> {
                // The event's result code is set before finish so the caller receives it.
                setResult(event.resultCode)
                finish()
            }

            else -> {

                // Every event type not matched above goes to this hook, which does nothing by
                // default.
                handleUnhandledEvent(event)
            }
        }
    }

    open fun onKeyboardVisibilityChanged(opened: Boolean) {

    }

    open fun handleUnhandledEvent(event: AppEvent) {

    }

    /**
     * A new provider is made on each read, but it draws from the activity's ViewModelStore, so
     * each read returns the same instance for viewModelClass.
     */
    val viewModel: VM
        get() = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[viewModelClass.java]

    companion object {

        @JvmStatic
        fun isKeyboardVisible(activity: BaseActivity<*, *>): Boolean {
            val rootView = activity.binding?.root ?: return false
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            // The part of the root view outside the visible frame; a shown keyboard makes this
            // large.
            val heightDiff = rootView.height - rect.height()

            val dpStandardKeyboardHeight = 50

            val pixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpStandardKeyboardHeight.toFloat(),
                activity.unitConverter.resourcesProvider.context.resources.displayMetrics
            ).roundToInt()

            // On a 2.625 density screen, 50dp rounds to 131px, so a difference of 800px counts as
            // visible and one of 60px does not.
            return heightDiff > pixels
        }
    }
}
