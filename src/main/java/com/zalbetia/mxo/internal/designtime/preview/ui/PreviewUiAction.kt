/*
 * Actions that open or close the preview panel in the preview UI state.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

internal sealed class PreviewUiAction {
    object OpenPreviewPanel : PreviewUiAction()
    object ClosePreviewPanel : PreviewUiAction()
}
