/*
 * Picks the first PlaceType entry, in declaration order, whose placeTypes contain any of the
 * trimmed, uppercased inputs; otherwise it returns UNKNOWN.
 */
package places

internal object PlaceTypeMapper {
    fun resolvePlaceType(types: List<String>): PlaceType {
        // Only the input is normalized, so a placeTypes entry must itself be uppercase to match;
        // an empty list yields UNKNOWN.
        val uppercase = types.map { it.trim().uppercase() }
        return PlaceType.entries.firstOrNull { type ->
            type.placeTypes.any { uppercase.contains(it) }
        } ?: PlaceType.UNKNOWN
    }
}
