/*
 * Models dialog requests as a sealed type; DialogShow carries an optional system code, error and
 * positive and negative callbacks.
 */
package com.zalbetia.mxo.internal.designtime.dialog.state

import com.zalbetia.mxo.internal.logging.SystemCode

internal sealed class DialogAction {

    data class DialogShow(
        val systemCode: SystemCode? = null,
        val throwable: Throwable? = null,
        val onPositiveAction: (() -> Unit)? = null,
        val onNegativeAction: (() -> Unit)? = null,
    ) : DialogAction()
}
