/*
 * Draws one tag button per authentication method in items inside a flow row, using each method's
 * title resource as text and its active icon resource as the icon. Both classId bodies are
 * identical, so classId does not change the output. The flow row scope argument is only cast and
 * never used.
 */
package app.charging2

import androidx.compose.foundation.layout.FlowRowScope
import app.authentication.AuthenticationMethod
import app.order.ui.TagButton
import app.ui.dialogs.DialogScreens

class FeatureIconRow(
    val items: List<AuthenticationMethod>,
    // Selects which of the merged bodies below runs.
    val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        when (classId) {
            0 -> {
                first as FlowRowScope
                val composer = second as d3.n_2
                val changed = third as Int
                val composerImpl = composer as d3.s_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    // Tags follow list order. An empty list draws nothing, but O is still
                    // consulted and R is not called.
                    for (item in items) {
                        TagButton.TagButton(DialogScreens.getStringResource(composerImpl, item.getTitleRes()), null, null, 0L, 0L, item.getActiveIconRes(), 0L, null, null, null, composerImpl, 0, 990)
                    }
                } else {
                    composerImpl.R()
                }
                return Unit
            }
            else -> {
                first as FlowRowScope
                val composer = second as d3.n_2
                val changed = third as Int
                val composerImpl = composer as d3.s_2
                if (composerImpl.O(changed and 1, (changed and 0x11) != 16)) {
                    for (item in items) {
                        TagButton.TagButton(DialogScreens.getStringResource(composerImpl, item.getTitleRes()), null, null, 0L, 0L, item.getActiveIconRes(), 0L, null, null, null, composerImpl, 0, 990)
                    }
                } else {
                    composerImpl.R()
                }
                return Unit
            }
        }
    }
}
