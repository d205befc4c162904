/*
 * Concrete subclass adding nothing, so the factory has a type to construct.
 */
package com.zalbetia.mxo.internal.ui.components.loading

import android.content.Context

internal class UiComponentLoadingDialogImpl(context: Context) : UiComponentLoadingDialog(context)
