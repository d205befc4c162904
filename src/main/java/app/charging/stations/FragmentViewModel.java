package app.charging.stations;

import androidx.fragment.app.n0_2;

import app.base.ContextHolder;
import app.ui.dispatch.ActionFunctionReference;

/**
 * Binds the given handler as context and keeps the action reference.
 */
public final class FragmentViewModel extends ContextHolder {
    public final ActionFunctionReference repository;

    public FragmentViewModel(n0_2 handler, ActionFunctionReference actionFunctionReference) {
        super(handler);
        this.repository = actionFunctionReference;
    }
}
