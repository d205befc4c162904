package app.charging.stations;

import androidx.fragment.app.n0_2;

import app.base.ContextHolder;
import kotlin.jvm.functions.Function0;

/**
 * Binds the given handler as context and keeps the action reference.
 */
public final class FragmentViewModel extends ContextHolder {
    public final Function0<?> onClick;

    public FragmentViewModel(n0_2 handler, Function0<?> actionFunctionReference) {
        super(handler);
        this.onClick = actionFunctionReference;
    }
}
