/*
 * A c_2 continuation that stores the value it resumes with and re-enters
 * ProfileMapper.fetchProfiles with itself.
 */
package app.profile2;

import j50.c_2;

public final class SuspendResultCapture extends c_2 {
    public Object result;
    public int resultState;
    public final ProfileMapper suspendFunction;

    public SuspendResultCapture(ProfileMapper profileMapper, c_2 continuation) {
        super(continuation);
        this.suspendFunction = profileMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of resultState before the call, so fetchProfiles gets this object with
        // both result and the marked state.
        this.resultState |= Integer.MIN_VALUE;
        return this.suspendFunction.fetchProfiles(this);
    }
}
