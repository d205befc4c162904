package app.ui

/**
 * A selection passed to a screen callback (BooleanCallbackLambda kinds 0 and 1): the index of the
 * selected entry, 1 for kind 0 and 0 for kind 1.
 */
class SelectionEvent(@JvmField val index: Int)
