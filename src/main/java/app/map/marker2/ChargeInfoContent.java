/*
 * Renders a charging-location pin for one marker when invoked with two arguments, choosing between
 * two pin calls by the label fixed at construction. The scale is read from the value holder on
 * each invocation, not at construction, so a later change to that holder shows up on the next
 * call. Both branches use the same flag test and call R when O rejects the call.
 */
package app.map.marker2;

import app.charging.ChargingLocationMarker;

import app.charging6.ChargingScreensKt;

import app.charging7.ChargingMode;

import app.pin.PeriodMapper;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.coroutines2.z2_2;

import predicate.util.o_2;

public final class ChargeInfoContent implements r50.d_2 {

    public final int label;
    public final ChargingLocationMarker marker;
    public final z2_2 value;
    public final ChargingMode mode;

    public ChargeInfoContent(ChargingLocationMarker marker, z2_2 value, ChargingMode mode, int label) {
        this.value  = value;
        this.marker = marker;
        this.mode = mode;
        this.label = label;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int label = this.label;
        n_2 composer = (n_2) o1;
        int changed = (Integer) o2;
        // Label 0 calls ChargingLocationPin with a null first argument; any other label calls
        // ScaledChargingPin with o_2.a and the extra arguments 6 and 0.
        switch (label) {
            case 0: {
                // Example: changed 2 gives shouldRun false and force 0; changed 3 gives shouldRun
                // true and force 1.
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(force, shouldRun)) {
                    float scale = ((Number) this.value.getValue()).floatValue();
                    ChargingLocationMarker marker = this.marker;
                    ChargingScreensKt.ChargingLocationPin(null, scale, marker.availability, marker.maxPowerInKw, marker.chargingPrice, marker.isEnbwLike, this.mode, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
            default: {
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(force, shouldRun)) {
                    float scale = ((Number) this.value.getValue()).floatValue();
                    ChargingLocationMarker marker = this.marker;
                    PeriodMapper.ScaledChargingPin(o_2.a, scale, marker.availability, marker.maxPowerInKw, marker.chargingPrice, marker.isEnbwLike, this.mode, composerImpl, 6, 0);
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
        }
    }
}
