/*
 * Calls a() on the change and then writes a long into the shared LongRef, which the caller reads
 * after its wait.
 */
package app.gesture

import kotlin.jvm.internal.Ref
import app.pointer.v_2
import app.automation.model.n_2
import app.geometry2.a_2

class SelectionUpdater(
    private val target: Ref.LongRef,
    private val variant: Int
) :
    Function2<v_2, Any?, Unit> {
    override operator fun invoke(change: v_2, value: Any?) {
        when (variant) {
            0 -> {

                // Variant 0 expects a Float and any other variant expects an a_2; a value of the
                // wrong type throws ClassCastException.
                val scale = value as Float
                change.a()
                target.element = n_2.c(0.0f, scale)
            }

            else -> {

                val offset = (value as a_2).a
                change.a()
                target.element = offset
            }
        }
    }
}
