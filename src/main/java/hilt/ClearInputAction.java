package hilt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClearInputAction implements Function1 {
    public final int mode;
    public final EditProfileNameViewModel state;

    public ClearInputAction(EditProfileNameViewModel editProfileNameViewModel, int dispatchId) {
        this.mode = dispatchId;
        this.state = editProfileNameViewModel;
    }

    /**
     * Mode 0 saves the string as name and sets isLoading true; every other mode only sets
     * isLoading false. Non-String input fails the cast.
     */
    @Override
    public final Object invoke(Object value) {
        String name = (String) value;
        switch (this.mode) {
            case 0:
                this.state.name = name;
                this.state.isLoading.set(true);
                break;
            case 1:
                this.state.isLoading.set(false);

                break;
            default:
                this.state.isLoading.set(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
