/*
 * Immutable slice state replaced by copies in the reducer; its defaults of an empty list and
 * all-false flags seed the slice when it is missing.
 */
package com.zalbetia.mxo.internal.interactions

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration

@KeepName
internal data class InteractionConfigurationState(
    val interactionConfigurationList: List<InteractionConfiguration> = emptyList(),
    val isFetchingAll: Boolean = false,
    val isFetchingAllFailure: Boolean = false,
    val isCreatingInteractionConfigurationFailure: Boolean = false,
    val isUpdatingOnScreenInteractions: Boolean = false,
)
