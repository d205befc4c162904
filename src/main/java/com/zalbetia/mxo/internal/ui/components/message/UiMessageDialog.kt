/*
 * Shows a message dialog whose title, body and buttons come from a UiComponentMessageConfig that
 * configure parcels into the fragment arguments. configure must run before the dialog is shown,
 * because the lazy config calls requireArguments on first access. onCreateView builds the binding
 * and onViewCreated fills it from config. Each button tells a listener and then dismisses; the
 * listener is taken from the parent fragment, else the activity.
 */
package com.zalbetia.mxo.internal.ui.components.message

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zalbetia.mxo.internal.lazyUnsafe
import com.zalbetia.mxo.internal.ui.R
import com.zalbetia.mxo.internal.ui.binding.ComponentMessageBodyViewBinding

internal class UiMessageDialog : DialogFragment() {

    private var binding: ComponentMessageBodyViewBinding? = null

    /**
     * Read once and cached; because it comes from the arguments Bundle, it is rebuilt after the
     * fragment is recreated.
     */
    private val config by lazyUnsafe {
        // API 33 and up use the typed getter; older versions use the untyped get, where the safe
        // cast yields null on a wrong type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(ARG_CONFIG, UiComponentMessageConfig::class.java)
        } else {
            requireArguments().get(ARG_CONFIG) as? UiComponentMessageConfig?
        }
    }

    /**
     * The parent fragment wins over the activity; if neither implements the listener, clicks only
     * dismiss.
     */
    private fun maybeListener() =
        (parentFragment as? UiComponentMessageListener)
            ?: (activity as? UiComponentMessageListener)

    /**
     * Returns this same dialog for chaining and replaces any arguments set earlier.
     */
    fun configure(block: (UiComponentMessageConfig) -> Unit) = this.apply {
        val args = Bundle()
        val configInstance = UiComponentMessageConfig()
        block(configInstance)
        args.putParcelable(ARG_CONFIG, configInstance)
        arguments = args
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComponentMessageBodyViewBinding(requireContext()).also { binding = it }.root

    override fun onStart() {
        super.onStart()

        // Full width and wrapped height; the dialog window exists only from onStart.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            config?.messageText?.also { binding.message?.text = it }
            config?.titleText?.also { binding.title?.text = it }
            binding.positiveAction?.let { button ->
                // Falls back to the localized "ok" when no text is configured
                val text = config?.positiveButtonConfig?.text?.takeIf { it.isNotEmpty() }
                    ?: runCatching { getString(R.string.th_ok) }.getOrDefault("ok")
                button.text = text
                button.setOnClickListener {
                    maybeListener()?.onMessagePositiveClick()
                    dismiss()
                }
            }
            // The negative button is made visible only for a non-empty configured text; otherwise
            // its layout visibility stays.
            config?.negativeButtonConfig?.text?.takeIf { it.isNotEmpty() }?.also { text ->
                binding.negativeAction?.let { button ->
                    button.visibility = View.VISIBLE
                    button.text = text
                    button.setOnClickListener {
                        maybeListener()?.onMessageNegativeClick()
                        dismiss()
                    }
                }
            }
        }
    }

    internal companion object {
        internal const val ARG_CONFIG = "config"
    }
}
