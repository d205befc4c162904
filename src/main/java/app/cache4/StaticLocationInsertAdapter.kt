/*
 * Writes ChargingLocationEntity rows into the static cache table through Room's insert adapter:
 * createQuery supplies an INSERT OR REPLACE over sixteen columns, and bind fills its placeholders
 * from one entity in the same column order. A row that conflicts on a unique key is replaced
 * instead of raising an error, so writing the same location again overwrites it.
 * CachedStaticLocationsQuery reads back the values and JSON written here.
 */
package app.cache4

import charging.cache.ChargingLocationEntity
import charging.cache.PointPlugEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class StaticLocationInsertAdapter(private val converter: SessionHolder) : androidx.room.EntityInsertAdapter<ChargingLocationEntity>() {

    /**
     * Placeholder order follows this column list: chargingPointCount is written to ixvaVel and
     * createdAtInMillis to createdAt.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `charging_location_static_data_cache` (`chargingLocationId`,`locationLatitude`,`locationLongitude`,`ixvaVel`,`maxPowerInKw`,`ranking`,`operatorType`,`isHub`,`isAlwaysOpen`,`authenticationMethodsMask`,`plugTypesMask`,`pointOfInterestSubcategoriesMask`,`chargingLocationPropertiesBitmask`,`createdAt`,`plugTypePointCounts`,`pointPlugs`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: androidx.sqlite.SQLiteStatement, entity: ChargingLocationEntity) {
        statement.bindText(1, entity.id)
        statement.bindDouble(2, entity.locationLatitude)
        statement.bindDouble(3, entity.locationLongitude)
        statement.bindLong(4, entity.chargingPointCount.toLong())
        statement.bindDouble(5, entity.maxPowerInKw.toDouble())
        statement.bindDouble(6, entity.ranking)
        statement.bindText(7, entity.operatorType)
        // Booleans are stored as 1 or 0; the query reads any nonzero value as true.
        val _tmp: Int = if (entity.isHub) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        val _tmp_1: Int = if (entity.isAlwaysOpen) 1 else 0
        statement.bindLong(9, _tmp_1.toLong())
        statement.bindLong(10, entity.authenticationMethodsMask.toLong())
        statement.bindLong(11, entity.plugTypesMask.toLong())
        statement.bindLong(12, entity.pointOfInterestSubcategoriesMask.toLong())
        statement.bindLong(13, entity.chargingLocationPropertiesBitmask.toLong())
        statement.bindLong(14, entity.createdAtInMillis)
        // Both collections are encoded with the holder's Json, whose target must be a kotlinx
        // Json; an empty map becomes {} and an empty list [], so these columns are never bound to
        // null.
        val _tmp_2: String = (converter.cache.target as kotlinx.serialization.json.Json).encodeToString(MapSerializer(String.serializer(),Int.serializer()),
            entity.plugTypePointCounts)
        statement.bindText(15, _tmp_2)
        val _tmp_3: String = (converter.cache.target as kotlinx.serialization.json.Json).encodeToString(ListSerializer(PointPlugEntity.serializer()),
            entity.pointPlugs)
        statement.bindText(16, _tmp_3)
    }
}
