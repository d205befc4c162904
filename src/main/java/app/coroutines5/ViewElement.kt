/*
 * Describes a node built from a view source, a state holder and a click callback. create makes a
 * ViewNodeImpl. update copies the three values into an existing one, asks it to relayout when its
 * layout inputs changed, and always refreshes it.
 */
package app.coroutines5

import app.hashing.HashCodes
import app.modifier.NodeBase
import app.node.ModifierNodeElement
import app.node.SemanticsUtils
import app.sources.ViewHolderSource
import app.camera3.TaskRunnable
import app.units.Dimension

internal class ViewElement(
    val view: ViewHolderSource,
    val stateHolder: TaskRunnable,
    val callback: ClickableTarget
) : ModifierNodeElement() {
    override fun create(): NodeBase = ViewNodeImpl(view, stateHolder, callback)

    override fun update(target: NodeBase) {
        target as ViewNodeImpl
        // The old values are read before the fields are overwritten, so the check below can
        // compare them with the new callback, view and density.
        val oldCallback = target.callback
        val oldView = target.lastView
        val oldDensity = target.lastDensity

        target.view = view
        target.stateHolder = stateHolder
        target.callback = callback
        val view = SemanticsUtils.getView(target)
        val density = SemanticsUtils.get(target).density
        // Without layoutParams no relayout is requested, and the node is only refreshed.
        if (target.layoutParams != null) {
            if ((!Float.NaN.isNaN() || !Float.NaN.isNaN()) && !callback.isVisible ||
                !Dimension.floatEquals(Float.NaN, Float.NaN) ||
                !Dimension.floatEquals(Float.NaN, Float.NaN) ||
                callback != oldCallback ||
                view != oldView ||
                density != oldDensity
            ) {
                target.relayout()
            }
        }
        target.refresh()
    }

    /**
     * Equality is by identity, so two separately created elements are never equal, even when their
     * arguments are equal.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int {
        val hash = HashCodes.hashBoolean(
            HashCodes.hashFloat(
                Float.NaN,
                HashCodes.hashFloat(
                    Float.NaN,
                    HashCodes.hashLong(
                        HashCodes.hashBoolean(
                            HashCodes.hashFloat(Float.NaN, view.hashCode() * 961, 31),
                            31,
                            true
                        ),
                        31,
                        9205357640488583168L
                    ),
                    31
                ),
                31
            ),
            31,
            true
        )
        // Folds stateHolder and callback into the hash built from view and fixed values.
        val combined = (stateHolder.hashCode() + hash) * 31
        return callback.hashCode() + combined
    }
}
