/*
 * Reacts to an AddressSearchState as a two-argument coroutine body: invoke builds a fresh copy
 * through create, which stores the incoming state in lastEvent, and then runs invokeSuspend on
 * that copy. A SearchItemSelected state forwards its item to onItemSelected and reloads the view
 * model's history, an AddressSearchIdle state runs onIdle, and any other state throws
 * NoWhenBranchMatchedException. The variant is fixed by which constructor was used, and it only
 * decides whether history is reloaded before or after the item callback.
 */
package app.sellator.route;

import address.search.AddressSearchIdle;

import address.search.AddressSearchState;

import address.search.SearchItemSelected;

import c50.f0_2;

import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;

import x3.u_2;

public final class AddressSearchResultHandler extends j50.i_2 implements r50.d_2 {
    /**
     * Assigned in create on the new copy; invokeSuspend casts it to AddressSearchState, so it must
     * hold one before that runs.
     */
    public Object lastEvent;
    /**
     * 0 when built with the view model first in the constructor, 1 when built with the callback
     * first; create keeps the same value in each copy.
     */
    public final int variant;
    public final AddressSearchViewModel viewModel;
    public final Function1 onItemSelected;
    public final r50.a_2 onIdle;
    public final u_2 config;

    public AddressSearchResultHandler(Function1 function1, AddressSearchViewModel addressSearchViewModel, r50.a_2 function0, u_2 effect, h50.d_2 continuation2) {
        super(2, continuation2);
        this.variant = 1;
        this.onItemSelected = function1;
        this.viewModel = addressSearchViewModel;
        this.onIdle = function0;
        this.config = effect;
    }

    @Override
    public final h50.d_2 create(Object obj, h50.d_2 continuation) {
        // Each branch calls the constructor whose argument order yields its own variant, so the
        // copy behaves like the original.
        switch (this.variant) {
            case 0:
                AddressSearchResultHandler addressSearchResultHandler = new AddressSearchResultHandler(this.viewModel, this.onItemSelected, this.onIdle, this.config, continuation);
                addressSearchResultHandler.lastEvent = obj;
                return addressSearchResultHandler;
            default:
                AddressSearchResultHandler addressSearchResultHandler2 = new AddressSearchResultHandler(this.onItemSelected, this.viewModel, this.onIdle, this.config, continuation);
                addressSearchResultHandler2.lastEvent = obj;
                return addressSearchResultHandler2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        AddressSearchState addressSearchState = (AddressSearchState) obj;
        h50.d_2 continuation2 = (h50.d_2) obj2;
        switch (i) {
            case 0:
                return ((AddressSearchResultHandler) create(addressSearchState, continuation2)).invokeSuspend(f0_2.a);
            default:
                return ((AddressSearchResultHandler) create(addressSearchState, continuation2)).invokeSuspend(f0_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        f0_2 unit = f0_2.a;
        r50.a_2 onIdle = this.onIdle;
        AddressSearchViewModel addressSearchViewModel = this.viewModel;
        Function1 onItemSelected = this.onItemSelected;
        switch (i) {
            case 0:
                AddressSearchState addressSearchState = (AddressSearchState) this.lastEvent;
                i50.a_2 coroutineSingletons = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // Variant 0 reloads history first, so if onItemSelected throws, the reload has
                // already happened.
                if (addressSearchState instanceof SearchItemSelected) {
                    addressSearchViewModel.reloadHistory();
                    onItemSelected.invoke(((SearchItemSelected) addressSearchState).item);
                } else {
                    if (!(addressSearchState instanceof AddressSearchIdle)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    onIdle.invoke();
                }
                return unit;
            default:
                AddressSearchState addressSearchState2 = (AddressSearchState) this.lastEvent;
                i50.a_2 coroutineSingletons2 = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(obj);
                // Variant 1 runs the callback first, so an exception from onItemSelected skips the
                // history reload.
                if (addressSearchState2 instanceof SearchItemSelected) {
                    onItemSelected.invoke(((SearchItemSelected) addressSearchState2).item);
                    addressSearchViewModel.reloadHistory();
                } else {
                    if (!(addressSearchState2 instanceof AddressSearchIdle)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    onIdle.invoke();
                }
                return unit;
        }
    }

    /**
     * Picked when the view model comes first; it sets variant 0, the reload-then-callback order.
     */
    public AddressSearchResultHandler(AddressSearchViewModel addressSearchViewModel, Function1 function1, r50.a_2 function0, u_2 effect, h50.d_2 continuation2) {
        super(2, continuation2);
        this.variant = 0;
        this.viewModel = addressSearchViewModel;
        this.onItemSelected = function1;
        this.onIdle = function0;
        this.config = effect;
    }
}
