/*
 * Function2 that renders ScreenComposablesKt.TariffCancelConfirmation from captured values: a
 * String, three booleans, one Function1 and two Function0 callbacks, with the Composer from its
 * first argument. Both $r8$classId branches make the same call and return Unit.
 */
package app.tariff3;

import androidx.compose.runtime.Composer;
import app.screens.ScreenComposablesKt;
import app.coroutines2.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ValidatedActionInvoker implements Function2 {
    public final int $r8$classId;
    public final boolean f$1;
    public final boolean f$2;
    public final boolean f$3;
    public final Function0 f$5;
    public final Function0 f$6;
    public final String f$0;
    public final Function1 f$4;

    /**
     * Only the last int is stored. f$0 to f$6 follow the argument order, which is also the order
     * passed to TariffCancelConfirmation, even though the fields are declared in a different
     * order.
     */
    public ValidatedActionInvoker(String str, boolean z, boolean z2, boolean z3, Function1 function1, Function0 function0, Function0 function02, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = str;
        this.f$1 = z;
        this.f$2 = z2;
        this.f$3 = z3;
        this.f$4 = function1;
        this.f$5 = function0;
        this.f$6 = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument must cast to Integer, but its value is not used. The flags
                // come from t_2.D(1).
                int iUpdateChangedFlags = t_2.D(1);
                ScreenComposablesKt.TariffCancelConfirmation(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer, iUpdateChangedFlags);
                break;
            // Behaves exactly like case 0 for every other $r8$classId.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = t_2.D(1);
                ScreenComposablesKt.TariffCancelConfirmation(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, composer2, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
