/*
 * Draws a charging pin for one marker, picking the call from the isCompact flag and the label
 * fixed at construction. When isCompact is true, both labels draw the same ScaledChargingPin with
 * scale 0f. Otherwise label 0 draws OptInUiUtils.chargingPin from availability alone, and any
 * other label draws CompactPinUtils.compactChargingPin from availability and isEnbwLike. Every
 * invocation returns f0_2.a.
 */
package app.map.marker2;

import app.automation.model.CompactPinUtils;
import app.automation.model.OptInUiUtils;

import app.charging.ChargingLocationMarker;

import app.charging7.ChargingMode;

import app.pin.PeriodMapper;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.s_2;

public final class ChargeRow implements r50.d_2 {

    public final ChargingLocationMarker marker;
    public final boolean isCompact;
    public final ChargingMode mode;
    public final int label;
    public ChargeRow(ChargingLocationMarker marker, boolean isCompact, ChargingMode mode, int label) {
        this.marker = marker;
        this.isCompact = isCompact;
        this.mode = mode;
        this.label = label;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.label) {
            case 0: {
                n_2 composer = (n_2) o1;
                int changed = (Integer) o2;
                // Only the two low bits of changed decide shouldRun, which is false just when they
                // equal 2. For example, changed 6 gives 6 & 3 = 2, so R is called instead of
                // drawing.
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(force, shouldRun)) {
                    ChargingLocationMarker marker = this.marker;
                    if (this.isCompact) {
                        // Each branch opens with Y and its own integer and closes with p(false);
                        // keep every Y paired with a p(false) in the same branch when adding or
                        // moving calls.
                        composerImpl.Y(296457963);
                        // The trailing 0 and 3 pass straight through as the last two arguments,
                        // and scale stays 0f whatever the marker holds.
                        PeriodMapper.ScaledChargingPin(null, 0f, marker.availability, marker.maxPowerInKw, marker.chargingPrice, marker.isEnbwLike, this.mode, composerImpl, 0, 3);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(296785261);
                        OptInUiUtils.chargingPin(marker.availability, composerImpl, 0);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
            default: {
                n_2 composer = (n_2) o1;
                int changed = (Integer) o2;
                boolean shouldRun = (changed & 3) != 2;
                int force = changed & 1;
                s_2 composerImpl = (s_2) composer;
                if (composerImpl.O(force, shouldRun)) {
                    ChargingLocationMarker marker = this.marker;
                    if (this.isCompact) {
                        composerImpl.Y(491752059);
                        PeriodMapper.ScaledChargingPin(null, 0f, marker.availability, marker.maxPowerInKw, marker.chargingPrice, marker.isEnbwLike, this.mode, composerImpl, 0, 3);
                        composerImpl.p(false);
                    } else {
                        composerImpl.Y(492080132);
                        CompactPinUtils.compactChargingPin(marker.availability, marker.isEnbwLike, composerImpl, 0);
                        composerImpl.p(false);
                    }
                } else {
                    composerImpl.R();
                }
                return f0_2.a;
            }
        }
    }

}
