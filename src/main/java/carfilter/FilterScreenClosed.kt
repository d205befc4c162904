package carfilter

/**
 * Sent by the filter details' state once the filter was applied or reset: the filter screens close
 * and the car app returns to its root screen.
 */
object FilterScreenClosed
