/*
 * Small helpers over AtomicReference. getValue and setValue wrap get and set, and
 * getValue$annotations does nothing. loop repeatedly passes the reference and its current value to
 * function2.
 */
package kotlinx.coroutines.internal;

import java.util.concurrent.atomic.AtomicReference;

import r50.d_2;

public final class Concurrent_commonKt {
    public static final <T> T getValue(AtomicReference<T> atomicReference) {
        return atomicReference.get();
    }

    public static void getValue$annotations(AtomicReference atomicReference) {
    }

    public static final <T> void setValue(AtomicReference<T> atomicReference, T obj) {
        atomicReference.set(obj);
    }

    public static final <T> void loop(AtomicReference<T> atomicReference, d_2 function2) {
        // There is no exit condition, so the loop ends only if function2 throws.
        while (true) {
            function2.invoke(atomicReference, getValue(atomicReference));
        }
    }
}
