/*
 * One suspend function of two untyped arguments serves several flow operators, with the fixed tag
 * choosing the branch. Tag 0 pairs a list with an index, tag 1 resets a work session, tag 2 runs a
 * task inside an open work scope, and any other tag emits null to a flow collector. Callers must
 * pass argument types that match the tag.
 */
package app.chargingstations.map

import app.execution.ScopeRunner
import app.charge.ui.SuspendTask
import app.work.WorkScope
import app.work.WorkSession
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend block shared by several flow operators; [tag] selects which one runs.
 */
class RouteFlowBlock private constructor(
    private val tag: Int,
    private val session: WorkSession?
) : suspend (Any?, Any?) -> Any? {

    constructor(tag: Int) : this(tag, null)

    /**
     * This constructor always fixes the tag at 1, so the session-resetting branch always has a
     * session. With the Int constructor the session stays null, and tag 1 would fail at session!!.
     */
    constructor(session: WorkSession) : this(1, session)

    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (tag) {
            0 -> {
                // Pairs a list with an index.
                val list = first as List<*>
                // Any Number is accepted and truncated to Int, so a Long 3L or a Double 3.0 both
                // become index 3.
                val index = (second as Number).toInt()
                return Pair(list, index)
            }
            1 -> {
                WorkSession.reset(session!!)
                return Unit
            }
            2 -> {
                val scope = first as WorkScope
                // A closed scope is refused before any task is dispatched to its context.
                if (scope.closed.get()) {
                    throw IllegalStateException("This scope has already been closed.")
                }
                return ScopeRunner.runIn(scope.context, SuspendTask(scope, 3))
            }
            else -> {
                // Emits null downstream in place of the failure.
                @Suppress("UNCHECKED_CAST")
                (first as FlowCollector<Any?>).emit(null)
                return Unit
            }
        }
    }
}
