/*
 * Builds the query parameters for a free-text station search, optionally near the user's position,
 * and converts the same fields to a SearchStationsRequest.
 */
package com.bravara.lib.data.datasource.chargestations.remote.dto

import androidx.annotation.Keep
import search.SearchStationsRequest

@Keep
data class SearchStationsDto(
	private val myLat: Double?,
	private val myLon: Double?,
	private val textQuery: String,
) {
	companion object {
		private const val MAX_RESULTS = 3
	}

	fun createQueryMap(): MutableMap<String, String> {
		val queryMap = mutableMapOf<String, String>()

		myLat?.let {
			queryMap["myLat"] = it.toString()
		}
		myLon?.let {
			queryMap["myLon"] = it.toString()
		}

		queryMap["textQuery"] = textQuery

		// The cap is fixed here and is not copied into the entity by toEntity.
		queryMap["maxResults"] = MAX_RESULTS.toString()

		return queryMap
	}

	fun toEntity(): SearchStationsRequest = SearchStationsRequest(
		myLat = myLat,
		myLon = myLon,
		textQuery = textQuery
	)
}
