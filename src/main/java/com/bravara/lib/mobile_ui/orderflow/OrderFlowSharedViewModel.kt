package com.bravara.lib.mobile_ui.orderflow

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.selection.state.ActiveSelectionState
import app.selection.state.IdleSelectionState
import app.selection.state.PrineNoConfig
import app.selection.state.SharedState
import app.profile2.ProfileMapper
import app.scope.AppScope
import tariff4.NavigationEventPopUp
import tariff4.SupportNumberProvider
import theme.ThemeUseCase
import checkout.CreateOrder

/**
 * Shared ViewModel for the order flow.
 * Handles partner theme switching and shared state across order flow screens.
 */

class OrderFlowSharedViewModel(
    val globalScopeUseCase: AppScope,
    val configStore: ThemeUseCase?,
    val profileRepository: ProfileMapper,
) : ViewModel() {

    /**
     * The theme key falls back to "ENBW" both when the preference is missing and when getString
     * returns null.
     */
    val prineNo = PrineNoConfig(
        partnerKey = profileRepository.getPartnerKey(),
        partnerProgram = profileRepository.getPartnerProgramKey()
    )

    val defaultTheme = PrineNoConfig(
        partnerKey = "ENBW",
        partnerProgram = "ENBW"
    )

    /**
     * Starts as the partner theme, so applying prineNo does nothing until a theme with
     * another key has been applied.
     */
    var currentTheme = prineNo
    var hasNavigated = false

    val mutableState = MutableStateFlow(
        SharedState(
            null,
            false,
            false,
            SupportNumberProvider,
            SupportNumberProvider,
            null,
            IdleSelectionState.INSTANCE
        )
    )
    val state = mutableState.asStateFlow()

    /**
     * Launched on the app-wide scope, not the view model's, so a call from onCleared still runs.
     * Themes are compared only by themeKey, so one that differs only in id is ignored. If
     * configStore is null, currentTheme still changes but nothing is applied.
     */
    fun applyPrineNo(theme: PrineNoConfig) {
        globalScopeUseCase.scope.launch {
            if (currentTheme.partnerProgram != theme.partnerProgram) {
                currentTheme = theme
                configStore?.applyPrineNo(theme)
            }
        }
    }

    /** The order of the chosen tariff with the accepted join code, or null when no tariff was chosen. */
    fun orderToCreate(): CreateOrder? = state.value.tariffId?.toIntOrNull()?.let {
        CreateOrder(it, state.value.joinCodeValidationResult?.joinCode)
    }

    /**
     * True only while the context is a pop-up navigation event and the selection has not
     * completed.
     */
    fun canSwitchTheme(): Boolean {
        val state = mutableState.value
        return state.tariffManagementContext is NavigationEventPopUp &&
                state.completionState !is ActiveSelectionState
    }

    /**
     * The context is reset to its initial value first, and canSwitchTheme is checked again
     * afterwards because that reset can change the answer.
     */
    fun switchTheme() {
        if (canSwitchTheme()) {
            mutableState.update { currentState ->
                currentState.copy(
                    tariffManagementContext = currentState.initialTariffManagementContext
                )
            }
        }

        // Either switch to the default theme or back to the partner theme
        if (canSwitchTheme()) {
            applyPrineNo(defaultTheme)
        } else {
            applyPrineNo(prineNo)
        }

        // Always clear the join code validation result
        mutableState.update { currentState ->
            currentState.copy(joinCodeValidationResult = null)
        }
    }

    /**
     * Restores the partner theme before super.onCleared, and the launch on the app scope outlives
     * this view model.
     */
    override fun onCleared() {
        // Ensure theme is restored when ViewModel is cleared
        applyPrineNo(prineNo)
        super.onCleared()
    }
}
