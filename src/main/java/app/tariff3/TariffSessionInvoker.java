/*
 * Function2 that renders AppUiUtils.PriceReductionCard for a captured TariffProvider and r_2
 * value, taking the Composer from its first argument. Both values of $r8$classId make the same
 * call, and it returns Unit.
 */
package app.tariff3;

import androidx.compose.runtime.Composer;
import app.tariff2.TariffProvider;
import app.ui7.AppUiUtils;
import app.coroutines2.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import predicate.util.r_2;

public final class TariffSessionInvoker implements Function2 {
    public final int $r8$classId;
    public final TariffProvider f$0;
    public final r_2 f$1;

    /**
     * The last int becomes $r8$classId. f$0 and f$1 are passed on in constructor order.
     */
    public TariffSessionInvoker(TariffProvider tariffProvider, r_2 modifier, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = tariffProvider;
        this.f$1 = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument must be an Integer, but its value is not used. The flags
                // come from t_2.D(1).
                int iUpdateChangedFlags = t_2.D(1);
                AppUiUtils.PriceReductionCard(this.f$0, this.f$1, composer, iUpdateChangedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = t_2.D(1);
                AppUiUtils.PriceReductionCard(this.f$0, this.f$1, composer2, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
