/*
 * Function2 that renders a screen for a captured TariffOrder and two Function0 callbacks, reading
 * the Composer from its first argument. $r8$classId 0 shows ConfirmationDialog, and any other
 * value shows TariffSwitchConsent with the same arguments.
 */
package app.tariff3;

import androidx.compose.runtime.Composer;
import app.screens2.ComposeScreens;
import app.tariff2.TariffOrder;
import app.coroutines2.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TariffOrderInvoker implements Function2 {
    public final int $r8$classId;
    public final TariffOrder f$0;
    public final Function0 f$1;
    public final Function0 f$2;

    /**
     * Only the last int is stored. The order, f$1 and f$2 keep the argument order, which both
     * calls use.
     */
    public TariffOrderInvoker(TariffOrder tariffOrder, Function0 function0, Function0 function02, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = tariffOrder;
        this.f$1 = function0;
        this.f$2 = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument must cast to Integer, but its value is unused. The flags
                // come from t_2.D(1).
                int iUpdateChangedFlags = t_2.D(1);
                ComposeScreens.ConfirmationDialog(this.f$0, this.f$1, this.f$2, composer, iUpdateChangedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = t_2.D(1);
                ComposeScreens.TariffSwitchConsent(this.f$0, this.f$1, this.f$2, composer2, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
