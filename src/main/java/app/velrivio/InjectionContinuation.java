package app.velrivio;

import j50.c_2;

/**
 * Holds the suspended state of buildVelriVioUrl between resumptions.
 */
public final class InjectionContinuation extends c_2 {
    public final VelriVioFragment fragment;
    public Object result;
    public int resultState;

    public InjectionContinuation(VelriVioFragment velriVioFragment, c_2 continuation) {
        super(continuation);
        this.fragment = velriVioFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so buildVelriVioUrl continues from its saved
        // state.
        this.resultState |= Integer.MIN_VALUE;
        return VelriVioFragment.buildVelriVioUrl(this.fragment, this);
    }
}
