/*
 * Decides whether highlights should show. The design-time highlight needs SDK mode DESIGN_TIME_ON
 * and admin views able to render. The preview highlight needs the SDK in preview with the preview
 * panel closed. The get functions turn a null selector result into false.
 */
@file:JvmName("HighlighterSelectors")

package com.quatato.android.infrastructure.features.highlighter

import com.quatato.android.infrastructure.features.adminmode.adminViewsCanRender
import com.quatato.android.infrastructure.features.preview.isPreviewPanelOpen
import com.quatato.android.infrastructure.features.sdkmode.SdkMode
import com.quatato.android.infrastructure.features.sdkmode.sdkIsInPreview
import com.quatato.android.infrastructure.features.sdkmode.selectSdkMode
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.state.reselect.Selector
import com.quatato.sdk.state.reselect.unsafe.createUnsafeSelector

val showDesignTimeHighlight: Selector<QuatatoState, Boolean?> = createUnsafeSelector(selectSdkMode, adminViewsCanRender) {
    // adminViewsCanRender may be null; comparing it with true treats null as false.
    sdkMode, adminViewsCanRender -> sdkMode == SdkMode.DESIGN_TIME_ON && adminViewsCanRender == true
}

fun getShowDesignTimeHighlight(state: QuatatoState) = showDesignTimeHighlight.invoke(state) == true

/**
 * Returns true if the SDK is in preview and the preview panel is not open.
 */
val showPreviewHighlight: Selector<QuatatoState, Boolean?> = createUnsafeSelector(sdkIsInPreview, isPreviewPanelOpen()) {
    // For example, with the SDK in preview and the panel open this yields false, so
    // getShowPreviewHighlight returns false.
    isPreview, isPreviewPanelOpen -> isPreview && !isPreviewPanelOpen
}

fun getShowPreviewHighlight(state: QuatatoState) = showPreviewHighlight.invoke(state) == true
