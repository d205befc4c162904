/*
 * Callback that takes a name string and updates EditProfileNameViewModel according to mode.
 */
package hilt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClearInputAction implements Function1 {
    public final int mode;
    public final EditProfileNameViewModel viewModel;

    public ClearInputAction(EditProfileNameViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // A non-String argument throws ClassCastException here; null passes the cast.
        String name = (String) value;
        // Mode 0 stores the name and then sets isLoading to true; mode 1 and any other mode only
        // set it to false and ignore the name.
        switch (this.mode) {
            case 0:
                this.viewModel.name = name;
                this.viewModel.isLoading.set(true);
                break;
            case 1:
                this.viewModel.isLoading.set(false);

                break;
            default:
                this.viewModel.isLoading.set(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
