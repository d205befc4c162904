/*
 * Acts as a coroutine exception handler that is registered in a coroutine context under the key
 * given to it and linked to a ScheduleState.
 */
package app.core;

import h50.AbstractCoroutineContextElement;
import h50.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandlerElement extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ScheduleState owner;

    public ExceptionHandlerElement(CoroutineExceptionHandler.Key key, ScheduleState scheduleState) {
        super(key);
        this.owner = scheduleState;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable throwable) {
        // Neither the context nor the throwable is used, and the only call made on owner is
        // getClass().
        this.owner.getClass();
    }
}
