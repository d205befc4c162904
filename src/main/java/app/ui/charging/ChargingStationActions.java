/*
 * Carries out one of two station footer actions, chosen by the kind passed at construction. Kind 0
 * opens map navigation to the station's coordinates, and any other kind opens a share chooser with
 * the station's short address. Both paths first log a user_interaction event whose station_option
 * extra names the action, then log a second event to Adjust, and return the shared unit value.
 */
package app.ui.charging;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import c50.f0_2;

import com.bravara.ev.R;

import app.analytics.AnalyticsProvider;
import app.analytics.TrackingUtils;
import app.chargingstation.ChargingStationFooterUiState;
import app.ui.shared.UiHelper;
import app.ui11.ComposeUiHelpers;

import i.o_2;

import r50.a_2;

public final class ChargingStationActions implements a_2 {
    public final Context context;
    public final int kind;

    public final ChargingStationFooterUiState footerUiState;

    public ChargingStationActions(Context context, ChargingStationFooterUiState footerUiState, int kind) {
        this.kind = kind;
        this.context = context;
        this.footerUiState = footerUiState;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        f0_2 unit = f0_2.a;
        Context context = this.context;
        ChargingStationFooterUiState footerUiState = this.footerUiState;
        switch (kind) {
            case 0:
                // The coordinates are nullable boxed Doubles and go unchanged to
                // openMapNavigation.
                Double lat = footerUiState.lat;
                Double lon = footerUiState.lon;
                Bundle bundle = new Bundle();
                bundle.putString("station_option", "routing");
                TrackingUtils.logEventWithBundle(bundle, "user_interaction");
                TrackingUtils.logEvent("tpko2b", AnalyticsProvider.ADJUST);
                // Navigation needs an activity. If none is found from the context, the events are
                // still logged but nothing opens.
                o_2 activity = ComposeUiHelpers.findActivity(context);
                if (activity != null) {
                    UiHelper.openMapNavigation(lat, lon, activity);
                }
                return unit;
            default:
                String shareText = footerUiState.shortAddress;
                Bundle bundle2 = new Bundle();
                bundle2.putString("station_option", "share");
                TrackingUtils.logEventWithBundle(bundle2, "user_interaction");
                TrackingUtils.logEvent("jhvkcr", AnalyticsProvider.ADJUST);
                // An ACTION_SEND intent of type text/plain carries the short address as
                // EXTRA_TEXT, and it is wrapped in a chooser so the user picks the target app.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.setType("text/plain");
                Resources resources = context.getResources();
                // If Resources is null, the chooser gets a null title instead of the share label
                // string.
                context.startActivity(Intent.createChooser(intent, resources != null ? resources.getString(R.string.charge_map_details_section_actions_share) : null), null);
                return unit;
        }
    }
}
