package app.chargingstation.ui;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public abstract class StateViewModel extends ViewModel implements StateProvider, StateRepository {
    public final app.misc.TaggedHolder stateHolder;
    public final StateRepository repository;

    /**
     * repository is always the TaggedHolder made here with 13; update and flow forward to it, not
     * to initialState.
     */
    public StateViewModel(Object initialState) {
        app.misc.TaggedHolder dummyRepo = new app.misc.TaggedHolder(13);
        this.stateHolder = new app.misc.TaggedHolder(initialState);
        this.repository = dummyRepo;
    }

    @Override
    public Object update(Object event, Continuation continuation) {
        return this.repository.update(event, continuation);
    }

    @Override
    public Flow flow() {
        return this.repository.flow();
    }

    /**
     * Compare-and-set loop: transform reruns on the latest value until no other write slips in, so
     * it must have no side effects.
     */
    public final void updateState(Function1 transform) {
        app.misc.TaggedHolder holder = this.stateHolder;
        holder.getClass();
        MutableStateFlow flow = (MutableStateFlow) holder.primary;
        while (true) {
            Object current = flow.getValue();
            Object result = transform.invoke(current);
            if (flow.compareAndSet(current, result)) {
                return;
            }
        }
    }

    @Override
    public final StateFlow getState() {
        return (StateFlow) this.stateHolder.secondary;
    }
}
