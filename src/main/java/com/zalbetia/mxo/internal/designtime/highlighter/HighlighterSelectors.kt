/*
 * Derives from QuatatoState whether the design-time highlight or the preview highlight should
 * show, by combining the mode and panel selectors.
 */
@file:JvmName("HighlighterSelectors")

package com.zalbetia.mxo.internal.designtime.highlighter

import com.zalbetia.mxo.internal.configuration.SdkMode
import com.zalbetia.mxo.internal.configuration.sdkModeIsInPreview
import com.zalbetia.mxo.internal.configuration.selectSdkMode
import com.zalbetia.mxo.internal.designtime.adminmode.adminModeViewsCanRender
import com.zalbetia.mxo.internal.designtime.preview.ui.previewPanelOpen
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

/**
 * True only in DESIGN_TIME_ON mode while admin-mode views can render; any other mode gives false.
 */
val highlighterShowDesignTimeHighlight: Selector<QuatatoState, Boolean> =
    createUnsafeSelector(selectSdkMode, adminModeViewsCanRender) { mode, canRender ->
        mode == SdkMode.DESIGN_TIME_ON && canRender
    }

/**
 * True while in preview with the preview panel closed; an open panel suppresses the highlight.
 */
val highlighterShowPreviewHighlight: Selector<QuatatoState, Boolean> =
    createUnsafeSelector(sdkModeIsInPreview, previewPanelOpen) { isInPreview, isPanelOpen ->
        isInPreview && !isPanelOpen
    }
