/*
 * Groups @Serializable keys for search, route-planning, favorite and charging-location screens,
 * where objects mark destinations without data and data classes carry their arguments.
 */
package com.bravara.lib.mobile_ui.sellator.search.navigation

import kotlinx.serialization.Serializable
import app.sellator.route.RouteEndpoint

class SearchNavRoute {
        /**
         * Each field is a primitive or String, so the serialization plugin encodes it without a
         * custom serializer.
         */
        @Serializable
        data class SearchResultArgs(val shortAddress: String, val longAddress: String, val lat: Double, val lon: Double)

        @Serializable
        object Search

        @Serializable
        object SearchDetails

        @Serializable
        object Route

        /**
         * The endpoint type is part of the key, so each RouteEndpoint value yields a distinct
         * destination.
         */
        @Serializable
        data class RouteSearch(val destinationType: RouteEndpoint)

        @Serializable
        data class RouteSearchDetails(val destinationType: RouteEndpoint)

        @Serializable
        object FavoriteDetails

        @Serializable
        data class ChargingLocationDetails(val id: String)
    }
