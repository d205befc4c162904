package com.bravara.lib.data.chargingstation.model

/**
 * Turns the filter's selected point-of-interest categories (category name to selected
 * sub-categories) into the request DTOs, one per entry, in the map's order.
 */
object PointOfInterestCategoryDtos {

    @Suppress("UNCHECKED_CAST")
    fun mapToCategoryDtos(map: Map<*, *>): ArrayList<PointOfInterestCategoryDto> {
        val res = ArrayList<PointOfInterestCategoryDto>(map.size)
        for (entry in map.entries) {
            // A non-String key throws ClassCastException. The list cast is unchecked, so element
            // types are not verified here.
            res.add(PointOfInterestCategoryDto(entry.key as String, entry.value as List<Nothing>))
        }
        return res
    }
}
