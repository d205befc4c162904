/*
 * Wraps an action so that running it also reloads an AddressSearchViewModel's history, then
 * returns Unit.INSTANCE. The variant decides the order of the two calls.
 */
package app.sellator.route;

import kotlin.Unit;

import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel;

public final class AddressSearchThenAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 action;
    public final AddressSearchViewModel viewModel;
    public final int variant;

    public AddressSearchThenAction(AddressSearchViewModel addressSearchViewModel, kotlin.jvm.functions.Function0 action, int variant) {
        this.variant = variant;
        this.viewModel = addressSearchViewModel;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Variant 0 and any value other than 1 reload before the action, so a failing action still
        // leaves history reloaded; variant 1 runs the action first.
        switch (this.variant) {
            case 0:
                AddressSearchViewModel addressSearchViewModel = this.viewModel;
                addressSearchViewModel.getClass();
                addressSearchViewModel.reloadHistory();
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                this.viewModel.reloadHistory();
                break;
            default:
                AddressSearchViewModel addressSearchViewModel2 = this.viewModel;
                addressSearchViewModel2.getClass();
                addressSearchViewModel2.reloadHistory();
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * The two-argument form always sets variant 1, giving the action-then-reload order, while the
     * three-argument form takes any int.
     */
    public AddressSearchThenAction(kotlin.jvm.functions.Function0 action, AddressSearchViewModel addressSearchViewModel) {
        this.variant = 1;
        this.action = action;
        this.viewModel = addressSearchViewModel;
    }
}
