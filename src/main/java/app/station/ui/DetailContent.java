/*
 * Holds the arguments of one ChargingStationUiKt.ChargingStationDetailsContent call and repeats
 * that call on each invoke, with the first argument as composer and the second unused. The tags
 * and details lists are kept by reference, so changes made to them after construction show in the
 * next call.
 */
package app.station.ui;

import android.text.SpannableString;

import app.chargingstation.ui.ChargingStationUiKt;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import java.util.List;

import predicate.util.r_2;

public final class DetailContent implements r50.d_2 {
    public final r_2 state;
    public final boolean enabled;
    public final String title;
    public final SpannableString subtitle;
    public final String description;
    public final String footer;
    public final String actionText;
    public final List tags;
    public final boolean expanded;
    public final List details;
    public final int flags;

    public DetailContent(r_2 state, boolean enabled, String title, SpannableString sub, String description, String footer, String actionText, List tags, boolean  expanded, List details, int keyValuePair) {
        super();
        this.state = state;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = sub;
        this.description = description;
        this.footer = footer;
        this.actionText = actionText;
        this.tags = tags;
        this.expanded = expanded;
        this.details = details;
        // The constructor's last parameter ends up in flags, which invoke ORs with 1 and passes
        // through t_2.D as the call's flag argument, so flags 0 becomes 1 before that call.
        this.flags = keyValuePair;
    }

    @Override
    public Object invoke(Object o1, Object o2) {
        n_2 composer = (n_2) o1;
        int $changed = t_2.D(flags | 1);
        ChargingStationUiKt.ChargingStationDetailsContent(this.state, this.enabled, this.title, this.subtitle, this.description, this.footer, this.actionText, this.tags, this.expanded, this.details, composer, $changed);
        return f0_2.a;
    }
}
