/*
 * Lets a plain function act as a LiveData Observer, casting it by kind before each use. onChanged
 * passes the new value unchanged to the function. equals, hashCode and getFunctionDelegate all
 * work on the wrapped function, not on the wrapper. As a result, two wrappers around the same
 * function count as equal.
 */
package app.ui5

import androidx.lifecycle.Observer
import menu2.MainActivityCallback
import profile.ProfileActionHandler
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function as a LiveData Observer. kind names the function's type. Kinds 0 and 2 both hold
 * OperatorEventForwarder, 1 holds MainActivityCallback, and anything else holds ProfileActionHandler. A
 * mismatch throws ClassCastException.
 */
class LiveDataObserver(
    private val function: Function1<Any?, Any?>,
    private val kind: Int
) : Observer<Any?>,
    FunctionAdapter {

    /**
     * Uses the function's hash so equal wrappers, which hold equal functions, also hash alike.
     */
    override fun hashCode(): Int {
        return when (kind) {

            0 -> (function as OperatorEventForwarder).hashCode()

            1 -> (function as MainActivityCallback).hashCode()

            2 -> (function as OperatorEventForwarder).hashCode()

            else -> (function as ProfileActionHandler).hashCode()
        }
    }

    /**
     * The cast runs on every change, so a wrong kind fails on the first value and not at
     * construction.
     */
    override fun onChanged(value: Any?) {
        when (kind) {

            0 -> (function as OperatorEventForwarder)(value)

            1 -> (function as MainActivityCallback)(value)

            2 -> (function as OperatorEventForwarder)(value)

            else -> (function as ProfileActionHandler)(value)
        }
    }

    /**
     * Only the other object's delegate is compared, not its kind; anything that is not both an
     * Observer and a FunctionAdapter is unequal.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        (function as OperatorEventForwarder) == other.getFunctionDelegate()
            }

            1 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        (function as MainActivityCallback) == other.getFunctionDelegate()
            }

            2 -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        (function as OperatorEventForwarder) == other.getFunctionDelegate()
            }

            else -> {
                other is Observer<*> &&
                        other is FunctionAdapter &&
                        (function as ProfileActionHandler) == other.getFunctionDelegate()
            }
        }
    }

    /**
     * Returns the wrapped function itself; the cast only checks its type.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {

            0 -> function as OperatorEventForwarder

            1 -> function as MainActivityCallback

            2 -> function as OperatorEventForwarder

            else -> function as ProfileActionHandler
        }
    }
}
