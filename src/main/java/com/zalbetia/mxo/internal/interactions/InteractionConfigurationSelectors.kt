/*
 * Read-only selectors over the interaction configuration slice, all derived from one root selector
 * that tolerates a null QuatatoState or a missing slice. The list selector yields null when there
 * is no slice, while each flag selector falls back to false. The list uses createUnsafeSelector
 * and the flags use createSafeSelector.
 */
@file:JvmName("InteractionConfigurationSelectors")

package com.zalbetia.mxo.internal.interactions

import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

private val root = Selector<QuatatoState, InteractionConfigurationState?> { state ->
    state?.getInteractionConfigurationState()
}

internal val selectInteractionConfigurations: Selector<QuatatoState, List<InteractionConfiguration>?> =
    root.createUnsafeSelector { state: InteractionConfigurationState? -> state?.interactionConfigurationList }

/**
 * Before any fetch action has created the slice, this reports not loading.
 */
internal val selectDesignTimeIsInteractionConfigLoading =
    root.createSafeSelector { state: InteractionConfigurationState? -> state?.isFetchingAll ?: false }

internal val selectIsFetchingAllFailure =
    root.createSafeSelector { state: InteractionConfigurationState? -> state?.isFetchingAllFailure ?: false }

internal val selectIsCreateInteractionConfigurationFailure =
    root.createSafeSelector { state: InteractionConfigurationState? ->
        state?.isCreatingInteractionConfigurationFailure ?: false
    }

internal val selectDesignTimeIsUpdatingOnScreenInteractions =
    root.createSafeSelector { state: InteractionConfigurationState? -> state?.isUpdatingOnScreenInteractions ?: false }
