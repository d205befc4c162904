/*
 * Pairs a native shared counter with a long value as a CounterSource.
 */
package app.flow2

import androidx.datastore.core.NativeSharedCounter

class SharedCounterHandle(
    nativeSharedCounter: NativeSharedCounter,
    val value: Long,
) : CounterSource {

    val counter: NativeSharedCounter = nativeSharedCounter
}
