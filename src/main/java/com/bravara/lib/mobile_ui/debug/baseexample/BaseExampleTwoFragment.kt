/*
 * Handles UI events from its base fragment: it shows or hides the soft keyboard for the input
 * field, passes enabled changes into the view model, and publishes a fixed result string. The
 * first example fragment reads that string through the two shared keys in the companion object.
 */
package com.bravara.lib.mobile_ui.debug.baseexample

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import bindings.BaseExampleTwoBinding
import event.EnabledEvent
import event.UiEvent
import examplebase.BaseExampleTwoBaseFragment
import examplebase.BaseExampleTwoFragmentArgs
import examplebase.HideKeyboardEvent
import examplebase.PassResultEvent
import examplebase.ShowKeyboardEvent
import utils.FragmentUtils

// Example of how to set up a fragment with a viewModel, and how to use commonalities within the
// fragment
class BaseExampleTwoFragment : BaseExampleTwoBaseFragment<BaseExampleTwoViewModel>() {

    private val args: BaseExampleTwoFragmentArgs by navArgs()

    override fun onEvent(event: UiEvent) {

        when (event) {
            is ShowKeyboardEvent -> {
                // Code which automatically shows the keyboard, sorta.
                val inputField = (binding as BaseExampleTwoBinding?)?.inputField
                val activity = FragmentUtils.findActivity(this)
                // The field gets focus and a click before the input method manager is asked to
                // show the keyboard, so the keyboard has a focused target. With no binding the
                // field is null and no keyboard is shown.
                inputField?.requestFocus()
                inputField?.performClick()
                (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(inputField, InputMethodManager.SHOW_IMPLICIT)
            }
            is HideKeyboardEvent -> {
                hideKeyboard((binding as BaseExampleTwoBinding?)?.inputField)
            }
            is EnabledEvent -> {
                with(viewModel as BaseExampleTwoViewModel) { enabled.k(event.enabled) }
            }
            is PassResultEvent -> {
                // The request key must match the key the first fragment returns from
                // getResultKeys, and the first fragment reads the string under RESULT_BUNDLE_KEY.
                setFragmentResult(
                    RESULT_REQUEST_KEY, bundleOf(RESULT_BUNDLE_KEY to "Passed result")
                )
            }
        }
    }

    companion object {
        /**
         * Public so that BaseExampleOneFragment can read the bundle key when it unpacks the
         * result.
         */
        const val RESULT_REQUEST_KEY = "result_request_key"
        const val RESULT_BUNDLE_KEY = "result_string"
    }
}
