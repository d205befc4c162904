/*
 * Event bus for ChargingLocationEvent values. update casts each event and emits it into a
 * TaggedHolder created with 13. flow exposes the holder's secondary field cast to SharedFlow. Any
 * other event type makes update throw ClassCastException.
 */
package app.torsavik.events;

import app.misc.TaggedHolder;

import app.chargingstation.ui.StateRepository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharedFlow;

public final class ContractEventBus implements StateRepository {
    public final TaggedHolder events;

    public ContractEventBus() {
        this.events = new TaggedHolder(13);
    }

    @Override
    public final Flow flow() {
        return (SharedFlow)this.events.secondary;
    }

    @Override
    public final Object update(Object event, Continuation continuation) {
        return this.events.emit(((ChargingLocationEvent)event), continuation);
    }
}
