/*
 * Continuation frame for PermissionsRepository.fetchPermissions; it holds a request and the latest
 * result. invokeSuspend stores the result, flags label, and calls fetchPermissions with zero
 * arguments and this frame.
 */
package app.permissions2;

import app.misc.TaggedHolder;

import j50.c_2;

public final class SyncContinuation extends c_2 {
    public final PermissionsRepository service;

    public TaggedHolder request;
    public Object result;
    public int label;

    public SyncContinuation(PermissionsRepository service, c_2 infoPanelContinuation) {
        super(infoPanelContinuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; the lower bits of label are left for fetchPermissions to
        // read.
        this.label |= Integer.MIN_VALUE;
        return service.fetchPermissions(0L, 0L, this);
    }
}
