/*
 * Exposes minOf as a singleton two-argument Int function that returns the smaller argument.
 */
package app.ui

object MinFunction : Function2<Int, Int, Int>
{
    override fun invoke(min: Int, max: Int) = minOf(min, max)
}
