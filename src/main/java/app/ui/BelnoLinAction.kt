package app.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the holder's flow into a collector bound to [collector] and a variant index.
 */
class BelnoLinAction(
    val flowHolder: hs.c_2,
    val collector: q3.o_2,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The flow is fetched again on every invocation.
        val sourceFlow = flowHolder.b()
        // Any index other than 0..3 uses variant 4.
        val index = when (caseIndex) {
            0, 1, 2, 3 -> caseIndex
            else -> 4
        }
        // Suspends until the flow completes; each call wraps the collector in a new instance.
        sourceFlow.collect(a3.d1_2(collector, index))
    }
}
