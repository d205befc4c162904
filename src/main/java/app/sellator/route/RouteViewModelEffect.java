/*
 * Runs one of three route-check actions on a RouteViewModel as a coroutine body, chosen by
 * variant. Variant 0 clears routeCheckMode.mode and posts a RouteBottomSheetShown(false) event.
 * Variant 1 replaces routeCheckMode.state with a RouteDestinations built from the current
 * destination address followed by the start address. Variant 2 calls routeCheckMode.reset().
 * invoke builds a fresh copy through create and runs its invokeSuspend; no branch suspends, so
 * each returns f0_2.a directly.
 */
package app.sellator.route;

import app.torsavik.events.RouteBottomSheetShown;

import c50.f0_2;

import com.bravara.lib.mobile_ui.sellator.route.RouteViewModel;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RouteViewModelEffect extends j50.i_2 implements r50.d_2 {
    public final int variant;
    public final RouteViewModel viewModel;

    public RouteViewModelEffect(RouteViewModel checkViewModel, h50.d_2 continuation2, int i) {
        super(2, continuation2);
        this.variant = i;
        this.viewModel = checkViewModel;
    }

    @Override
    public final h50.d_2 create(Object obj, h50.d_2 continuation) {
        // Maps 0 and 1 to themselves and every other variant to 2, which invokeSuspend treats the
        // same as any other value besides 0 and 1.
        switch (this.variant) {
            case 0:
                return new RouteViewModelEffect(this.viewModel, continuation, 0);
            case 1:
                return new RouteViewModelEffect(this.viewModel, continuation, 1);
            default:
                return new RouteViewModelEffect(this.viewModel, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        h50.d_2 continuation2 = (h50.d_2) obj2;
        switch (i) {
            case 0:
                return ((RouteViewModelEffect) create(coroutineScope, continuation2)).invokeSuspend(f0_2.a);
            case 1:
                return ((RouteViewModelEffect) create(coroutineScope, continuation2)).invokeSuspend(f0_2.a);
            default:
                return ((RouteViewModelEffect) create(coroutineScope, continuation2)).invokeSuspend(f0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        f0_2 unit = f0_2.a;
        RouteViewModel checkViewModel = this.viewModel;
        switch (i) {
            case 0:
                i50.a_2 coroutineSingletons = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // mode is cleared before the event is posted, so anything that reads it once the
                // event arrives finds null.
                checkViewModel.routeCheckMode.mode.set(null);
                checkViewModel.bottomSheetScaffoldEventBus.events.post(new RouteBottomSheetShown(false));
                return unit;
            case 1:
                i50.a_2 coroutineSingletons2 = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // compareAndSet fails if another writer changed the state after getValue, and the
                // loop then rereads and rebuilds. For example, if a concurrent reset lands between
                // the read and the set, the new value is built from the reset state instead of the
                // stale one.
                MutableStateFlow stateFlow = checkViewModel.routeCheckMode.state;
                Object value;
                RouteLocation destinationAddress;
                RouteLocation startAddress;
                // swap start and destination atomically
                do {
                    value = stateFlow.getValue();
                    RouteDestinations routeDestinations2 = (RouteDestinations) value;
                    destinationAddress = routeDestinations2.destinationAddress;
                    startAddress = routeDestinations2.startAddress;
                    routeDestinations2.getClass();
                } while (!stateFlow.compareAndSet(value, new RouteDestinations(destinationAddress, startAddress)));
                return unit;
            default:
                i50.a_2 coroutineSingletons3 = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                checkViewModel.routeCheckMode.reset();
                return unit;
        }
    }
}
