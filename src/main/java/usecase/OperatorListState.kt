package usecase

/**
 * Event that a content loader applies to its state: loading ([ResetEvent]), loaded
 * ([ShowPointsOfInterestAction]) or failed ([ErrorAction]).
 */
sealed class OperatorListState
