/*
 * Returns the smaller of two ints through one shared companion instance.
 */
package app.ui

class MinIntFunction : Function2<Int, Int, Int> {
    override fun invoke(first: Int, second: Int): Int = minOf(first, second)

    companion object {
        val min = MinIntFunction()
    }
}
