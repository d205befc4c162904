/*
 * Restart lambda that Compose calls with a Composer and an Integer to re-run one of two
 * composables with the captured arguments. The constructor that ran fixes kind. Kind 0 calls
 * CreditCardEntryRoute.Route and kind 1 calls UiHelper.ChargingPriceLabel. Either way invoke
 * returns Unit.
 */
package app.ui3;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.ui.shared.UiHelper;

import c50.Unit;

import compose.CreditCardEntryRoute;

import predicate.util.Modifier2;

import r50.Function2;

public final class ComposeLambdaInvoker implements Function2 {
    // Selects which composable this lambda restarts; set by the constructor used.
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final int changed;

    /**
     * The index argument is not kept, and changed goes to ChargingPriceLabel as its last argument.
     */
    public ComposeLambdaInvoker(Modifier2 target, boolean flag, int index, int changed) {
        kind = 1;
        this.target = target;
        this.flag = flag;
        this.changed = changed;
    }

    public ComposeLambdaInvoker(boolean flag, Function2 target, int changed) {
        kind = 0;
        this.flag = flag;
        this.target = target;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object value, Object composerValue) {
        switch (kind) {
            case 0:
                {
                    Function2 target = (Function2) this.target;
                    Composer composer = (Composer) value;
                    ((Integer) composerValue).getClass();
                    // Bit 0 is ORed into the captured changed value before conversion, so changed
                    // 6 becomes 7.
                    int i = ComposerKt.toChangedFlags(changed | 1);
                    CreditCardEntryRoute.Route(flag, target, composer, i);
                    break;
                }
            default:
                {
                    Modifier2 target = (Modifier2) this.target;
                    Composer composer = (Composer) value;
                    ((Integer) composerValue).getClass();
                    // Here the converted flags come from the constant 1 alone, and changed is
                    // passed separately as the final argument.
                    int i = ComposerKt.toChangedFlags(1);
                    UiHelper.ChargingPriceLabel(target, flag, composer, i, changed);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
