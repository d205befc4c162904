/*
 * Captures the arguments of one PeriodMapper.ScaledChargingPin call and replays them when invoked,
 * taking the composer from the first argument and ignoring the second. The boxed maxPowerInKw and
 * chargingPrice are forwarded as stored, so a null stays null.
 */
package app.map.marker2;

import app.charging.IxvaVelSummary;

import app.charging7.ChargingMode;

import app.pin.PeriodMapper;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import predicate.util.r_2;

public final class PriceContent implements r50.d_2 {
    public final r_2 modifier;
    public final float scale;
    public final IxvaVelSummary summary;
    public final Float maxPowerInKw;
    public final Float chargingPrice;
    public final boolean isEnbwLike;
    public final ChargingMode mode;
    public final int changed;
    public final int $default;

    public PriceContent(r_2 modifier, float scale, IxvaVelSummary summary, Float maxPowerInKw, Float chargingPrice, boolean isEnbwLike, ChargingMode mode, int changed,int $default) {
        super();
        this.modifier = modifier;
        this.scale = scale;
        this.summary = summary;
        this.maxPowerInKw = maxPowerInKw;
        this.chargingPrice = chargingPrice;
        this.isEnbwLike = isEnbwLike;
        this.mode = mode;
        this.changed = changed;
        this.$default = $default;

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        n_2 $composer = (n_2)p1;
        // Setting bit 0 before t_2.D turns stored flags 4 into 5 and leaves 5 as 5; $default is
        // forwarded without change.
        int $changed = t_2.D(this.changed | 1);
        PeriodMapper.ScaledChargingPin(this.modifier, this.scale, this.summary, this.maxPowerInKw, this.chargingPrice, this.isEnbwLike, this.mode, $composer, $changed, this.$default);
        return f0_2.a;
    }
}
