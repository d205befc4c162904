/*
 * Forwards a value to onChange and mirrors it in state, with kind choosing the cast and the order.
 * Kinds 4 and 5 forward before storing, while kinds 1, 2 and 6 store first. Kind 3 and any other
 * kind forward b.g(offset.a), but only while state holds a non-null d5.n0_2.
 */
package app.ui.charging

class StateChangeCallback(
    val state: d3.z0_2<Any?>,
    val onChange: Function1<Any?, Unit>,
    val kind: Int): Function1<Any?, Unit>
{
    /**
     * Same fields, with the first two arguments given in the other order.
     */
    constructor(onChange: Function1<Any?, Unit>, state: d3.z0_2<Any?>, kind: Int) : this(state, onChange, kind)

    override fun invoke(o: Any?)
    {
        when(kind)
        {
            0 -> run {

                val checked = o as Boolean
                // State receives the negation while onChange gets the value as passed, so true
                // forwards true and stores false.
                state.value = !checked
                this.onChange.invoke(checked) }

            1 -> run { val hasFocus = (o as x3.y_2).hasFocus
                state.value = hasFocus
                // The forwarded value is read back from state, so it equals hasFocus.
                this.onChange.invoke(state.value as Boolean) }

            // Null is accepted here and stored, while kind 6's non-null cast fails on null.
            2 -> run { val layoutResult = o as d5.n0_2?
                state.value = layoutResult
                this.onChange.invoke(layoutResult) }

            3 -> run { val offset = o as y3.a_2

                (state.value as d5.n0_2?)?.run { onChange.invoke(b.g(offset.a)) }
            }

            4 -> run { val checked = o as Boolean
                this.onChange.invoke(checked)
                state.value = checked }

            5 -> run { val checked = o as Boolean
                this.onChange.invoke(checked)
                state.value = checked }

            6 -> run { val layoutResult = o as d5.n0_2
                state.value = layoutResult
                this.onChange.invoke(layoutResult) }

            else -> run { val offset = o as y3.a_2

                (state.value as d5.n0_2?)?.run { onChange.invoke(b.g(offset.a)) }
            }
        }
    }
}
