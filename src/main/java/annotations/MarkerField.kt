package annotations

/**
 * Marks a property of the marker data that the map's marker shows (the point count and the
 * maximum power).
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class MarkerField
