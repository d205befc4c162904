package app.activity

import android.os.Build
import android.window.BackEvent
import app.navigation.BackGestureEvent

/**
 * Object to encapsulate the properties of a back event.
 */
class BackEventCompat(
    val touchX: Float,
    val touchY: Float,
    val progress: Float,
    val swipeEdge: Int,
    val frameTimeMillis: Long,
) {

    /**
     * Copies the properties of a platform [BackEvent]; the frame time is only read on API 36 and above.
     */
    constructor(backEvent: BackEvent) : this(
        touchX = backEvent.touchX,
        touchY = backEvent.touchY,
        progress = backEvent.progress,
        swipeEdge = backEvent.swipeEdge,
        frameTimeMillis = if (Build.VERSION.SDK_INT >= 36) {
            // frameTimeMillis exists on BackEvent only from API 36. Earlier events report 0.
            backEvent.frameTimeMillis
        } else 0L
    )

    /**
     * Copies the properties of a [BackGestureEvent].
     */
    constructor(navigationEvent: BackGestureEvent) : this(
        touchX = navigationEvent.touchX,
        touchY = navigationEvent.touchY,
        progress = navigationEvent.progress,
        swipeEdge = navigationEvent.swipeEdge,
        frameTimeMillis = navigationEvent.frameTimeMillis
    )

    /**
     * Lists all five fields. This is not a data class, so equality stays by reference even when
     * the printed values match.
     */
    override fun toString(): String =
        "BackEventCompat(touchX=$touchX, touchY=$touchY, progress=$progress, swipeEdge=$swipeEdge" +
            ", frameTimeMillis=$frameTimeMillis)"
}
