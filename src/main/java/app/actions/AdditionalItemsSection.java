/*
 * A two-argument function that, given a composer and an int of change flags, lays out a vertical
 * group of switch rows for the charge-map filter's additional items: opening hours, only
 * available, handicapped accessible and, when showFavorite is true, favorite. Each row takes its
 * state and its change callback from the fields set by the constructor, so this object carries no
 * logic of its own beyond choosing which rows appear. When O returns false no rows are built and R
 * is called instead. Both paths return Unit.INSTANCE.
 */
package app.actions;

import app.ui.dialogs.DialogScreens;
import app.ui.helpers.ScreenComposables;

import com.bravara.ev.R;

import app.coroutines2.p1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdditionalItemsSection implements Function2 {
    /**
     * Each boolean field is the switch state shown in one row, and the Function0 declared right
     * after it is the callback handed to that same row; invoke passes both through unchanged.
     */
    public final boolean openingHours;
    public final Function0 openingHoursChange;
    public final boolean onlyAvailable;
    public final Function0 onlyAvailableChange;
    public final boolean handicappedAccessible;
    public final Function0 handicappedAccessibleChange;
    /**
     * showFavorite only decides whether the fourth row is emitted; favorite and favoriteChange are
     * read only when it is true.
     */
    public final boolean showFavorite;
    public final boolean favorite;
    public final Function0 favoriteChange;

    public AdditionalItemsSection(boolean openingHours, Function0 openingHoursChange, boolean onlyAvailable, Function0 onlyAvailableChange, boolean handicappedAccessible, Function0 handicappedAccessibleChange, boolean showFavorite, boolean favorite, Function0 favoriteChange) {
        this.openingHours = openingHours;
        this.openingHoursChange = openingHoursChange;
        this.onlyAvailable = onlyAvailable;
        this.onlyAvailableChange = onlyAvailableChange;
        this.handicappedAccessible = handicappedAccessible;
        this.handicappedAccessibleChange = handicappedAccessibleChange;
        this.showFavorite = showFavorite;
        this.favorite = favorite;
        this.favoriteChange = favoriteChange;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        d3.n_2 composer = (d3.n_2) composerValue;
        int changed = (Integer) changedValue;
        // shouldRun is false only when the low two bits of changed equal 2: changed 2 or 6 gives
        // false, while 0, 1 or 3 give true. skipFlag is bit 0. Both go to O, whose result picks
        // between building the rows and calling R.
        boolean shouldRun = (changed & 3) != 2;
        int skipFlag = changed & 1;
        d3.s_2 composerImpl = (d3.s_2) composer;
        if (composerImpl.O(skipFlag, shouldRun)) {
            // The column policy, the hash of T, the local map from l and the materialized modifier
            // are all computed before c0, then handed to the d3.t_2 calls below.
            // ScreenContentLambda cases 13 and default use the same sequence.
            z1.x_2 columnPolicy = z1.w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.T);
            p1_2 localMap = composerImpl.l();
            s3.r_2 materializedModifier = s3.a_2.c(composerImpl, s3.o_2.a);
            s4.f_2 nodeFactory = s4.g_2.b;
            composerImpl.c0();
            // Exactly one of k with nodeFactory or m0 runs, chosen by S, before the five d3.t_2
            // calls attach the values computed above.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.m0();
            }
            d3.t_2.z(composerImpl, columnPolicy, s4.g_2.f);
            d3.t_2.z(composerImpl, localMap, s4.g_2.e);
            d3.t_2.p(composerImpl, keyHash, s4.g_2.g);
            d3.t_2.v(composerImpl, s4.g_2.h);
            d3.t_2.z(composerImpl, materializedModifier, s4.g_2.d);
            // Each row receives null first, a localized label, a fixed dotted key string, its
            // state, its callback and 384 as the final int. The rows appear in this order from top
            // to bottom.
            ScreenComposables.SwitchRow(null, DialogScreens.getStringResource(composerImpl, R.string.charge_map_filter_section_additional_item_opening_hours),
                    "charge_map.filter.section.additional.item.opening_hours", this.openingHours, this.openingHoursChange, composerImpl, 384);
            ScreenComposables.SwitchRow(null, DialogScreens.getStringResource(composerImpl, R.string.charge_map_filter_section_additional_item_only_available),
                    "charge_map.filter.section.additional.item.only_available", this.onlyAvailable, this.onlyAvailableChange, composerImpl, 384);
            ScreenComposables.SwitchRow(null, DialogScreens.getStringResource(composerImpl, R.string.charge_map_filter_section_additional_item_handicapped_accessible),
                    "charge_map.filter.section.additional.item.handicapped_accessible", this.handicappedAccessible, this.handicappedAccessibleChange, composerImpl, 384);
            // Both branches call Y with their own int key and then p(false), so the favorite row
            // is wrapped in its own group when shown, and an empty group is opened and closed when
            // it is not.
            if (this.showFavorite) {
                composerImpl.Y(-215741530);
                ScreenComposables.SwitchRow(null, DialogScreens.getStringResource(composerImpl, R.string.charge_map_filter_section_additional_item_favorite),
                        "charge_map.filter.section.additional.item.favorite", this.favorite, this.favoriteChange, composerImpl, 384);
                composerImpl.p(false);
            } else {
                composerImpl.Y(-215416278);
                composerImpl.p(false);
            }
            // p(true) runs after the last row and only on the path where O returned true.
            composerImpl.p(true);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
