/*
 * Function2 that renders one of two composables with three captured Function0 callbacks, taking
 * the Composer from its first argument. $r8$classId picks the screen: 0 gives
 * TariffCancellationAntichurnScreen, and any other value gives ChargeMapTipsSheet.
 */
package app.tariff3;

import androidx.compose.runtime.Composer;
import app.ui11.ComposeScreens;
import app.util.AppHelpers2;
import app.coroutines2.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchedTariffInvoker implements Function2 {
    public final int $r8$classId;
    public final Function0 f$0;
    public final Function0 f$1;
    public final Function0 f$2;

    /**
     * Only the last int is stored, as $r8$classId. f$0 to f$2 keep the order of the first three
     * arguments and are passed on in that order.
     */
    public SwitchedTariffInvoker(Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = function0;
        this.f$1 = function02;
        this.f$2 = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument must be an Integer or the cast throws ClassCastException,
                // but its value is not used. The last argument comes from t_2.D(1).
                int iUpdateChangedFlags = t_2.D(1);
                AppHelpers2.TariffCancellationAntichurnScreen(this.f$0, this.f$1, this.f$2, composer, iUpdateChangedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = t_2.D(1);
                ComposeScreens.ChargeMapTipsSheet(this.f$0, this.f$1, this.f$2, composer2, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
