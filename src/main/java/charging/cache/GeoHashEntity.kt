/*
 * Records a cached geohash string with its creation time in milliseconds.
 */
package charging.cache

data class GeoHashEntity(
    val geohash: String,
    val createdAtInMillis: Long
)
