/*
 * Predicate that is true for every Element except a SentinelValue.
 */
package predicate.util

object NotInstanceFilter : (Element) -> Boolean {
    override fun invoke(p1: Element): Boolean = p1 !is SentinelValue
}
