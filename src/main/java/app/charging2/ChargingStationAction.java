package app.charging2;

import android.content.Context;
import android.content.Intent;

import com.bravara.lib.mobile_ui.ixvavel.IxvaVelOverviewActivity;
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsViewModel;

import app.chargingstations.model.ChargingStation;
import app.chargingstations.model.GeoLocation;

import app.compose.charging.ChargingScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click action for the station details screen. Which constructor is called fixes variant, because
 * both take the same two types in opposite order.
 */
public final class ChargingStationAction implements Function0 {

    // 0 opens the charging points overview, otherwise the route to the station
    public final int variant;
    public final Context context;
    public final ChargingStationDetailsViewModel viewModel;

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // chargingStation is read when the action runs, not when it is created. If it is null,
                // nothing opens.
                ChargingStation chargingStation = this.viewModel.chargingStation;
                if (chargingStation != null) {
                    Context context = this.context;
                    Intent intent = new Intent(context, IxvaVelOverviewActivity.class);
                    // putExtra accepts the station only as a Parcelable or Serializable.
                    intent.putExtra("charging_station_for_overview", chargingStation);
                    context.startActivity(intent);
                }
                return Unit.INSTANCE;
            default:
                ChargingStationDetailsViewModel chargingStationDetailsViewModel = this.viewModel;
                // chargingStation is read again for each coordinate. Each of latitude and longitude
                // stays null when the station or its location is missing, and openRouteToStation
                // then receives null.
                ChargingStation station = chargingStationDetailsViewModel.chargingStation;
                Double longitude = null;
                GeoLocation location;
                Double latitude;
                if (station != null && (location = station.location) != null) {
                    latitude = location.latitude;
                } else {
                    latitude = null;
                }
                ChargingStation chargingStation2 = chargingStationDetailsViewModel.chargingStation;
                if (chargingStation2 != null) {
                    GeoLocation location2 = chargingStation2.location;
                    if (location2 != null) {
                        longitude = location2.longitude;
                    }
                }
                ChargingScreensKt.openRouteToStation(this.context, latitude, longitude);
                return Unit.INSTANCE;
        }
    }

    /**
     * Argument order (viewModel, context) selects variant 0; (context, viewModel) selects variant
     * 1.
     */
    public ChargingStationAction(ChargingStationDetailsViewModel viewModel, Context context) {
        this.variant = 0;
        this.viewModel = viewModel;
        this.context = context;
    }

    public ChargingStationAction(Context context, ChargingStationDetailsViewModel viewModel) {
        this.variant = 1;
        this.context = context;
        this.viewModel = viewModel;
    }
}
