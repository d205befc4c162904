/*
 * Turns a two-argument call into one of two section-container composables, both given the stored
 * modifier and content lambda. The class id fixed at construction picks the container: id 0 gives
 * ChargeMapFilterComposablesKt.FilterSectionContainer, and any other id gives
 * SectionContainerKt.SectionContainer.
 */
package app.camera2;

import app.automation.model.SectionContainerKt;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

import c50.Unit;

import app.coroutines2.Composer;
import app.coroutines2.t_2;

import l3.d_2;

import r50.Function2;

import predicate.util.r_2;

public final class ChargingDeviceAction implements Function2 {
    public final /* synthetic */ d_2 $content;
    public final /* synthetic */ r_2 $modifier;
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ ChargingDeviceAction(r_2 modifier, d_2 composableLambda, int i, int i2) {
        this.$r8$classId = i2;
        this.$modifier = modifier;
        this.$content = composableLambda;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer or the cast throws. Its value is replaced by
        // t_2.D(49) in both branches before either container is called.
        int $changed = ((Number) ((Integer)obj2)).intValue();
        switch ($r8$classId) {
            case 0:
                Composer p = (Composer)obj;
                $changed = t_2.D(49);
                ChargeMapFilterComposablesKt.FilterSectionContainer(this.$modifier, this.$content, p, $changed);
                return Unit.a;
            default:
                Composer p2 = (Composer)obj;
                $changed = t_2.D(49);
                SectionContainerKt.SectionContainer(this.$modifier, this.$content, p2, $changed);
                return Unit.a;
        }
    }
}
