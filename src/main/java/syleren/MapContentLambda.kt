/*
 * Acts as a composable lambda that takes one parameter value, the composer and change flags. Kind
 * 0 treats the value as padding, draws ComposeHelpers.mapScreen inside it, and adds an info dialog
 * while enabledState is true. The other kind draws SheetViews.sheetContent with an action tied to
 * enabledState. The callbacks are stored through rememberedValue and Composer.Empty, so
 * recompositions reuse the same instances.
 */
package syleren

import actions.StateAction
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import components.ComposeHelpers
import overlays.OverlayViews
import references.StateFunctionReference
import sheets.SheetViews

// kind 0 renders the padded map content, any other kind renders the sheet content.
class MapContentLambda(
    val content: () -> Unit,
    val enabledState: MutableState<Boolean>,
    val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(
        value: Any?,
        composer: Composer,
        i: Int,
    ) {
        when (kind) {
            0 -> {
                val paddingValues = value as z1.w1_2
                var flags = i
                // When the caller sent no change bits for the padding, they are worked out here: 4
                // if composer.changed reports a new value, otherwise 2.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(paddingValues)) 4 else 2)
                }
                // Skipping needs (flags and 0x13) == 18. For example, flags 0x12 may skip, while
                // flags 2 (padding unchanged, no 0x10 bit) still renders.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val modifier = z1.f_2.A(Modifier, paddingValues)
                    var onOpen = composer.rememberedValue()
                    val state = enabledState
                    // The open action is built only on the first composition, when the slot holds
                    // Composer.Empty. After that, the stored StateAction is reused.
                    if (onOpen === Composer.Empty) {
                        onOpen = StateAction(state, 6)
                        composer.updateRememberedValue(onOpen)
                    }
                    ComposeHelpers.mapScreen(48, composer, onOpen as () -> Unit, content, modifier)
                    // The dialog is shown only while state.value is true. Each branch opens its
                    // own replace group with a distinct key, so switching replaces one group with
                    // the other, and the empty else group keeps the group structure consistent.
                    if (state.value) {
                        composer.startReplaceGroup(2124219951)
                        var onDismiss = composer.rememberedValue()
                        if (onDismiss === Composer.Empty) {
                            onDismiss = StateAction(state, 7)
                            composer.updateRememberedValue(onDismiss)
                        }
                        OverlayViews.infoDialog(null, onDismiss as () -> Unit, composer, 48)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(2124302597)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                val flags = i
                // The sheet branch takes no parameter change bits and skips only when (flags and
                // 0x11) is 16.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    var onClose = composer.rememberedValue()
                    if (onClose === Composer.Empty) {
                        // The close action is a StateFunctionReference over enabledState,
                        // remembered once in the same way as the callbacks in the map branch.
                        onClose = StateFunctionReference(enabledState, 9)
                        composer.updateRememberedValue(onClose)
                    }
                    SheetViews.sheetContent(384, composer, content, onClose as () -> Unit, null)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
