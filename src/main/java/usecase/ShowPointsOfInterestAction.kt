package usecase

/** Loading finished; [data] is what was loaded (null when there is nothing to hand over). */
class ShowPointsOfInterestAction(val data: Any?) : OperatorListState()
