package com.zalbetia.mxo.internal.runtime.optimization

import com.zalbetia.mxo.internal.runtime.actions.Action
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * @property actions The set of actions to apply when modifying Mobile Native App contents.
 */
@Serializable
internal data class OptimizationDataStructured constructor(
    val actions: Set<Action> = emptySet(),
) {
    companion object {
        /** The [jsonFormat] used to deserialize `Action` objects. */
        internal fun parse(jsonFormat: Json, string: String?): OptimizationDataStructured? {
            // A null string, malformed JSON or any decoding failure returns null instead of
            // throwing.
            return try {
                string?.let {
                    // Decoded as nullable, so a JSON null literal also yields null.
                    jsonFormat.decodeFromString<OptimizationDataStructured?>(string)
                }
            } catch (e: Throwable) {
                null
            }
        }
    }
}
