package app.lifecycle

/**
 * Told when the app moves to the foreground (tick) and to the background (finish), with the time
 * of the change in milliseconds.
 */
interface TickListener {
    fun tick(timestamp: Long)

    fun finish(timestamp: Long)
}
