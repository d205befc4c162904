/*
 * Dispatches on kind: kinds 0 and 1 map a swipe to onUp or onDown, kind 2 runs onUp and wraps the
 * lifecycle holder with onDown, and other kinds run onUp and then may close list content.
 */
package app.locationpreview

import app.charging2.CallbackHolder
import icons.SwipeDirection
import lifecycle.LifecycleHolder
import app.legaldocument.ListItemContent

class SwipeHandler(
    private val onUp: () -> Unit,
    private val onDown: (() -> Any?)?,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0, 1 -> {
                val swipe = value as SwipeDirection
                if (swipe == SwipeDirection.UP) {
                    this.onUp()
                } else if (swipe == SwipeDirection.DOWN) {
                    // Any direction other than UP or DOWN does nothing, and so does DOWN when
                    // onDown is missing.
                    this.onDown?.invoke()
                }
                return Unit
            }
            2 -> {
                val holder = value as LifecycleHolder
                onUp()
                return CallbackHolder(holder, onDown)
            }
            else -> {
                val content = value as ListItemContent
                onUp()
                // Without a check, the content is always closed
                if (onDown == null || onDown.invoke() as Boolean) {
                    content.close()
                }
                return Unit
            }
        }
    }
}
