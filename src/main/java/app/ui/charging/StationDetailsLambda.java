/*
 * A two-argument callback that renders the station footer. It calls MobileScreensKt.StationFooter
 * with the captured footer state, the two long values and the open-details action, then returns
 * the unit value.
 */
package app.ui.charging;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import app.chargingstation.ChargingStationFooterUiState;
import app.ui.screens.MobileScreensKt;

import r50.a_2;
import r50.d_2;

public final class StationDetailsLambda implements d_2 {
    public final ChargingStationFooterUiState $footerUiState;
    public final long $guideToSwitch;
    public final long $isEnabled;
    public final a_2 $onOpenStationDetails$delegate;

    public StationDetailsLambda(ChargingStationFooterUiState footerUiState, long guideToSwitch, long isEnabled, a_2 onOpenStationDetails, int changed) {
        this.$footerUiState = footerUiState;
        this.$guideToSwitch = guideToSwitch;
        this.$isEnabled = isEnabled;
        this.$onOpenStationDetails$delegate = onOpenStationDetails;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        // The flags passed on always come from t_2.D(1), whatever changed value was given to the
        // constructor.
        int updatedFlags = t_2.D(1);
        MobileScreensKt.StationFooter(this.$footerUiState, this.$guideToSwitch, this.$isEnabled, this.$onOpenStationDetails$delegate, composer, updatedFlags);
        return f0_2.a;
    }
}
