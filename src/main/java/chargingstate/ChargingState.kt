package chargingstate

/**
 * The steps of a map search (the map's search-mode log names them): loading, the static data of
 * the found locations published, their realtime data merged and published, or nothing found.
 */
sealed interface ChargingState

/** The search for the visible area is running. */
data object ChargingStateLoading : ChargingState

/** The found locations' static data is published; their realtime data is still loading. */
data object ChargingStateStaticDataPublished : ChargingState

/** The found locations' realtime data is merged and the markers are published. */
data object ChargingStateActive : ChargingState

/** Nothing was found in the area: the map shows the empty-result banner. */
data object ChargingStateNone : ChargingState

/** What the filtered marker stream emits for an empty search result. */
data object EmptyChargingState
