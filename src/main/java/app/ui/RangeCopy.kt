package app.ui

import kotlin.jvm.internal.Ref

/**
 * Runs two placement calls; the second one reads its last argument from
 * [targetBaseIndexRef] at the time it is invoked.
 */
class RangeCopy(
    val source: q4.h1_2,
    val sourceStartIndex: Int,
    val sourceEndIndex: Int,
    val target: q4.h1_2,
    val targetStartIndex: Int,
    val targetBaseIndexRef: Ref.IntRef
) : (q4.g1_2) -> Unit {

    override fun invoke(scope: q4.g1_2) {
        q4.g1_2.l(scope, source, sourceStartIndex, sourceEndIndex)

        // The local copy fixes the value for this call. Later writes to the ref affect only later
        // invocations.
        val baseIdx = targetBaseIndexRef.element
        q4.g1_2.l(scope, target, targetStartIndex, baseIdx)
    }
}
