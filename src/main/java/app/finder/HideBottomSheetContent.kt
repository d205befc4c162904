/*
 * Renders a bottom sheet through BottomSheetHost with the given content and a hide callback. Every
 * value of action takes the same path. The remembered lambda is recreated only when
 * hideBottomSheetTrigger changes, so recomposition passes a stable callback.
 */
package app.finder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.bottomsheet.BottomSheetData
import app.bottomsheet.ui.BottomSheetHost

class HideBottomSheetContent(
    private val sheetContent: BottomSheetData,
    private val action: Int,
) {
    @Composable
    operator fun invoke(hideBottomSheetTrigger: () -> Unit) {
        when (action) {
            0 -> {
                val onHide = remember(hideBottomSheetTrigger) { { hideBottomSheetTrigger() } }
                BottomSheetHost(sheetContent, onHide)
            }
            1 -> {
                val onHide = remember(hideBottomSheetTrigger) { { hideBottomSheetTrigger() } }
                BottomSheetHost(sheetContent, onHide)
            }
            else -> {
                val onHide = remember(hideBottomSheetTrigger) { { hideBottomSheetTrigger() } }
                BottomSheetHost(sheetContent, onHide)
            }
        }
    }
}
