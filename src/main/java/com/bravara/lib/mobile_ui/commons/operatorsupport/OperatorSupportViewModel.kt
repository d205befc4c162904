/*
 * A view model that privately holds a MapBottomSheetScaffoldStore and declares no members.
 */
package com.bravara.lib.mobile_ui.commons.operatorsupport

import androidx.lifecycle.ViewModel
import app.evvevia.compose.MapBottomSheetScaffoldStore

class OperatorSupportViewModel(
    private val mapScaffoldMode: MapBottomSheetScaffoldStore
) : ViewModel()
