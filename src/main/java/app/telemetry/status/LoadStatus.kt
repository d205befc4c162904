package app.telemetry.status

/**
 * How loading a tracked view's content ended.
 */
enum class LoadStatus {
    LOADING,
    COMPLETED,
    FAILED,
}
