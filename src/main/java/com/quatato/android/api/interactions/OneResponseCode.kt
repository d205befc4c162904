package com.quatato.android.api.interactions

/**
 * Corresponds to the response_code attribute of the `last_interaction` ONE dataset.
 * It is a unique identifier for responses to an Interaction Point.
 * A String is expected as the unique value.
 */
data class OneResponseCode(
    val value: String
)
