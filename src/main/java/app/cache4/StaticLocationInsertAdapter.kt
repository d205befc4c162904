package app.cache4

import charging.cache.ChargingLocationEntity
import charging.cache.PointPlugEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class StaticLocationInsertAdapter(private val converter: SessionHolder) : p30.h_2<ChargingLocationEntity>() {

    /**
     * INSERT OR REPLACE replaces a conflicting row instead of failing, so caching a location again
     * overwrites it.
     */
    override fun n(): String = "INSERT OR REPLACE INTO `charging_location_static_data_cache` (`chargingLocationId`,`locationLatitude`,`locationLongitude`,`ixvaVel`,`maxPowerInKw`,`ranking`,`operatorType`,`isHub`,`isAlwaysOpen`,`authenticationMethodsMask`,`plugTypesMask`,`pointOfInterestSubcategoriesMask`,`chargingLocationPropertiesBitmask`,`createdAt`,`plugTypePointCounts`,`pointPlugs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Positions 1 to 16 must match the column list in n().
     */
    override fun m(statement: b9.c_2, entity: ChargingLocationEntity) {
        statement.v(1, entity.id)
        statement.d(entity.locationLatitude, 2)
        statement.d(entity.locationLongitude, 3)
        statement.b(4, entity.chargingPointCount.toLong())
        statement.d(entity.maxPowerInKw.toDouble(), 5)
        statement.d(entity.ranking, 6)
        statement.v(7, entity.operatorType)
        // Stored as 1 or 0; the query reads any non-zero value as true.
        val _tmp: Int = if (entity.isHub) 1 else 0
        statement.b(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isAlwaysOpen) 1 else 0
        statement.b(9, _tmp_1.toLong())
        statement.b(10, entity.authenticationMethodsMask.toLong())
        statement.b(11, entity.plugTypesMask.toLong())
        statement.b(12, entity.pointOfInterestSubcategoriesMask.toLong())
        statement.b(13, entity.chargingLocationPropertiesBitmask.toLong())
        statement.b(14, entity.createdAtInMillis)
        // Map and list are stored as JSON text through the same converter the query decodes with.
        val _tmp_2: String = converter.cache.target.encodeToString(MapSerializer(String.serializer(),Int.serializer()),
            entity.plugTypePointCounts)
        statement.v(15, _tmp_2)
        val _tmp_3: String = converter.cache.target.encodeToString(ListSerializer(PointPlugEntity.serializer()),
            entity.pointPlugs)
        statement.v(16, _tmp_3)
    }
}
