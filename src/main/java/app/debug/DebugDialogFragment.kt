/*
 * Shows a debug dialog with a slider for the charging location repository's batch size, and wires
 * its own dependency injection. On attach, initializeComponentManager wraps the host context and
 * injectFragment fetches the repository. Both are guarded, so repeated calls do nothing.
 * onCreateDialog reads the batch size into Compose state, and only OK writes it back.
 */
package app.debug

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.charging.compose.EvveViaUtils
import app.sellator.ChargingLocationRepository
import app.injection.FeatureComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

class DebugDialogFragment : DialogFragment(), GeneratedComponentManager<Any> {
    /**
     * Set by injectFragment during attach; because it is lateinit, reading it before attach
     * throws.
     */
    lateinit var chargingLocationRepository: ChargingLocationRepository
    var disableGetContextFix = false
    var componentContext: ContextWrapper? = null
    val componentLock: Any = Any()
    /**
     * Volatile so that a thread reading a non-null manager outside the lock in generatedComponent
     * sees the assigned instance.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Limits injectFragment to one run, since both onAttach overloads call it.
     */
    var fragmentInjected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentManager()
        injectFragment()
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            MaterialTheme {
                // remember keeps the slider position across recompositions. The start value is the
                // stored size clamped to 100..2000, so 50 starts at 100 and 5000 at 2000. It
                // always lies inside the slider's range.
                val batchSizeBounded = remember {
                    mutableFloatStateOf(
                        chargingLocationRepository.batchSize.coerceIn(
                            minimumValue = 100,
                            maximumValue = 2000
                        ).toFloat()
                    )
                }
                // Cancel or an outside tap leaves the repository unchanged. OK stores the slider
                // value truncated to an Int, so 734.6 becomes 734.
                AlertDialog(
                    onDismissRequest = { dismiss() },
                    confirmButton = {
                        TextButton(
                            onClick = {
                                chargingLocationRepository.batchSize = batchSizeBounded.floatValue.toInt()
                                dismiss()
                            },
                            content = DebugComposables.okButton
                        )
                    },
                    dismissButton = {
                        TextButton(
                            onClick = { dismiss() },
                            content = DebugComposables.cancelButton
                        )
                    },
                    title = DebugComposables.chooseValueTitle,
                    text = {
                        Slider(
                            value = batchSizeBounded.floatValue,
                            onValueChange = { batchSizeBounded.floatValue = it },
                            valueRange = 100f..2000f
                        )
                    },
                )
            }
        }
        dialog.setContentView(composeView)
        val window = dialog.window
        if (window != null) {
            // Full width and a height that fits the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    override fun getContext(): Context? {
        // Without a host this returns null unless the fix flag is disabled; otherwise it returns
        // the component wrapper, not the raw host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentManager()
        return componentContext
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A first attach has no wrapper yet and passes; a reattach to a different activity fails.
        val componentContext = componentContext
        val sameActivity =
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity
        Preconditions.checkState(
            sameActivity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentManager()
        injectFragment()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here get a context wrapped for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }


    override fun generatedComponent(): Any {
        // The unlocked check skips the lock once a manager exists; the locked check stops two
        // threads from each building one.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun initializeComponentManager() {
        if (componentContext == null) {
            // This calls super.getContext() because the overridden getContext calls this method
            // and would recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun injectFragment() {
        if (!fragmentInjected) {
            fragmentInjected = true
            val component =
                (this.generatedComponent() as FeatureComponent).parent
            chargingLocationRepository =
                component.chargingLocationRepositoryProvider
                    .get() as ChargingLocationRepository
        }
    }
}
