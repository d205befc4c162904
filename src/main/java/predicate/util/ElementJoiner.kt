/*
 * Fold step that joins elements with commas: "" and a give "a", then "a" and b give "a, b".
 */
package predicate.util

object ElementJoiner : (String, Element) -> String {
    override fun invoke(s: String, p1: Element): String {
        return s.takeIf(String::isEmpty)?.run {
            "$p1"
        }?: "$s, $p1"
    }
}
