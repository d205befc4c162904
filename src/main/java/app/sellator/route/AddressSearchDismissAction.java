/*
 * Bundles an AddressSearchViewModel, an x3.l_2 controller and a variant number into an r50.a_2
 * callback. Every variant reloads the view model's history and then passes the controller to
 * x3.l_2.a.
 */
package app.sellator.route;

import c50.f0_2;

import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel;

public final class AddressSearchDismissAction implements r50.a_2 {
    public final AddressSearchViewModel viewModel;
    public final x3.l_2 controller;
    public final int variant;

    public AddressSearchDismissAction(AddressSearchViewModel addressSearchViewModel, x3.l_2 obj, int i) {
        this.variant = i;
        this.viewModel = addressSearchViewModel;
        this.controller = obj;
    }

    @Override
    public final Object invoke() {
        // The variant only picks a branch: all three branches make the same two calls in the same
        // order, so history is reloaded before the controller is handed on.
        switch (this.variant) {
            case 0:
                this.viewModel.reloadHistory();
                x3.l_2.a(this.controller);
                break;
            case 1:
                AddressSearchViewModel addressSearchViewModel = this.viewModel;
                addressSearchViewModel.getClass();
                addressSearchViewModel.reloadHistory();
                x3.l_2.a(this.controller);
                break;
            default:
                AddressSearchViewModel addressSearchViewModel2 = this.viewModel;
                addressSearchViewModel2.getClass();
                addressSearchViewModel2.reloadHistory();
                x3.l_2.a(this.controller);
                break;
        }
        return f0_2.a;
    }
}
