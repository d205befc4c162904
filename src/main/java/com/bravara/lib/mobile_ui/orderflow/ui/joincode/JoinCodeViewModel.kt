/*
 * Keeps the join code input and whether it is valid. At creation the route gives the tariff
 * management context and an optional prefilled code, and remote config gives the allowed length
 * range and pattern. Every input, the prefilled code included, is checked against that
 * configuration and clears the error message.
 */
package com.bravara.lib.mobile_ui.orderflow.ui.joincode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.auth3.AuthServiceAdapter
import app.config2.RemoteConfig
import app.resources.StringResources
import app.usecase.SuspendUseCaseRunner
import com.bravara.lib.mobile_ui.orderflow.navigation.JoinCodeRoute
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import androidx.navigation.toRoute
import joincode.JoinCodeConfig
import joincode.JoinCodeUiState
import tariff4.TariffManagementContext

class JoinCodeViewModel(
    remoteConfig: RemoteConfig,
    val dataSource: SuspendUseCaseRunner,
    val resourceSource: AuthServiceAdapter,
    val resourcesProvider: StringResources,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The defaults are min 0, max Int.MAX_VALUE and no regex. The max survives init whenever
     * remote config gives 0 or less.
     */
    val mutableState = MutableStateFlow(JoinCodeUiState(JoinCodeConfig(0, Int.MAX_VALUE, null), "", false, false, null))
    val state = mutableState.asStateFlow()

    /**
     * A shared flow without replay or buffer: emit suspends until the subscribers receive, and an
     * event emitted with no subscriber is lost.
     */
    val events = MutableSharedFlow<Any?>()
    val eventFlow = events.asSharedFlow()

    private val context: TariffManagementContext

    /** Where the order flow was opened from (the route's context), as submitJoinCode reads it. */
    val navigationEvent: TariffManagementContext get() = context

    private val prefilledCode: String?

    init {
        val route = savedStateHandle.toRoute<JoinCodeRoute>()
        context = route.tariffManagementContext.let(TariffManagementContext.Companion::decodeRoute)

        prefilledCode = route.joinCode

        val fplaData = remoteConfig
        mutableState.update { currentState ->
            currentState.copy(
                inputConfig = JoinCodeConfig(
                    minLength = fplaData.inputTypeJoinCodeMinLength,
                    maxLength = if (fplaData.inputTypeJoinCodeMaxLength > 0)
                        fplaData.inputTypeJoinCodeMaxLength
                    else
                        currentState.inputConfig.maxLength,
                    regex = Regex(fplaData.inputTypeJoinCodeRegex)
                )
            )
        }

        // This runs after the config update, so a prefilled code is judged by the remote rules.
        prefilledCode?.let(::onInputChanged)
    }

    fun onInputChanged(input: String) {
        val currentState = mutableState.value
        mutableState.value = currentState.copy(
            joinCode = input,
            isJoinCodeInputValid = state.value.inputConfig.let {
                // Both tests must pass, and a null regex makes any input invalid. With min 6, max
                // 10 and regex [A-Z0-9]+, "ABC12" fails on length and "abc123" on the pattern.
                input.length in it.minLength..it.maxLength && it.regex?.matches(input) ?: false
            },
            errorMessage = null
        )
    }

}
