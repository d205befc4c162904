/*
 * Calls one of two composable functions with the captured status text, chosen by classId: 0 calls
 * CaptionText and any other value calls ObserveResumeEvent. The second invoke argument is unboxed
 * and otherwise unused, and the stored $$changed value, with its lowest bit set, goes through
 * d3.t_2.D before being passed on.
 */
package zendavo.ui;

import app.charging6.ChargingScreensKt;
import app.settings.SettingsContentKt;

public final class ZendaVoComposableLambda implements r50.d_2 {
    public final int classId;
    public final String $statusText;
    public final int $$changed;

    public ZendaVoComposableLambda(String str, int i, int i6) {
        this.classId = i6;
        this.$statusText = str;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                d3.n_2 composer = (d3.n_2) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags = d3.t_2.D(this.$$changed | 1);
                SettingsContentKt.CaptionText(this.$statusText, composer, iUpdateChangedFlags);
                return c50.f0_2.a;
            default:
                d3.n_2 composer2 = (d3.n_2) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = d3.t_2.D(this.$$changed | 1);
                ChargingScreensKt.ObserveResumeEvent(this.$statusText, composer2, iUpdateChangedFlags2);
                return c50.f0_2.a;
        }
    }
}
