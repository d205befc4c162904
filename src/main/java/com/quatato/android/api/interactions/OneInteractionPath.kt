package com.quatato.android.api.interactions

import java.net.URI

/**
 * Corresponds to the interaction_path attribute of the `last_interaction` ONE dataset.
 * It is a unique identifier for each interaction point.
 * A Unique Resource Identifier is expected as the unique value.
 * Example : one://views/HomeScreen.xml/orders#items-in-cart
 */
data class OneInteractionPath(
    val value: URI
)
