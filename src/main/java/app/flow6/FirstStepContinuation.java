/*
 * Continuation for LocationPermissionUseCase.resolveLocation. It keeps the resume value and label
 * between suspensions. When resumed, it calls resolveLocation again with itself as the only
 * argument, so that method can read the saved result and label.
 */
package app.flow6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationPermissionUseCase owner;

    public FirstStepContinuation(LocationPermissionUseCase locationPermissionUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = locationPermissionUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.resolveLocation(this);
    }
}
