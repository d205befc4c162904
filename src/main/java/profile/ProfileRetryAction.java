package profile;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileRetryAction implements Function0 {
    public final int mode;
    public final ProfileFragment fragment;

    public ProfileRetryAction(ProfileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Modes 0 and 1 both call dismissProfileDialog; any other mode posts ProfileRunnable to the main
     * looper 300 ms later, holding fragment until then.
     */
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.fragment.dismissProfileDialog();
                break;
            case 1:
                this.fragment.dismissProfileDialog();
                break;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(new ProfileRunnable(this.fragment, 1), 300L);
                break;
        }
        return Unit.INSTANCE;
    }
}
