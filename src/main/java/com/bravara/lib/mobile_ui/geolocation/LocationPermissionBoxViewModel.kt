/*
 * A ViewModel that keeps a location permission use case as private state.
 */
package com.bravara.lib.mobile_ui.geolocation

import androidx.lifecycle.ViewModel
import app.flow6.LocationPermissionUseCase

class LocationPermissionBoxViewModel(
    private val service: LocationPermissionUseCase
) : ViewModel()
