/*
 * Holds the preview panel open flag read by the preview selectors.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.KeepName

@KeepName
public data class PreviewUiState internal constructor(
    public val isPanelOpen: Boolean = false
)
