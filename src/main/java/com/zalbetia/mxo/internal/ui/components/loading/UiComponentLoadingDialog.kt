/*
 * Wraps a non-cancelable AlertDialog holding only a progress bar, both built with the SDK theme,
 * as a UiComponent. The dialog is created at construction; destroy dismisses it and drops the
 * reference, after which show and hide do nothing and isShowing is false.
 */
package com.zalbetia.mxo.internal.ui.components.loading

import android.app.Activity
import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.ui.R
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.toSdkThemedContext
import com.zalbetia.mxo.internal.ui.components.UiComponent

internal abstract class UiComponentLoadingDialog protected constructor(context: Context) :
    UiComponent {

    private val logger = context.logger

    private var alertDialog: AlertDialog? = AlertDialog.Builder(
        context.toSdkThemedContext(),
        R.style.QuatatoAlert
    ).apply {
        setView(
            ProgressBar(
                context.toSdkThemedContext(),
                null,
                0,
                R.style.QuatatoProgressBar
            )
        )
        // The back key and outside touches do not close it.
        setCancelable(false)
    }.create()

    val isShowing: Boolean get() = alertDialog?.isShowing == true

    override fun destroy() {
        // Any throwable from dismiss is logged rather than raised, and finally clears the
        // reference either way.
        try {
            alertDialog?.dismiss()
        } catch (throwable: Throwable) {
            logger.error(throwable)
        } finally {
            alertDialog = null
        }
    }

    /**
     * Unlike destroy, keeps the dialog so show can display it again; dismiss errors are not caught
     * here.
     */
    fun hide() {
        alertDialog?.dismiss()
    }

    /**
     * A non-Activity context yields null, which passes the check and shows the dialog.
     */
    fun show() {
        // Skip showing when the dialog's activity is finishing
        if ((alertDialog?.context as? Activity)?.isFinishing != true) {
            alertDialog?.show()
        }
    }
}

/**
 * A loading dialog over this context (an activity's, so that it can be shown there).
 */
internal fun Context.uiComponentLoadingDialog(): UiComponentLoadingDialog = UiComponentLoadingDialogImpl(this)
