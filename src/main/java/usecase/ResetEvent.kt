package usecase

/** Loading has (re)started: the loader shows its progress view. */
class ResetEvent : OperatorListState()
