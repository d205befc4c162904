/*
 * Supplies the current wall-clock time in milliseconds as a no-argument function.
 */
package image

internal object CurrentTimeFunction : Function0<Long> {
    override fun invoke() = System.currentTimeMillis()
}
