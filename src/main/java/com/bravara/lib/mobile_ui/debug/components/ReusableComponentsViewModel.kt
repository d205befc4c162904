/*
 * Holds a components repository and observable loading, error and screen-state values that a bound
 * layout can watch.
 */
package com.bravara.lib.mobile_ui.debug.components

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import base.BaseViewModel
import datetime.DateTimeUtils
import overlay.LoadingState
import repository.ComponentsRepository
import resources.ResourcesProvider
import version.VersionInfo

class ReusableComponentsViewModel constructor(
        versionInfo: VersionInfo,
        private val resourcesProvider: ResourcesProvider
) : BaseViewModel(versionInfo) {

    private val repository: ComponentsRepository

    val isLoading: ObservableBoolean
    val hasError: ObservableBoolean

    val screenState: ObservableField<LoadingState>

    init {
        val dateTimeUtils = DateTimeUtils()
        // The repository is built here from the version info and a new DateTimeUtils, not
        // injected.
        repository = ComponentsRepository(versionInfo, dateTimeUtils)

        // Loading starts as true and error as false, while the screen state starts as COMPLETED;
        // these three values are set separately.
        isLoading = ObservableBoolean(true)
        hasError = ObservableBoolean(false)

        screenState = ObservableField(LoadingState.COMPLETED)
    }
}
