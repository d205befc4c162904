package app.collector

import com.bravara.lib.data.charginglocation.cache.marker.database.ChargingLocationAndGeoHashDatabase

/**
 * The charging-location repository's source on the marker cache database (markers and their
 * geohashes, each through its own DAO of [database]).
 */
class ChargingLocationEvents(val database: ChargingLocationAndGeoHashDatabase)
