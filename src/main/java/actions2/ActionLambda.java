/*
 * Composable body that renders one of four row or header composables, each given the same route
 * string and host modifier, with the variant fixed at construction by kind; invoke casts its first
 * argument to the Composer and always returns Unit.INSTANCE.
 */
package actions2;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.order.ui.AppUtilsKt;
import app.ui.helpers2.AppHelpers;
import app.ui.shared.UiHelper;

import core.Unit;

import functions.Function2;

import predicate.util.Modifier2;

public final class ActionLambda implements Function2 {
    public final int kind; // 0=RemoveCableInfo, 1=ChargeStatusBanner, 2=ChargePointIdHeader, otherwise NullableTextRow
    public final Modifier2 host;
    public final String route;

    public ActionLambda(Modifier2 host, String route, int selectorId, int kind) {
        this.kind = kind;
        this.host = host;
        this.route = route;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = ((Integer) changedArg).intValue();
        // These flags are shared by the three branches that use them; the ChargeStatusBanner
        // branch builds its own from 7 instead of 1.
        int changedFlags = ComposerKt.changedFlagsFor(1);
        switch (kind) {
            case 0:
                AppUtilsKt.RemoveCableInfoContent(changedFlags, composer, route, host);
                break;
            case 1:
                UiHelper.ChargeStatusBanner(ComposerKt.changedFlagsFor(7), composer, route, host);
                break;
            case 2:
                AppHelpers.ChargePointIdHeader(changedFlags, composer, route, host);
                break;
            // Any kind outside 0 to 2, such as 5 or -1, lands here.
            default:
                AppHelpers.NullableTextRow(changedFlags, composer, route, host);
                break;
        }
        return Unit.INSTANCE;
    }
}
