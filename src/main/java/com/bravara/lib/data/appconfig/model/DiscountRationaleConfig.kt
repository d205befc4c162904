/*
 * Serializable title and description that explain a discount; DiscountConfig converts it with
 * asDiscountRationale, which copies both strings into the domain DiscountRationale.
 */
package com.bravara.lib.data.appconfig.model

import androidx.annotation.Keep
import app.config2.DiscountRationale
import java.io.Serializable

@Keep
internal data class DiscountRationaleConfig(
    val title: String,
    val description: String
) : Serializable {

    /** Converts to the domain model. */
    fun asDiscountRationale(): DiscountRationale {

        return DiscountRationale(
            title = title,
            description = description
        )
    }
}
