/*
 * Resumption frame for PermissionSync.syncPermission, holding state and the last result between
 * suspensions.
 */
package app.connection;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncPermissionContinuation extends ContinuationImpl {

    public final PermissionSync owner;
    public int state;
    public int stage;
    public Object result;

    public SyncPermissionContinuation(PermissionSync permissionSync, ContinuationImpl continuationimpl)
    {
        super(continuationimpl);
        owner = permissionSync;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // The sign bit flags a resume, e.g. state 1 becomes 0x80000001.
        state = state | 0x80000000;
        return owner.syncPermission(this);
    }
}
