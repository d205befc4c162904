package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.designtime.pokerchip.ui.PokerchipPresenter
import com.zalbetia.mxo.internal.designtime.preview.ui.PreviewPanelPresenter
import com.zalbetia.mxo.internal.designtime.preview.ui.PreviewPanelView
import com.zalbetia.mxo.internal.designtime.ui.ViewInstanceManager
import com.zalbetia.mxo.internal.legacy.highlight.HighlightDrawer
import com.zalbetia.mxo.internal.serialization.commonJsonFormat

import kotlinx.serialization.json.Json

/**
 * Get the pokerchip presenter.
 *
 * @param serviceLocator the service locator
 */
@OptIn(DesignTimeSdkApi::class)
fun getDesigntimePokerchipPresenter(serviceLocator: ServiceLocator?): PokerchipPresenter? =
    serviceLocator?.locate(
        key = ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_PRESENTER,
        assertOnMissing = false
    ) as? PokerchipPresenter

/**
 * Get the poker chip view instance manager.
 *
 * @param serviceLocator the service locator
 */
@OptIn(DesignTimeSdkApi::class)
fun getDesigntimePokerchipManager(serviceLocator: ServiceLocator?): ViewInstanceManager? =
    serviceLocator?.locate(
        key = ServiceLocatorKeyDesignTime.DESIGNTIME_POKERCHIP_MANAGER,
        assertOnMissing = false
    ) as? ViewInstanceManager

/**
 * Get the preview panel view instance manager.
 *
 * @param serviceLocator the service locator
 */
@OptIn(DesignTimeSdkApi::class)
fun getDesigntimePreviewPanelManager(serviceLocator: ServiceLocator?): ViewInstanceManager? =
    serviceLocator?.locate(
        key = ServiceLocatorKeyDesignTime.DESIGNTIME_PREVIEW_PANEL_MANAGER,
        assertOnMissing = false
    ) as? ViewInstanceManager

/**
 * Get the preview panel presenter.
 *
 * @param serviceLocator the service locator
 */
@OptIn(DesignTimeSdkApi::class)
fun getDesigntimePreviewPanelPresenter(serviceLocator: ServiceLocator?): PreviewPanelPresenter? =
    serviceLocator?.locate(
        key = ServiceLocatorKeyDesignTime.DESIGNTIME_PREVIEW_PANEL_PRESENTER,
        assertOnMissing = false
    ) as? PreviewPanelPresenter

/**
 * Get the preview panel view.
 *
 * @param serviceLocator the service locator
 */
@OptIn(DesignTimeSdkApi::class)
fun getDesigntimePreviewPanelView(serviceLocator: ServiceLocator?): PreviewPanelView? =
    serviceLocator?.locate(
        key = ServiceLocatorKeyDesignTime.DESIGNTIME_PREVIEW_PANEL_VIEW,
        assertOnMissing = false
    ) as? PreviewPanelView

/**
 * Retrieves the popover view instance manager.
 *
 * @param serviceLocator the service locator
 */
@OptIn(DesignTimeSdkApi::class)
fun getDesigntimePopOverManager(serviceLocator: ServiceLocator?): ViewInstanceManager? =
    serviceLocator?.locate(
        key = ServiceLocatorKeyDesignTime.DESIGNTIME_POPOVER_MANAGER,
        assertOnMissing = false
    ) as? ViewInstanceManager

/**
 * Get the highlight drawer.
 *
 * @param serviceLocator the service locator
 */
@OptIn(DesignTimeSdkApi::class)
fun getDesigntimeHighlightDrawer(serviceLocator: ServiceLocator?): HighlightDrawer? =
    serviceLocator?.locate(
        key = ServiceLocatorKeyDesignTime.DESIGNTIME_HIGHLIGHT_DRAWER,
        assertOnMissing = false
    ) as? HighlightDrawer

/**
 * Get the highlighter view instance manager.
 *
 * @param serviceLocator the service locator
 */
@OptIn(DesignTimeSdkApi::class)
fun getDesigntimeHighlighterManager(serviceLocator: ServiceLocator?): ViewInstanceManager? =
    serviceLocator?.locate(
        key = ServiceLocatorKeyDesignTime.DESIGNTIME_HIGHLIGHTER_MANAGER,
        assertOnMissing = false
    ) as? ViewInstanceManager

/**
 * Getter for JSON serialization format.
 *
 * Falls back to a format built from the common JSON format when none is located.
 *
 * @param serviceLocator the service locator
 * @return the JSON format
 */
fun getDesigntimeJsonFormat(serviceLocator: ServiceLocator?): Json =
    serviceLocator?.locate(ServiceLocatorKeyDesignTime.DESIGNTIME_JSON_FORMAT) as? Json
        ?: Json(commonJsonFormat(), DesigntimeJsonFormatConfigurator)
