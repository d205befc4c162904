/*
 * Holds plug type and counts; serialization skips the transient power text.
 */
package app.charging2

import android.text.SpannableString

import java.io.Serializable

data class Plug(val plugType: String?, val availablePlug: Int?, val totalPlugs: Int, @Transient val maxPowerInKw: SpannableString?) :
    Serializable
