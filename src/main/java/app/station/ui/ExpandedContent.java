/*
 * Stores the values for one ComposeUtilsKt.chargingLocationDetails call and makes that call each
 * time invoke runs, taking the composer from the first argument and ignoring the second. The
 * argument order in invoke must match the callee's parameter order exactly. Several parameters
 * share a type (stationTitle, address, price and plugTypes are all String; isEnbw, isBestPrice and
 * expanded are all boolean), so swapping two would still compile.
 */
package app.station.ui;

import android.text.SpannableString;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import java.util.List;

import profile.ComposeUtilsKt;

public final class ExpandedContent implements r50.d_2 {
    public final int id;
    public final boolean isEnbw;
    public final String stationTitle;
    public final SpannableString maxPowerText;
    public final c50.l_2 distance;
    public final String address;
    public final String price;
    public final String plugTypes;
    public final boolean isBestPrice;
    public final List pointOfInterests;
    public final boolean expanded;
    public final List details;
    public final int flags;

    public ExpandedContent(int id, boolean isEnbw, String stationTitle, SpannableString maxPowerText, c50.l_2 distance, String address, String price, String plugTypes, boolean isBestPrice, List pois, boolean expanded, List details, int flags) {
        super();
        this.id = id;
        this.isEnbw = isEnbw;
        this.stationTitle = stationTitle;
        this.maxPowerText = maxPowerText;
        this.distance = distance;
        this.address = address;
        this.price = price;
        this.plugTypes = plugTypes;
        this.isBestPrice = isBestPrice;
        this.pointOfInterests = pois;
        this.expanded = expanded;
        this.details = details;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        n_2 composer = (n_2) o1;
        // Only flags feeds the flag argument: it is ORed with 1, so 8 becomes 9, and then passed
        // through t_2.D.
        final int $changed = t_2.D(flags | 1);
        ComposeUtilsKt.chargingLocationDetails(
                this.id,
                this.isEnbw,
                this.stationTitle,
                this.maxPowerText,
                this.distance,
                this.address,
                this.price,
                this.plugTypes,
                this.isBestPrice,
                this.pointOfInterests,
                this.expanded,
                this.details,
                composer,
                $changed);
        return f0_2.a;
    }
}
