package app.selection.state

/**
 * Where the tariff selection stands in the shared order-flow state: IdleSelectionState before a
 * selection is completed, ActiveSelectionState once it is.
 */
interface CompletionState
