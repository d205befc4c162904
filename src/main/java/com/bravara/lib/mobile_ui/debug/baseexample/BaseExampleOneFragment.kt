/*
 * Opens the second example screen with a slide animation when the next button is clicked, and
 * takes the text that screen sends back to update the view model's loading flag and input text.
 */
package com.bravara.lib.mobile_ui.debug.baseexample

import android.os.Bundle
import animation.AnimationType
import event.ForwardEvent
import event.UiEvent
import examplebase.BaseExampleOneBaseFragment
import examplebase.BaseExampleTwoDestination
import examplebase.NextClickedEvent
import navigation.FragmentNavigation

// Example of how to set up a fragment with a viewModel, and how to use the requestedResult Mechanism
class BaseExampleOneFragment : BaseExampleOneBaseFragment<BaseExampleOneViewModel>() {

    /**
     * Registers the one key this fragment listens on; its string equals the request key that
     * BaseExampleTwoFragment sets its result under.
     */
    override fun getResultKeys(): List<String> {
        return listOf(RESULT_REQUEST_KEY)
    }

    override fun onEvent(event: UiEvent) {
        when (event) {
            is NextClickedEvent -> {
                FragmentNavigation.navigate(
                    this,
                    ForwardEvent(BaseExampleTwoDestination(), AnimationType.SLIDE)
                )
            }
        }
    }

    companion object {
        private const val RESULT_REQUEST_KEY = "result_request_key"
    }

    override fun onFragmentResult(resultBundle: Bundle, resultKey: String) {
        when (resultKey) {
            RESULT_REQUEST_KEY -> {
                // A missing string becomes empty, so the view model then gets loading false and a
                // cleared input.
                val resultString: String =
                    resultBundle.getString(BaseExampleTwoFragment.RESULT_BUNDLE_KEY) ?: ""

                with(viewModel as BaseExampleOneViewModel) {
                    // Loading is true only when a non-blank string came back, so "Passed result"
                    // gives true and an empty string gives false.
                    loading.k(!resultString.isNullOrBlank())
                    inputText.k(resultString)
                }
            }
        }
    }
}
