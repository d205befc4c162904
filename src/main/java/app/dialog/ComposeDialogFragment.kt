/*
 * Shows a full-screen, non-cancellable dialog whose view is a ComposeView, and connects the
 * fragment to Hilt itself. Both onAttach overloads create a context wrapper once and request the
 * component once, guarded by the injected flag. getContext and onGetLayoutInflater hand out that
 * Hilt context, so anything built from them resolves through the fragment's component.
 * generatedComponent creates its FragmentComponentManager lazily under a lock, so concurrent first
 * calls share one manager.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.bravara.ev.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import dialog.DialogFeature

/**
 * Full screen dialog showing Compose content, which manages injection (Hilt) and applies the custom
 * dialog animation.
 */
class ComposeDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {

    /**
     * Provides Hilt's default ViewModel factory for this fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this, super.defaultViewModelProviderFactory
        )

    /**
     * Configures the dialog window's layout, animation and background.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window is changed after super builds the dialog; requestFeature has to run before
        // content is put into the window.
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.attributes.windowAnimations = R.style.DialogAnimation
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Back presses and touches outside never dismiss this dialog; only code can close it.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val composeView = ComposeView(context)
        // The composition is disposed when the view tree's lifecycle owner is destroyed, which
        // ties it to the fragment's view rather than to the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {  }
        return composeView
    }

    // region Hilt dialog implementation
    /**
     * Clones the inflater in the Hilt fragment context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned so that views inflated for this fragment receive the Hilt context
        // wrapper instead of the plain host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        // Fragment.onAttach(Context) calls onAttach(Activity) when there is a host activity. That
        // inner call sets injected first, so this branch is then skipped and the component is
        // requested once per attach.
        if (!injected) {
            injected = true
            generatedComponent() as DialogFeature // nothing to inject: the fragment has no injected fields
        }
    }

    override fun getContext(): Context? {
        // Before attach, and with the fix enabled, null is returned; otherwise the cached wrapper
        // is returned, created on first use.
        return if (super.getContext() == null && !disableGetContextFix) {
            null
        } else {
            initComponentManager()
            componentContext
        }
    }

    /**
     * Verifies that the fragment is not attached again to a different activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = componentContext
        // A wrapper already made for another activity fails this check, because the component is
        // bound to the first activity.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager()
        if (!injected) {
            injected = true
            generatedComponent() as DialogFeature // nothing to inject: the fragment has no injected fields
        }
    }

    private fun initComponentManager() {
        // Runs only once: the wrapper and the getContext fix flag are both read from the first
        // base context seen.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                super.getContext(),
                this
            )
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread.
     */
    @Volatile
    private var generatedComponentHolder: FragmentComponentManager? = null

    private val componentLock = Object()

    /**
     * Cached context wrapper returned by [getContext].
     */
    private var componentContext: ContextWrapper? = null

    /**
     * Whether the Hilt fragment getContext fix is disabled.
     */
    private var disableGetContextFix = false

    private var injected = false

    override fun generatedComponent(): Any {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops a thread that waited on the lock from making another one.
        if (generatedComponentHolder == null) {
            synchronized(componentLock) {
                if (generatedComponentHolder == null) {
                    generatedComponentHolder = FragmentComponentManager(this)
                }
            }
        }
        return generatedComponentHolder!!.generatedComponent()
    }
    // endregion
}
