/*
 * Serializable plug item name; its transient power text isn't serialized.
 */
package app.charging2

import android.text.SpannableString

import java.io.Serializable

data class PlugType(val plugItem: String?, @Transient val maxPowerInKw: SpannableString?) : Serializable
