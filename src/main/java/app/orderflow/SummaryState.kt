package app.orderflow

/**
 * State of the order flow summary: loading, or loaded with its UI model (SummarySuccess).
 */
sealed interface SummaryState

/** The summary is being loaded. */
object SummaryLoading : SummaryState
