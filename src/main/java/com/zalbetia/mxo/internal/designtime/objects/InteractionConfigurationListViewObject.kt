package com.zalbetia.mxo.internal.designtime.objects

import kotlinx.serialization.Serializable

/**
 * An interaction configuration list view object
 */
@Serializable
data class InteractionConfigurationListViewObject(
    val items: Set<InteractionConfigurationViewObject>? = null,
)
