/*
 * Holds one suspended setDestination call on an AddressSearchViewModel and re-enters that call
 * when resumed.
 */
package address.search;

import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel;

import app.sellator.route.RouteEndpoint;

public final class AddressSearchQueryContinuation extends j50.c_2 {
    public RouteEndpoint point;
    public Object result;
    public int state;
    public final AddressSearchViewModel viewModel;

    public AddressSearchQueryContinuation(AddressSearchViewModel addressSearchViewModel, j50.c_2 continuation) {
        super(continuation);
        this.viewModel = addressSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so a state of 1 becomes 0x80000001, that is
        // -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.viewModel.setDestination(null, this);
    }
}
