/*
 * Continuation frame for VersionRepository.getVersion with a TaggedHolder slot besides the result.
 * On resume it ORs Integer.MIN_VALUE into flags and re-enters getVersion with three null arguments
 * and this frame.
 */
package app.version4;

import app.misc.TaggedHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VersionContinuation extends ContinuationImpl {

    public TaggedHolder token;
    public Object result;
    public final VersionRepository owner;
    public int flags;

    public VersionContinuation(VersionRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return owner.getVersion(null, null, null, this);
    }
}
