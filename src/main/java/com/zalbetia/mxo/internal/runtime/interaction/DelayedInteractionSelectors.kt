package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.configuration.configurationIsValid
import com.zalbetia.mxo.internal.configuration.sdkModeIsInDesignTime
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector

/**
 * A selector that determines whether delayed interactions can update placeholders:
 * the configuration must be valid and the SDK must not be in design time.
 */
val delayedInteractionsCanUpdatePlaceholders: Selector<QuatatoState, Boolean> = createSafeSelector(
	configurationIsValid,
	sdkModeIsInDesignTime
) { configIsValid, runInPreview -> !runInPreview && configIsValid }
