/*
 * Wraps a compound audience selector so that it serializes as a JSON object holding it under the
 * "selector" key.
 */
package app.experiment

import audience.CompoundAudienceSelector
import json.JsonSerializable
import json.JsonValue
import jsonutil.JsonMaps

public data class ExperimentCompoundAudience(
    val selector: CompoundAudienceSelector,
) : JsonSerializable {
    override fun toJsonValue(): JsonValue {
        val map = JsonMaps.jsonMapOf(Pair("selector", selector))
        return JsonValue.wrap(map)
    }
}
