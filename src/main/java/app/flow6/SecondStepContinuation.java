/*
 * Continuation for LocationPermissionUseCase.onLocationPermissionResult. It keeps the resume value
 * and label between suspensions. When resumed, it calls onLocationPermissionResult again with
 * itself as the only argument, so that method can read the saved result and label.
 */
package app.flow6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocationPermissionUseCase owner;

    public SecondStepContinuation(LocationPermissionUseCase locationPermissionUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = locationPermissionUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit tells the suspend function that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.onLocationPermissionResult(this);
    }
}
