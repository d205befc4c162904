/*
 * Holds one suspended loadLocation call on an AddressSearchViewModel and re-enters that call when
 * resumed.
 */
package address.search;

import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel;

public final class AddressSearchResultsContinuation extends j50.c_2 {
    public String address;
    public Object result;
    public int state;
    public final AddressSearchViewModel viewModel;

    public AddressSearchResultsContinuation(AddressSearchViewModel addressSearchViewModel, h50.d_2 continuation) {
        super(continuation);
        this.viewModel = addressSearchViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the continuation as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        // Calls the static loadLocation with null in place of the address, so the data that comes
        // back with this object is in address, result and state.
        return AddressSearchViewModel.loadLocation(this.viewModel, null, this);
    }
}
