/*
 * Pairs a readable state Flow with a suspending update that takes one event.
 */
package app.chargingstation.ui;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;

public interface StateRepository {
    Flow flow();

    Object update(Object event, Continuation continuation);
}
