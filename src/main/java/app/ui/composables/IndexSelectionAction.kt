/*
 * Click action that stores value's position in items into the shared holder, then passes the same
 * position on; an absent value gives -1.
 */
package app.ui.composables

import kotlin.jvm.internal.Ref

class IndexSelectionAction(
    val selectedIndex: Ref.IntRef,
    val items: List<String>,
    val value: String,
    val onIndexSelected: (Int?) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        selectedIndex.element = items.indexOf(value)
        onIndexSelected(items.indexOf(value))
    }
}
