package app.stream

import app.flow.OperatorFlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The kinds of the R8-merged MappedFlow (MappedFlow.java) that the app uses: kind 4, the payment
 * notice flag read from PaymentNoticeRepository's preferences, and kind 13, the active profile's
 * vehicle identifier that AppStartupTask watches.
 *
 * Each collect call collects source once, through the OperatorFlowCollector its kind selects.
 */
class MappedFlow(
    @JvmField val source: Flow<*>,
    @JvmField val kind: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            4 -> source.collect(OperatorFlowCollector(collector, 8))
            13 -> source.collect(OperatorFlowCollector(collector, 19))
            else -> throw IllegalArgumentException("MappedFlow: kind $kind isn't built")
        }
    }
}
