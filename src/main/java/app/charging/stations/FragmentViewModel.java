/*
 * Pairs a FragmentActivity, handed to the ContextHolder base, with a click action exposed as the
 * public onClick no-argument function.
 */
package app.charging.stations;

import androidx.fragment.app.FragmentActivity;

import app.base.ContextHolder;
import kotlin.jvm.functions.Function0;

public final class FragmentViewModel extends ContextHolder {
    public final Function0<?> onClick;

    public FragmentViewModel(FragmentActivity handler, Function0<?> actionFunctionReference) {
        super(handler);
        this.onClick = actionFunctionReference;
    }
}
