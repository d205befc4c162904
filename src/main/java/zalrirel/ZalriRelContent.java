/*
 * Holds a ZalriRelActivity as a Function2 that a Composer calls with its changed flags. Each call
 * either skips to the end of the group or composes ZalriRelOrderContent for that activity.
 */
package zalrirel;

import androidx.compose.runtime.Composer;

import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The composable content of ZalriRelActivity (kind 0, the only one): the charging card order screen.
 */
public final class ZalriRelContent implements Function2<Composer, Integer, Unit> {
    public final ZalriRelActivity activity;
    public final int kind;

    public ZalriRelContent(ZalriRelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // The group is skipped only when the low two bits of changed equal 2 and the composer
        // reports that it is skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The content always receives 0 as its own changed flags.
            ZalriRelOrderScreenKt.ZalriRelOrderContent(this.activity, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
