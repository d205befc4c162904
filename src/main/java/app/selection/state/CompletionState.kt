package app.selection.state

/**
 * Whether the order flow's tariff selection has completed (ActiveSelectionState) or not yet
 * (IdleSelectionState); held in SharedState.completionState.
 */
interface CompletionState
