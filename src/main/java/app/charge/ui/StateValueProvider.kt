/*
 * Reads a ValueHolder lazily on each call and derives a result by kind. The result is a positivity
 * check, the raw float, a filtered list, a refresh side effect that returns Unit, a boolean, or
 * the packed value rewrapped.
 */
package app.charge.ui

import app.coroutines2.ValueHolder
import app.support2.Vector2
import app.textselection.handles.SelectionHandleConstants
import app.uistate.UiState

class StateValueProvider(
    val source: ValueHolder,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 and 1 are true only for strictly positive values, so 0 and negatives give
            // false.
            0 -> return (source.value as Number).toFloat() > 0.0f
            1 -> return (source.value as Number).toFloat() > 0.0f
            2 -> return (source.value as Number).toFloat()
            3 -> {
                val value = source.value as List<d8.k_2>
                val list = ArrayList<d8.k_2>()
                for (o in value) {
                    // Keeps only items whose b.a equals "composable"; an empty source gives an
                    // empty list.
                    if (o.b.a == "composable") {
                        list.add(o)
                    }
                }
                return list
            }
            // Kinds 4 and 5 both call refresh(false).
            4 -> {
                (source.value as UiState).refresh(false)
                return Unit
            }
            5 -> {
                (source.value as UiState).refresh(false)
                return Unit
            }
            6 -> return source.value as Boolean
            7 -> {
                // Copies field a into a new instance instead of returning the held object.
                val packedValue = (source.value as y3.a_2).a
                return y3.a_2(packedValue)
            }
            else -> {
                val unspecified: Vector2 = SelectionHandleConstants.unspecifiedSize
                val packedValue = (source.value as y3.a_2).a
                return y3.a_2(packedValue)
            }
        }
    }
}
