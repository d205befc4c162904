/*
 * Wraps each argument in a cold Flow that runs a TaskCoroutine built from this use case and
 * GetAutoChargeEligibilityArgs.
 */
package app.autocharge2;

import app.finder.TaskCoroutine;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import usecase.FlowUseCase;

public final class FlowBuilder extends FlowUseCase {

    @Override
    public final Flow transform(Object value) {
        return FlowKt.flow(new TaskCoroutine(this, (GetAutoChargeEligibilityArgs) value, null, 4));
    }
}
