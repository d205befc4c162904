/*
 * Function2 that renders through SetUtils.updateUiStateWithCallback, passing a captured UiState, a
 * Function1 and four Function0 callbacks, along with the Composer taken from its first argument.
 * Both values of $r8$classId lead to the same call, and it returns Unit.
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

public final class TariffErrorInvoker implements Function2 {
    public final int $r8$classId;
    public final UiState f$0;
    public final Function1 f$1;
    public final Function0 f$2;
    public final Function0 f$3;
    public final Function0 f$4;
    public final Function0 f$5;

    /**
     * Of the two trailing ints, only the last is kept, as $r8$classId. f$0 to f$5 follow the
     * argument order and are passed on unchanged in that order.
     */
    public TariffErrorInvoker(UiState uiState, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = uiState;
        this.f$1 = function1;
        this.f$2 = function0;
        this.f$3 = function02;
        this.f$4 = function03;
        this.f$5 = function04;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second argument must cast to Integer, but its unboxed value is not used. The
                // flags argument is t_2.D(1).
                int iUpdateChangedFlags = t_2.D(1);
                SetUtils.updateUiStateWithCallback(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer, iUpdateChangedFlags);
                break;
            // Makes the same call as case 0, so every $r8$classId value renders identically.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = t_2.D(1);
                SetUtils.updateUiStateWithCallback(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, composer2, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
