/*
 * Captures every argument of ChargeMapFilterComposablesKt.FilterView plus a changed int, and when
 * invoked with a composer calls FilterView again with those same stored values. The incoming
 * second argument is ignored. The flags come from the stored $$changed with bit 0 set, passed
 * through d3.t_2.D. Returns Unit.INSTANCE.
 */
package app.actions;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterSectionLambda implements Function2 {
    public final s3.r_2 $modifier;
    public final boolean $openingHours;
    public final boolean $onlyAvailable;
    public final boolean $handicappedAccessible;
    public final boolean $favorite;
    public final boolean $showFavorite;
    public final Function0 $openingHoursChange;
    public final Function0 $onlyAvailableChange;
    public final Function0 $handicappedAccessibleChange;
    public final Function0 $favoriteChange;
    /**
     * The flags recorded at construction; invoke always derives its flags from this value and
     * never from changedValue.
     */
    public final int $$changed;

    /**
     * bl through bl4 map in order to openingHours, onlyAvailable, handicappedAccessible and
     * favorite, showFavorite follows them, and function0 through function04 hold the callbacks in
     * the same order as the first four booleans.
     */
    public FilterSectionLambda(s3.r_2 modifier, boolean bl, boolean bl2, boolean bl3, boolean bl4, boolean showFavorite, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int changed) {
        this.$modifier = modifier;
        this.$openingHours = bl;
        this.$onlyAvailable = bl2;
        this.$handicappedAccessible = bl3;
        this.$favorite = bl4;
        this.$showFavorite = showFavorite;
        this.$openingHoursChange = function0;
        this.$onlyAvailableChange = function02;
        this.$handicappedAccessibleChange = function03;
        this.$favoriteChange = function04;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        d3.n_2 composer = (d3.n_2) composerValue;
        // OR-ing with 1 sets bit 0 before D. For example, a stored 6 becomes 7, and a stored 7
        // stays 7.
        int flags = d3.t_2.D(this.$$changed | 1);
        // The argument order must match FilterView exactly: modifier, the four states,
        // showFavorite, the four callbacks, then composer and flags. Reordering the booleans here
        // would silently swap which filter each switch controls.
        ChargeMapFilterComposablesKt.FilterView(this.$modifier, this.$openingHours, this.$onlyAvailable, this.$handicappedAccessible, this.$favorite, this.$showFavorite, this.$openingHoursChange, this.$onlyAvailableChange, this.$handicappedAccessibleChange, this.$favoriteChange, composer, flags);
        return Unit.INSTANCE;
    }
}
