package app.events

/**
 * What a car station list asks of its screen besides showing stations.
 */
sealed interface StationsRequest {
    /**
     * The filter selects no plug type, so no station can match: the screen shows the empty-list
     * screen, whose button leads to the filter.
     */
    data object ShowEmptyList : StationsRequest
}
