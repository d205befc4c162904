/*
 * Holds one suspended submitDestination call on an AddressSearchViewModel and re-enters that call
 * when resumed.
 */
package address.search;

import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel;

import app.sellator.route.RouteEndpoint;

public final class AddressSearchSuggestionContinuation extends j50.c_2 {
    public RouteEndpoint suggestion;
    public Object result;
    public int state;
    public final AddressSearchViewModel viewModel;

    public AddressSearchSuggestionContinuation(AddressSearchViewModel addressSearchViewModel, j50.c_2 continuation) {
        super(continuation);
        this.viewModel = addressSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A state of 0 becomes Integer.MIN_VALUE and a state of 2 becomes -2147483646, since the
        // low bits are kept.
        this.state |= Integer.MIN_VALUE;
        return AddressSearchViewModel.submitDestination(this.viewModel, null, this);
    }
}
