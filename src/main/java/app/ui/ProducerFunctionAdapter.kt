/*
 * Adapts a function returning a Color into a ColorProducer that yields the colour's raw Long
 * value; equality and hash code follow the wrapped function, so two adapters over equal functions
 * compare equal.
 */
package app.ui

import graphics.Color
import graphics.ColorProducer
import kotlin.jvm.internal.FunctionAdapter

class ProducerFunctionAdapter(
    val function: kotlin.jvm.internal.a0_2,
) : ColorProducer, FunctionAdapter {

    override fun invoke(): Long {
        return (function.invoke() as Color).value
    }

    override fun equals(other: Any?): Boolean {
        if (other is ColorProducer && other is FunctionAdapter) {
            val functionDelegate = other.getFunctionDelegate()
            return function.equals(functionDelegate)
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
