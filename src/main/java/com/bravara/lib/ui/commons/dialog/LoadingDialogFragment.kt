/*
 * Shows a full-screen, non-cancelable dialog whose content is a Compose loading view.
 * onCreateDialog sets up the window before any view exists, and onCreateView then supplies the
 * ComposeView that renders LoadingDialogContent.
 */
package com.bravara.lib.ui.commons.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.m4_2
import res.AppStyles

class LoadingDialogFragment : Hilt_LoadingDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            // Android accepts a window feature request only before content is added, so it has to
            // happen here rather than in onCreateView.
            requestFeature(Window.FEATURE_NO_TITLE)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            attributes.windowAnimations = AppStyles.windowAnimations
            // The transparent window background means only the Compose content is visible.
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Back presses and outside taps won't dismiss it, so the caller must dismiss it.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(m4_2.d_2.b)
            setContent { LoadingDialogContent() }
        }

    companion object {

        fun newInstance() = LoadingDialogFragment()

    }

}
