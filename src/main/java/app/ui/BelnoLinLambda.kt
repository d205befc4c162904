package app.ui

import kotlin.jvm.internal.Ref

/**
 * Small suspend callbacks sharing one class; [kind] picks the behavior:
 * 0 runs the map state's callback, 1 raises the captured flag, other kinds return the first argument.
 */
class BelnoLinLambda(
    val kind: Int,
    var captured: Any?
) : suspend (Any?, Any?) -> Any? {

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                (captured as MapState).steps.invoke()
                // Kinds 0 and 1 ignore both arguments and return Unit.
                return Unit
            }
            1 -> {
                (captured as Ref.BooleanRef).element = true
                return Unit
            }
            else -> {
                // Any other kind requires the first argument to be a List, or the cast throws. The
                // second argument is never used.
                return first as List<*>
            }
        }
    }
}
