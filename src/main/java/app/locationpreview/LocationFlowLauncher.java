/*
 * A two-argument function that calls locationPreviewContent when $r8$classId is 0 and
 * recommendationContent otherwise. It passes the captured callbacks and modifier in the reverse of
 * the order they were captured.
 */
package app.locationpreview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.coroutines2.Composer;
import app.coroutines2.DataBinder;

import app.preview.LocationPreviewScreens;

import app.sellator.recommendation.RecommendationComposablesKt;

import predicate.util.Modifier2;

public final class LocationFlowLauncher implements Function2 {
    public final int $r8$classId;
    public final Function0 onDismiss;
    public final Modifier2 onResult;
    public final Function1 recommendedByPriceListState;
    public final int state;

    public LocationFlowLauncher(Modifier2 modifier2, Function1 function1, Function0 function0, int i, int i2) {
        // The last constructor argument becomes $r8$classId, and i is kept in state as the flag
        // value.
        this.$r8$classId = i2;
        this.onResult = modifier2;
        this.recommendedByPriceListState = function1;
        this.onDismiss = function0;
        this.state = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                // The flags are state ORed with 1, so 0 becomes 1 and 2 becomes 3; the result goes
                // through updateChangedFlags and is passed ahead of the composer.
                LocationPreviewScreens.locationPreviewContent(DataBinder.updateChangedFlags(this.state | 1), composer, this.recommendedByPriceListState, this.onDismiss, this.onResult);
                return Unit.INSTANCE;
            default:
                RecommendationComposablesKt.recommendationContent(DataBinder.updateChangedFlags(this.state | 1), composer, this.recommendedByPriceListState, this.onDismiss, this.onResult);
                return Unit.INSTANCE;
        }
    }
}
