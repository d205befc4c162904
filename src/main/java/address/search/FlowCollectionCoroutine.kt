/*
 * Wraps a plain block as a suspend function, with caseIndex choosing how the input is unpacked
 * first: a search state, a connection, a value event or a result event.
 */
package address.search

import androidx.room.coroutines.RawConnectionAccessor
import resultevents.ResultEvent
import valueevents.ValueEvent

class FlowCollectionCoroutine(
    private val block: (Any?) -> Any?,
    private val caseIndex: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(input: Any?): Any? =
        when (caseIndex) {
            // Only SearchItemSelected passes its item to the block and NoSearchItemSelected does
            // nothing; null or any other state throws.
            0 -> {
                val state = input as AddressSearchState?
                if (state is SearchItemSelected) {
                    block.invoke(state.item)
                } else if (state !is NoSearchItemSelected) {
                    throw NoWhenBranchMatchedException()
                }
                Unit
            }
            // Only cases 1 and 2 return the block's result; the rest return Unit.
            1, 2 -> {
                val connection = input as t8.k_2?
                block.invoke((connection as RawConnectionAccessor).rawConnection)
            }
            3 -> {
                val event = input as ValueEvent?
                if (event !is ValueEvent) {
                    throw NoWhenBranchMatchedException()
                }
                block.invoke(event.value)
                Unit
            }
            else -> {
                val event = input as ResultEvent?
                if (event !is ResultEvent) {
                    throw NoWhenBranchMatchedException()
                }
                block.invoke(event.value)
                Unit
            }
        }
}
