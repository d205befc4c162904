package app.tariff3;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clears a boolean state and runs a callback. Ids 0 to 2 clear the flag first; any other id calls
 * back first.
 */
public final class ResetStateAction implements Function0 {
    public final int $r8$classId;
    public final MutableState f$0;
    public final Function0 f$1;

    /**
     * This constructor fixes the id at 0, so the flag is cleared before the callback runs.
     */
    public ResetStateAction(MutableState state, Function0 function0) {
        this.$r8$classId = 0;
        this.f$0 = state;
        this.f$1 = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.setValue(Boolean.FALSE);
                this.f$1.invoke();
                break;
            case 1:
                this.f$0.setValue(Boolean.FALSE);
                this.f$1.invoke();
                break;
            case 2:
                this.f$0.setValue(Boolean.FALSE);
                this.f$1.invoke();
                break;
            default:
                // Runs the callback before clearing the flag
                this.f$1.invoke();
                // Reached only if f$1 returns normally; an exception leaves the flag unchanged.
                this.f$0.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Parameters here are callback then state, the opposite order to the other constructor.
     */
    public ResetStateAction(Function0 function0, MutableState state, int i) {
        this.$r8$classId = i;
        this.f$1 = function0;
        this.f$0 = state;
    }
}
