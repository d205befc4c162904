package app.norlemex

import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationDetailsStaticDataDto

class ChargingLocationStaticDataCache {

    private val staticDataById = mutableMapOf<String, ChargingLocationDetailsStaticDataDto>()

    /**
     * The route distance text last loaded for each location id (null when the route had none).
     */
    val distances = mutableMapOf<String, String?>()

    fun putAll(items: List<ChargingLocationDetailsStaticDataDto>) {
        // A later item with the same id replaces the earlier one.
        items.forEach { staticDataById[it.id] = it }
    }

    /** Drops all loaded static data and route distances. */
    fun clear() {
        staticDataById.clear()
        distances.clear()
    }

    fun getById(
        id: String,
    ): ChargingLocationDetailsStaticDataDto? = staticDataById[id]

    fun partitionByIds(
        ids: List<String>,
    ): Pair<List<ChargingLocationDetailsStaticDataDto>, List<String>> {
        val cachedResults = ids.mapNotNull { staticDataById[it] }
        val cachedIds = cachedResults.map { it.id }
        // Missed ids keep input order, and a duplicated id appears twice in whichever list holds
        // it.
        val missedIds = ids.filter { it !in cachedIds }
        return cachedResults to missedIds
    }
}
