/*
 * Subclasses ColorSkinViewModel by handing it the use cases, and keeps the other three constructor
 * arguments as public properties without adding any behaviour of its own.
 */
package com.bravara.lib.mobile_ui.features.tariff

import app.coroutines4.NoticeEvents
import app.core.MixedComponent
import app.events3.EventBus
import app.flow4.ColorSkinUseCases
import app.ui5.ColorSkinViewModel

class TariffViewModel(
    useCases: ColorSkinUseCases,
    val interactor: MixedComponent,
    val drawerController : EventBus,
    val hinterEventQueue: NoticeEvents
) : ColorSkinViewModel(useCases) {

}
