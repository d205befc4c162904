/*
 * Keeps the arguments of ChargingStationKt.StatusBanner: two resource ids, a background color
 * long, an icon tint long and the changed flags. When invoked, it issues that call again with the
 * given composer. None of the fields change after construction, so every call draws the same
 * banner. Only the composer differs from one call to the next.
 */
package app.tariff.ui2;

import app.ui.chargingstation.ChargingStationKt;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import r50.d_2;

public final class PaymentContentLambda implements d_2 {
    public final int contentDescriptionRes;
    public final int iconVectorRes;
    public final long backgroundColor;
    public final long iconTintColor;
    public final int changed;

    public PaymentContentLambda(int contentDescriptionRes, int iconVectorRes, long backgroundColor, long iconTintColor, int changed) {
        this.contentDescriptionRes = contentDescriptionRes;
        this.iconVectorRes = iconVectorRes;
        this.backgroundColor = backgroundColor;
        this.iconTintColor = iconTintColor;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        n_2 composerArg = (n_2) composer;
        ((Integer) force).intValue();
        // Forces the lowest bit of the stored flags on before t_2.D, so 4 becomes 5; the second
        // invoke argument is unboxed but otherwise unused.
        int updatedChanged = t_2.D(this.changed | 1);
        ChargingStationKt.StatusBanner(this.contentDescriptionRes, this.iconVectorRes, this.backgroundColor, this.iconTintColor, composerArg, updatedChanged);
        return f0_2.a;
    }
}
