/*
 * A two-argument function that replays one of two composable calls with the arguments it captured,
 * chosen by $r8$classId: 0 calls locationListContent and 1 calls labeledContent. Both constructors
 * store their arguments in the same shared fields, and invoke casts each field back to the type
 * that constructor received.
 */
package app.locationpreview;

import app.ui.ColorScheme2;

import app.coroutines2.Composer;
import app.coroutines2.DataBinder;

import app.navstate.LabelStyle;

import app.preview.LocationPreviewScreens;

import app.util.CollectionUtils;

import app.viewmodel.ViewModelHolder;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import predicate.util.Modifier2;

public final class LocationFlowInvoker implements Function2 {
    public final int $r8$classId;
    public final Object bottomOffsetPx;
    public final int bottomPadding;
    public final Function cardBackground;
    public final Function contentColor;
    public final Function0 contentPadding;
    public final Object iconColor;
    public final Object loadingIconColor;
    public final Object normalIconColor;
    public final int recommendedByDistanceListState;
    public final Object state;
    public final Modifier2 topOffsetPx;

    /**
     * Sets $r8$classId to 0. bottomOffsetPx keeps the LocationListState; state, loadingIconColor
     * and normalIconColor keep Function0 values; iconColor, contentColor and cardBackground keep
     * Function1 values.
     */
    public LocationFlowInvoker(Modifier2 modifier2, LocationListState locationListState, Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function0 function03, Function0 function04, Function1 function13, int i, int i2) {
        this.$r8$classId = 0;
        this.topOffsetPx = modifier2;
        this.bottomOffsetPx = locationListState;
        this.contentPadding = function0;
        this.state = function02;
        this.iconColor = function1;
        this.contentColor = function12;
        this.loadingIconColor = function03;
        this.normalIconColor = function04;
        this.cardBackground = function13;
        this.bottomPadding = i;
        this.recommendedByDistanceListState = i2;
    }

    /**
     * Sets $r8$classId to 1. bottomOffsetPx keeps the String, state the LabelStyle,
     * loadingIconColor a second Modifier2, normalIconColor the ColorScheme2 and iconColor the
     * ViewModelHolder, while contentColor and cardBackground keep Function2 values.
     */
    public LocationFlowInvoker(Modifier2 modifier2, String str, LabelStyle labelStyle, Modifier2 modifier22, ColorScheme2 colorScheme2, ViewModelHolder viewModelHolder, Function0 function0, Function2 function2, Function2 function22, int i, int i2) {
        this.$r8$classId = 1;
        this.topOffsetPx = modifier2;
        this.bottomOffsetPx = str;
        this.state = labelStyle;
        this.loadingIconColor = modifier22;
        this.normalIconColor = colorScheme2;
        this.iconColor = viewModelHolder;
        this.contentPadding = function0;
        this.contentColor = function2;
        this.cardBackground = function22;
        this.bottomPadding = i;
        this.recommendedByDistanceListState = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // bottomPadding is ORed with 1 before updateChangedFlags, so 4 becomes 5 and an
                // odd value stays the same; recommendedByDistanceListState goes through unchanged
                // as the last argument.
                LocationPreviewScreens.locationListContent(this.topOffsetPx, (LocationListState) this.bottomOffsetPx, this.contentPadding, (Function0) this.state, (Function1) this.iconColor, (Function1) this.contentColor, (Function0) this.loadingIconColor, (Function0) this.normalIconColor, (Function1) this.cardBackground, composer, DataBinder.updateChangedFlags(this.bottomPadding | 1), this.recommendedByDistanceListState);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                CollectionUtils.labeledContent(this.topOffsetPx, (String) this.bottomOffsetPx, (LabelStyle) this.state, (Modifier2) this.loadingIconColor, (ColorScheme2) this.normalIconColor, (ViewModelHolder) this.iconColor, this.contentPadding, (Function2) this.contentColor, (Function2) this.cardBackground, composer2, DataBinder.updateChangedFlags(this.bottomPadding | 1), this.recommendedByDistanceListState);
                return Unit.INSTANCE;
        }
    }
}
