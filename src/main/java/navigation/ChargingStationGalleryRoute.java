/*
 * Declares the route for the charging station gallery screen, whose path holds one
 * charging_station argument. The static block builds that argument's nav type from a new
 * ChargingStation and passes it through j0.e_2.A and d_2.E. This forms navArguments once, when the
 * class loads.
 */
package navigation;

import app.merge.ScreenRoute;

import app.dispatch3.l0_2;

import app.chargingstations.model.ChargingStation;

import app.dispatch6.CaseDispatcher;

import java.util.List;

import app.ui.compose5.ComposableHelpers;

public final class ChargingStationGalleryRoute extends ScreenRoute {

    public static final ChargingStationGalleryRoute chargingStationGallery = new ChargingStationGalleryRoute("charging_station_gallery_screen/{charging_station}", 5);
    public static final List navArguments;

    public ChargingStationGalleryRoute(Object str, int i) {
        super(str, i);
    }

    static {
        l0_2 resolveNavType = ComposableHelpers.resolveNavType(new ChargingStation());
        navArguments = com.bumptech.glide.d_2.E(j0.e_2.A("charging_station", new CaseDispatcher(12, resolveNavType, null)));
    }
}
