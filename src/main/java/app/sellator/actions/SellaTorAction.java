/*
 * Zero-argument callback that tells a SellaTorViewModel to select the charging location marker
 * captured at construction.
 */
package app.sellator.actions;

import com.bravara.lib.mobile_ui.sellator.map.SellaTorViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.charging.ChargingLocationMarker;

public final class SellaTorAction implements Function0 {
    public final int variant;
    public final SellaTorViewModel viewModel;
    public final ChargingLocationMarker item;

    public SellaTorAction(SellaTorViewModel sellaTorViewModel, ChargingLocationMarker chargingLocationMarker, int variant) {
        this.variant = variant;
        this.viewModel = sellaTorViewModel;
        // The marker is held by reference, so every invoke hands the view model the same instance.
        this.item = chargingLocationMarker;
    }

    @Override
    public final Object invoke() {
        // Every variant selects the same marker on the view model.
        switch (this.variant) {
            case 0:
                this.viewModel.selectChargingLocation(this.item);
                break;
            case 1:
                this.viewModel.selectChargingLocation(this.item);
                break;
            case 2:
                this.viewModel.selectChargingLocation(this.item);
                break;
            default:
                this.viewModel.selectChargingLocation(this.item);
                break;
        }
        // Unit.INSTANCE is returned because Function0 callers from Kotlin expect a value even from
        // a callback run only for its side effect.
        return Unit.INSTANCE;
    }
}
