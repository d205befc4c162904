/*
 * Chains two Modifier2 values so that first is visited before second. matches needs both to match,
 * and fold threads the result of first into second.
 */
package predicate.util

class SequentialChain(private val first: Modifier2, private val second: Modifier2) : Modifier2 {

    override fun matches(predicate: (Element) -> Boolean) = first.matches(predicate) && second.matches(predicate)

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = second.fold(first.fold(initial, operation), operation)

    override fun equals(other: Any?): Boolean = other is SequentialChain && first == other.first && second == other.second

    override fun hashCode() = second.hashCode() * 31 + first.hashCode()

    /**
     * Joins all the folded elements inside brackets, giving for example "[a, b]".
     */
    override fun toString() = buildString {
        append("[")
        val joinedString = fold("", ElementJoiner)
        append(joinedString)
        append(']')
    }
}
