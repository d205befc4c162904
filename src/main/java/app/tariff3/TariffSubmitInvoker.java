/*
 * Function2 that renders through SetUtils.updateUiState with a captured UiState and nine callbacks
 * (seven Function0 and two Function1), plus the Composer from its first argument. All three
 * $r8$classId branches (0, 1 and the rest) make the same call and return Unit.
 */
package app.tariff3;

import androidx.compose.runtime.Composer;
import app.charging3.SetUtils;
import app.uistate.UiState;
import app.coroutines2.t_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TariffSubmitInvoker implements Function2 {
    public final int $r8$classId;
    public final UiState f$0;
    public final Function0 f$1;
    public final Function0 f$10;
    public final Function0 f$11;
    public final Function0 f$2;
    public final Function0 f$3;
    public final Function0 f$6;
    public final Function1 f$7;
    public final Function1 f$8;
    public final Function0 f$9;

    /**
     * Fields are numbered out of argument order: the third argument goes to f$7, the fifth to f$6
     * and the seventh to f$10. updateUiState still receives them in exactly the constructor's
     * argument order, so argument k here becomes argument k there. Keep both in step when adding
     * or moving one.
     */
    public TariffSubmitInvoker(UiState uiState, Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function1 function12, Function0 function06, Function0 function07, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = uiState;
        this.f$1 = function0;
        this.f$7 = function1;
        this.f$2 = function02;
        this.f$6 = function03;
        this.f$3 = function04;
        this.f$10 = function05;
        this.f$8 = function12;
        this.f$9 = function06;
        this.f$11 = function07;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument is cast to Integer but not used. Unlike the other invokers
                // here, the value passed to t_2.D is 100663297 rather than 1.
                int iUpdateChangedFlags = t_2.D(100663297);
                SetUtils.updateUiState(this.f$0, this.f$1, this.f$7, this.f$2, this.f$6, this.f$3, this.f$10, this.f$8, this.f$9, this.f$11, composer, iUpdateChangedFlags);
                break;
            // Makes the same call as case 0.
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = t_2.D(100663297);
                SetUtils.updateUiState(this.f$0, this.f$1, this.f$7, this.f$2, this.f$6, this.f$3, this.f$10, this.f$8, this.f$9, this.f$11, composer2, iUpdateChangedFlags2);
                break;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = t_2.D(100663297);
                SetUtils.updateUiState(this.f$0, this.f$1, this.f$7, this.f$2, this.f$6, this.f$3, this.f$10, this.f$8, this.f$9, this.f$11, composer3, iUpdateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
