/*
 * Holds every argument of one AppHelpers.TitledCard call so the call can be replayed later as a
 * two-argument function taking a Composer and an Integer. invoke forwards the stored fields
 * unchanged and returns Unit. The change flags are the one exception: they are passed through
 * RecomposeFlags.updateChangedFlags first.
 */
package app.ui.lambdas;

import app.coroutines2.Composer;
import app.coroutines2.RecomposeFlags;

import app.navstate.TextStyle;

import app.util.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import predicate.util.Modifier2;

public final class ChargingStationLambda implements Function2 {

    public final String title;
    public final Boolean isCluster;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final boolean endGap;
    public final Modifier2 modifier;
    public final TextStyle textStyle;
    public final String subtitle;
    public final int spacing;
    public final int changedFlags;
    public final int defaults;
    public final long backgroundColor;
    public final long titleColor;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        // Bit 1 is forced on before the flags are updated, so changedFlags 4 becomes 5 and 5 stays
        // 5. The Integer argument is unboxed just above, but its value is not used.
        int changed = RecomposeFlags.updateChangedFlags(this.changedFlags | 1);
        AppHelpers.TitledCard(this.modifier, this.backgroundColor, this.title, this.titleColor, this.textStyle, this.subtitle, this.endGap, this.isCluster, this.leadingContent, this.spacing, this.trailingContent, composer, changed, this.defaults);
        return Unit.INSTANCE;
    }

    /**
     * Arguments arrive in the order TitledCard takes them, which differs from the field
     * declaration order above. defaults is handed to TitledCard as is.
     */
    public ChargingStationLambda(Modifier2 modifier, long backgroundColor, String title, long titleColor, TextStyle textStyle, String subtitle, boolean endGap, Boolean isCluster, Function2 leadingContent, int spacing, Function2 trailingContent, int changedFlags, int defaults) {
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.title = title;
        this.titleColor = titleColor;
        this.textStyle = textStyle;
        this.subtitle = subtitle;
        this.endGap = endGap;
        this.isCluster = isCluster;
        this.leadingContent = leadingContent;
        this.spacing = spacing;
        this.trailingContent = trailingContent;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }
}
