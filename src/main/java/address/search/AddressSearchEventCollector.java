/*
 * Runs one of two actions on a search history item for an AddressSearchViewModel, and variant
 * picks which one. With variant 0 it saves the item to viewModel.favoritesStore. With any other
 * value it wraps the item in a SearchItemSelected and sends it into viewModel.effectChannel.
 * invoke never runs the body on this instance: create copies viewModel, event and variant onto a
 * new instance bound to the given continuation, and invokeSuspend then runs on that copy.
 */
package address.search;

import c50.f0_2;

import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel;

import kotlinx.coroutines.CoroutineScope;

import places.SearchHistoryItem;

public final class AddressSearchEventCollector extends j50.i_2 implements r50.d_2 {
    public final int variant;
    public final AddressSearchViewModel viewModel;
    public final SearchHistoryItem event;

    public AddressSearchEventCollector(AddressSearchViewModel addressSearchViewModel, SearchHistoryItem searchHistoryItem, h50.d_2 continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.viewModel = addressSearchViewModel;
        this.event = searchHistoryItem;
    }

    @Override
    public final h50.d_2 create(Object value, h50.d_2 continuation) {
        // The value argument is ignored. Copying variant makes the new instance take the same
        // branch in invokeSuspend as this one would.
        return new AddressSearchEventCollector(this.viewModel, this.event, continuation, this.variant);
    }

    @Override
    public final Object invoke(Object scopeArg, Object continuationArg) {
        int variant = this.variant;
        CoroutineScope coroutineScope = (CoroutineScope) scopeArg;
        h50.d_2 continuation = (h50.d_2) continuationArg;
        switch (variant) {
            case 0: {
                f0_2 unit = f0_2.a;
                ((AddressSearchEventCollector) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
            default: {
                f0_2 unit = f0_2.a;
                ((AddressSearchEventCollector) create(coroutineScope, continuation)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        i50.a_2 coroutineSingletons = i50.a_2.COROUTINE_SUSPENDED;
        int variant = this.variant;
        f0_2 unit = f0_2.a;
        SearchHistoryItem searchHistoryItem = this.event;
        AddressSearchViewModel addressSearchViewModel = this.viewModel;
        switch (variant) {
            case 0:
                // Each path calls a.b_2.J on the incoming result before its side effect.
                a.b_2.J(result);
                addressSearchViewModel.favoritesStore.save(searchHistoryItem);
                return unit;
            default:
                a.b_2.J(result);
                // The return value of trySend_JP2dKIU is discarded, and the method returns f0_2.a
                // either way.
                addressSearchViewModel.effectChannel.trySend_JP2dKIU(new SearchItemSelected(searchHistoryItem));
                return unit;
        }
    }
}
