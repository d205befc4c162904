/*
 * Supplies the device identifier screen with the device UUID, an app version label and optional
 * force-update debug rows, and copies text to the clipboard. Each getter asks its use case again
 * on every call, and the class keeps no state of its own.
 */
package com.bravara.lib.ui.settings.presentation.deviceidentifier

import androidx.lifecycle.ViewModel
import uuid.GetUuidUseCase
import clipboard.ClipBoard
import usecase.executeOnce
import appconfig.GetAppConfigUseCase

internal class SettingsDeviceIdentifierViewModel(
    private val getUuidUseCase: GetUuidUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val clipBoard: ClipBoard,
) : ViewModel() {

    fun copyToClipboard(label: String, textToCopy: String) = clipBoard.copy(label, textToCopy)

    fun getUuid(): String = getUuidUseCase.executeOnce().data

    fun getAppVersionText(): String = getAppConfigUseCase.execute().let {
        // Only the exact stage "production" shows the bare version; for example, version "1.2",
        // build 45 and stage "beta" give "1.2 (45) [beta]".
        if (it.stage == "production")
            it.version
        else
            with(it) { "$version ($buildNumber) [$stage]" }
    }

    /**
     * A null result means the debug section is switched off, not that it is empty.
     */
    fun getForceUpdateDebugInfo(): List<Pair<String, String>>? = getAppConfigUseCase.execute().let { appConfig ->
        if (appConfig.isForceUpdateDebugInfoEnabled())
            listOf("Is force update dialog activated?" to appConfig.isForceUpdateActive().toString())
        else
            null
    }
}
