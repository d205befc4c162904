/*
 * Event bus for RouteEvent values. update casts each event and emits it into a TaggedHolder
 * created with 13, and flow returns the holder's secondary field as a SharedFlow. Other event
 * types make update throw ClassCastException.
 */
package app.torsavik.events;

import app.misc.TaggedHolder;

import app.chargingstation.ui.StateRepository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;

public final class RouteEventBus implements StateRepository {
    public final TaggedHolder events;

    public RouteEventBus() {
        this.events = new TaggedHolder(13);
    }

    @Override
    public final Flow flow() {
        return (SharedFlow)this.events.secondary;
    }

    @Override
    public final Object update(Object event, Continuation continuation) {
        return this.events.emit(((RouteEvent)event), continuation);
    }
}
