package app.torsavik.events

// Events of the recommendation (TerminationEventBus); the recommendation screen's collector
// (app.sellator.recommendation.RecommendationCollector) reacts to them.

/** The recommendation is to be shown (the dotted line to it is on). */
object ShowRecommendation : TerminationEvent

/** The recommendations are to be loaded again for the current camera position and filter. */
object RefreshRecommendation : TerminationEvent

/** Loading found no recommended locations. */
object NoRecommendedLocations : TerminationEvent

/** Loading the recommendations failed. */
object RecommendationFailed : TerminationEvent
