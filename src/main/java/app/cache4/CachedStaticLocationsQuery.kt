/*
 * Reads cached static charging locations inside a latitude/longitude box that pass power,
 * operator, flag and bitmask filters, with the highest ranking first and at most 2,000 rows.
 * invoke builds the SELECT and passes the constructor's values for its seventeen placeholders. It
 * then turns each row into a ChargingLocationEntity, decoding two JSON text columns with the Json
 * held by the SessionHolder. StaticLocationInsertAdapter writes these same columns, so the column
 * names and JSON formats here must stay in step with it.
 */
package app.cache4

import charging.cache.ChargingLocationEntity
import charging.cache.PointPlugEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Both ranges are inclusive because BETWEEN includes both ends: with minMaxPowerInKw 22 and
 * maxMaxPowerInKw 50, a 50 kW location is kept.
 */
internal class CachedStaticLocationsQuery(
    private val minLatitude: Double,
    private val maxLatitude: Double,
    private val minLongitude: Double,
    private val maxLongitude: Double,
    private val minMaxPowerInKw: Float,
    private val maxMaxPowerInKw: Float,
    private val enbwOnly: Boolean,
    private val minIxvaVel: Int,
    private val alwaysOpenOnly: Boolean,
    private val authenticationMethodsMask: Int,
    private val plugTypesMask: Int,
    private val locationPropertiesMask: Int,
    private val poiSubcategoriesMask: Int,
    private val converter: SessionHolder,
) : Function1<b9.a_2, List<ChargingLocationEntity>> {

    override fun invoke(_connection: b9.a_2): List<ChargingLocationEntity> {
        // Reads the holder's cache once per call; this local shadows the constructor field, and
        // its target must be a kotlinx Json or the casts below throw ClassCastException.
        val converter = converter.cache
        // Each NOT ? OR form lets a 0 switch its filter off, because NOT 0 is true and every row
        // passes, while 1 makes the bracketed test apply. The two ? == 0 checks do the same for
        // the property and subcategory masks. When ranking ties, chargingLocationId decides, so
        // the order, and which rows survive LIMIT, is deterministic.
        val statement =
            _connection.d0(
                """
                |
                |        SELECT *
                |        FROM charging_location_static_data_cache
                |        WHERE ((locationLatitude BETWEEN ? AND ?) 
                |                AND (locationLongitude BETWEEN ? AND ?)) 
                |            AND (maxPowerInKw BETWEEN ? AND ?)
                |            AND (NOT ? OR (operatorType == "ENBW" OR operatorType == "LIKE_ENBW"))
                |            AND (ixvaVel >= ?)
                |            AND (NOT ? OR isAlwaysOpen = 1)
                |            AND ((authenticationMethodsMask & ?) != 0)
                |            AND ((plugTypesMask & ?) != 0)
                |            AND ((? == 0) OR (chargingLocationPropertiesBitmask & ?) != 0)
                |            AND ((? == 0) OR (pointOfInterestSubcategoriesMask & ?) == ?)
                |        ORDER BY ranking DESC, chargingLocationId ASC
                |        LIMIT ?
                |        
                """.trimMargin(),
            )
        try {
            // Positions 1–6 follow the order of the three BETWEEN pairs in the SQL; the power
            // floats are widened to Double first.
            statement.d(this.minLatitude, 1)
            statement.d(this.maxLatitude, 2)
            statement.d(this.minLongitude, 3)
            statement.d(this.maxLongitude, 4)
            statement.d(this.minMaxPowerInKw.toDouble(), 5)
            statement.d(this.maxMaxPowerInKw.toDouble(), 6)
            // Booleans become 1 or 0 for the NOT ? switches, so enbwOnly false gives 0 and the
            // operatorType test is skipped for every row.
            statement.b(7, (if (this.enbwOnly) 1 else 0).toLong())
            statement.b(8, this.minIxvaVel.toLong())
            statement.b(9, (if (this.alwaysOpenOnly) 1 else 0).toLong())
            // The authentication and plug masks have no off switch. A row passes only if it shares
            // at least one bit: 0b0101 & 0b0100 = 4 passes, and a mask of 0 excludes every row.
            statement.b(10, this.authenticationMethodsMask.toLong())
            statement.b(11, this.plugTypesMask.toLong())
            statement.b(12, this.locationPropertiesMask.toLong())
            // The property mask goes in twice, once for the zero test and once for the AND; any
            // nonzero value needs just one shared bit.
            statement.b(13, this.locationPropertiesMask.toLong())
            statement.b(14, this.poiSubcategoriesMask.toLong())
            // The subcategory mask fills three slots and needs every requested bit. Mask 0b0110
            // with row 0b1110 gives 0b0110, which equals the mask and passes; row 0b0100 gives
            // 0b0100 and fails.
            statement.b(15, this.poiSubcategoriesMask.toLong())
            statement.b(16, this.poiSubcategoriesMask.toLong())
            // The LIMIT is fixed at 2,000 and applies after ordering, so the highest-ranked
            // matches are the ones kept.
            statement.b(17, 2_000L)
            val _columnIndexOfChargingLocationId = ps.e_2.F(statement, "chargingLocationId")
            val _columnIndexOfLocationLatitude = ps.e_2.F(statement, "locationLatitude")
            val _columnIndexOfLocationLongitude = ps.e_2.F(statement, "locationLongitude")
            val _columnIndexOfIxvaVel = ps.e_2.F(statement, "ixvaVel")
            val _columnIndexOfMaxPowerInKw = ps.e_2.F(statement, "maxPowerInKw")
            val _columnIndexOfRanking = ps.e_2.F(statement, "ranking")
            val _columnIndexOfOperatorType = ps.e_2.F(statement, "operatorType")
            val _columnIndexOfIsHub = ps.e_2.F(statement, "isHub")
            val _columnIndexOfIsAlwaysOpen = ps.e_2.F(statement, "isAlwaysOpen")
            val _columnIndexOfAuthenticationMethodsMask =
                ps.e_2.F(statement, "authenticationMethodsMask")
            val _columnIndexOfPlugTypesMask = ps.e_2.F(statement, "plugTypesMask")
            val _columnIndexOfPoiSubcategoriesMask =
                ps.e_2.F(statement, "pointOfInterestSubcategoriesMask")
            val _columnIndexOfChargingLocationPropertiesBitmask =
                ps.e_2.F(statement, "chargingLocationPropertiesBitmask")
            val _columnIndexOfCreatedAtInMillis = ps.e_2.F(statement, "createdAt")
            val _columnIndexOfPlugTypePointCounts =
                ps.e_2.F(statement, "plugTypePointCounts")
            val _columnIndexOfPointPlugs = ps.e_2.F(statement, "pointPlugs")
            val _result = mutableListOf<ChargingLocationEntity>()
            while (statement.Y()) {
                val _item: ChargingLocationEntity
                val _tmpChargingLocationId: String
                _tmpChargingLocationId = statement.N(_columnIndexOfChargingLocationId)
                val _tmpLocationLatitude: Double
                _tmpLocationLatitude = statement.getDouble(_columnIndexOfLocationLatitude)
                val _tmpLocationLongitude: Double
                _tmpLocationLongitude = statement.getDouble(_columnIndexOfLocationLongitude)
                val _tmpChargingPointCount: Int
                // The ixvaVel column is read as a Long, narrowed to Int and passed as the entity's
                // fourth argument, which the insert adapter fills from chargingPointCount.
                _tmpChargingPointCount = statement.getLong(_columnIndexOfIxvaVel).toInt()
                val _tmpMaxPowerInKw: Float
                _tmpMaxPowerInKw = statement.getDouble(_columnIndexOfMaxPowerInKw).toFloat()
                val _tmpRanking: Double
                _tmpRanking = statement.getDouble(_columnIndexOfRanking)
                val _tmpOperatorType: String
                _tmpOperatorType = statement.N(_columnIndexOfOperatorType)
                val _tmpIsHub: Boolean
                // Flags are stored as integers, and any nonzero value reads as true, so the
                // adapter's 1/0 encoding round-trips.
                _tmpIsHub = statement.getLong(_columnIndexOfIsHub).toInt() != 0
                val _tmpIsAlwaysOpen: Boolean
                _tmpIsAlwaysOpen = statement.getLong(_columnIndexOfIsAlwaysOpen).toInt() != 0
                val _tmpAuthenticationMethodsMask: Int
                _tmpAuthenticationMethodsMask =
                    statement.getLong(_columnIndexOfAuthenticationMethodsMask).toInt()
                val _tmpPlugTypesMask: Int
                _tmpPlugTypesMask = statement.getLong(_columnIndexOfPlugTypesMask).toInt()
                val _tmpPoiSubcategoriesMask: Int
                _tmpPoiSubcategoriesMask = statement.getLong(_columnIndexOfPoiSubcategoriesMask).toInt()
                val _tmpChargingLocationPropertiesBitmask: Int
                _tmpChargingLocationPropertiesBitmask =
                    statement.getLong(_columnIndexOfChargingLocationPropertiesBitmask).toInt()
                val _tmpCreatedAtInMillis: Long
                _tmpCreatedAtInMillis = statement.getLong(_columnIndexOfCreatedAtInMillis)
                val _tmpPlugTypePointCounts: Map<String, Int>
                // A null column gives an empty map; otherwise the text is decoded as a
                // String-to-Int JSON object, and malformed text makes decodeFromString throw,
                // which ends the whole read.
                val _tmp: String? = statement.N(_columnIndexOfPlugTypePointCounts)
                _tmpPlugTypePointCounts = if (_tmp == null) {
                    emptyMap()
                } else {
                    (converter.target as kotlinx.serialization.json.Json).decodeFromString(MapSerializer(String.serializer(),
                        Int.serializer()),
                        _tmp) ?: emptyMap()
                }
                val _tmpPointPlugs: List<PointPlugEntity>
                // pointPlugs follows the same rule with a JSON array of PointPlugEntity, so null
                // text gives an empty list.
                val _tmp_1: String? = statement.N(_columnIndexOfPointPlugs)
                _tmpPointPlugs = if (_tmp_1 == null) {
                    emptyList()
                } else {
                    (converter.target as kotlinx.serialization.json.Json).decodeFromString(ListSerializer(PointPlugEntity.serializer()),
                        _tmp_1) ?: emptyList()
                }
                // Arguments are positional, so their order must match the ChargingLocationEntity
                // constructor exactly; swapping two Int masks or two Doubles would still compile.
                _item = ChargingLocationEntity(_tmpChargingLocationId,_tmpLocationLatitude,
                    _tmpLocationLongitude,_tmpChargingPointCount,_tmpMaxPowerInKw,_tmpRanking,
                    _tmpOperatorType,_tmpIsHub,_tmpIsAlwaysOpen,_tmpAuthenticationMethodsMask,
                    _tmpPlugTypesMask,_tmpPoiSubcategoriesMask,_tmpChargingLocationPropertiesBitmask,
                    _tmpCreatedAtInMillis,_tmpPlugTypePointCounts,_tmpPointPlugs)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs on normal return and on any exception, including a failed JSON decode, so the
            // statement is closed on every path.
            statement.close()
        }
    }
}
