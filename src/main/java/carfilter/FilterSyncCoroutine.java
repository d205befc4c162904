/*
 * Runs one of two filter-screen jobs as a coroutine body, chosen by label. Label 0 saves the
 * screen's current filter through the app component's filter resolver, records it as the applied
 * filter and reports a screen view; any other label resets the filter from the active car's
 * connectors and signals listeners. Both branches read and change state on the shared
 * FilterDetailScreen, whose filterState holds the working Filter. invoke builds a fresh copy
 * through create and runs its invokeSuspend with Unit.
 */
package carfilter;

import app.camera3.ActivityLauncher;
import app.filter.control.FilterPowerSetter;
import app.injection.AppComponent2;
import app.plugtype.PlugTypes;
import app.preferences.PreferencesStore;
import app.util.AppHelpers2;

import core.Unit;

import com.bravara.lib.domain.commons.filtering.Filter;

import collections.CollectionUtils2;

import continuation.Continuation2;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelsKt;

import model.Car;

import functions.Function2;

import java.util.List;
import java.util.Set;

public final class FilterSyncCoroutine extends SuspendLambda implements Function2 {
    /**
     * Selects the job: 0 saves the filter, any other value resets it.
     */
    public final int label;
    public final FilterDetailScreen     viewModel;

    public FilterSyncCoroutine(FilterDetailScreen helloWorldScreen, Continuation2 continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.viewModel = helloWorldScreen;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        // Copies keep the same screen and get label 0 or 1, so any nonzero label becomes 1 and
        // still runs the reset branch.
        switch (label) {
            case 0:
                return new FilterSyncCoroutine(this.viewModel, continuation, 0);

            default:  return new FilterSyncCoroutine(this.viewModel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (label) {
            case 0:
                return ((FilterSyncCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);

            default: return ((FilterSyncCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
        }

    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = label;
        Unit unit = Unit.INSTANCE;
        FilterDetailScreen helloWorldScreen = this.viewModel;
        switch(i) {
            // stores the current filter and reports the screen
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers2.throwIfFailure(obj);

                FilterPowerSetter filterPowerSetter = ((AppComponent2) helloWorldScreen.appComponent).createFilterResolver();
                ActivityLauncher filterState = helloWorldScreen.filterState;
                Filter filter = (Filter) filterState.value;
                // Persisting comes first, so appliedFilter is only updated once persist returns
                // without throwing.
                filterPowerSetter.filterStore.persist(filter);
                helloWorldScreen.appliedFilter = (Filter) filterState.value;
                helloWorldScreen.analytics().trackScreen("PointOfInterestsScreen");

                return unit;

            // resets the filter to the active car's plug types and publishes the new state
            } default: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppHelpers2.throwIfFailure(obj);

                ActivityLauncher filterState = helloWorldScreen.filterState;

                Car activeCar = ((PreferencesStore) ((AppComponent2) helloWorldScreen.appComponent).preferencesStoreProvider.get()).getActiveCar();
                // No active car, or a car with null connectors, gives null names and a default
                // reset; a car with an empty connector list gives an empty set, which still takes
                // the resetWithPlugTypes path.
                List list = activeCar != null ? activeCar.connectors : null;
                Set connectorNames = list != null ? CollectionUtils2.toSet((Iterable) PlugTypes.toPlugTypeNames(list)) : null;
                Filter filter2 = (Filter) filterState.value;

                if (connectorNames != null) {
                    filter2.resetWithPlugTypes(connectorNames);
                } else {
                    filter2.resetToDefaults();
                }

                // Rebuilt before signalling, because the channel carries only Unit and receivers
                // must read lastState to see the reset.
                filterState.lastState = filterState.buildState();

                // trySendBlocking can block this thread until the channel accepts the signal or is
                // closed.
                ChannelsKt.trySendBlocking((Channel) filterState.updates, unit);
                return unit;
            }
        }
    }
}
