package app.image2

/**
 * The case of the R8-merged CompositeAdapter.kt that the running app reaches: a holder of one
 * target. The operator-filter binding wraps itself in it so that its search-input TextWatcher
 * (app.feedback.send.TextChangeWatcher) can reach the binding.
 */
open class CompositeAdapter(@JvmField var target: Any?)
