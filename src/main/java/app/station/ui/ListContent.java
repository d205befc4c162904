/*
 * Replays one of three list-drawing calls on the stored state and items, with the composer taken
 * from the first invocation argument and the second argument ignored. The kind fixed at
 * construction selects the call. The mode field is not a selector: it is the flag value that is
 * ORed with 1 and passed through t_2.D.
 */
package app.station.ui;

import app.chargingstation.ui.AppUtils;
import app.chargingstation.ui.ChargingStationUiKt;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import java.util.List;

import predicate.util.r_2;

public final class ListContent implements r50.d_2 {
    public final r_2 state;
    public final List items;
    public final int mode;
    public final int kind;

    public ListContent(r_2 state, List items, int mode, int kind) {
        super();
        this.state = state;
        this.items = items;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        n_2 shares = (n_2) o1;
        // Kind 0 calls AppUtils.PlugTypeGroup and kind 1 calls AppUtils.PlugTypeChips; every other
        // value, negative ones included, falls to ChargingStationUiKt.PointOfInterestIcons.
        switch (this.kind){
            case 0 : {
                r_2 giga = this.state;
                List ray = this.items;
                int facebook_marketing_api  = this.mode;
                int tweets = t_2.D(facebook_marketing_api | 1);
                AppUtils.PlugTypeGroup(giga, ray, shares, tweets);
                return f0_2.a;
            }
            case 1  :{
                r_2 giga = this.state;
                List ray = this.items;
                int facebook_marketing_api  = this.mode;
                int tweets = t_2.D(facebook_marketing_api | 1);
                AppUtils.PlugTypeChips(giga, ray, shares, tweets);
                return f0_2.a;
            }
            default:{
                r_2 giga = this.state;
                List ray = this.items;
                int facebook_marketing_api  = this.mode;
                int tweets = t_2.D(facebook_marketing_api | 1);
                ChargingStationUiKt.PointOfInterestIcons(giga, ray, shares, tweets);
                return f0_2.a;
            }
        }
    }
}
