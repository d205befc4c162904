package app.ui

/** Runs one of the source's suspend steps, chosen by [stepIndex]. */
class SuspendStepContinuation(
    private val source: ConditionalSuspender,
    private val stepIndex: Int,
) {
    suspend fun invokeSuspend(result: Any?) {
        // Any unlisted index, including 5, 7 and 9, runs stepOne.
        when (stepIndex) {
            // Only index 0 reads useAlternate, and it reads it at call time.
            0 -> if (!source.useAlternate) source.stepOne() else source.stepTwo()
            1, 3, 10, 12 -> source.stepThree()
            4, 6, 13 -> source.stepTwo()
            2, 8, 11 -> source.stepFour()
            else -> source.stepOne()
        }
    }
}
