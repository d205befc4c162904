/*
 * Builds the help-bot page URL from an EVSE id and the active car's id. It also holds the
 * observable phone-number state that the activity fills from its intent extras.
 */
package com.bravara.lib.mobile_ui.features.helpbot

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.help.args.HelpBotUrlArgs
import app.ui5.ColorSkinViewModel
import helpbot.HelpBotRepository
import javax.inject.Inject
import app.preferences.PreferencesStore
import usecase.ResetEvent
import usecase.OperatorListState
import app.flow4.ColorSkinUseCases
import app.flow4.DeepLinkResolver

class HelpBotViewModel @Inject constructor(
    val useCase: HelpBotRepository,
    val setPricesUseCase: DeepLinkResolver,
    useCases: ColorSkinUseCases,
    val settings: PreferencesStore
) : ColorSkinViewModel(useCases) {

    var isLoaded = false

    @JvmField var evseId: String? = null

    @JvmField val phoneNumber = ObservableField<String>()

    val hasPhoneNumber = ObservableBoolean(false)

    @JvmField val urlState = ObservableField<String>()

    @JvmField val events = MutableLiveData<OperatorListState>(ResetEvent())

    fun fetchUrl(id: String?): String {
        // carId is null when getActiveCar returns null, and it is passed on as null.
        val carId = settings.getActiveCar()?.id
        val args = HelpBotUrlArgs(evseId = id, carId = carId)

        val result = try {
            Result.success(useCase.getHelpBotUrl(args))
        } catch (e: Exception) {
            Result.failure(e)
        }
        // Any Exception from the repository turns into an empty string, so callers never see the
        // error. Throwables that are not Exceptions still propagate.
        return result.getOrNull() ?: ""
    }
}
