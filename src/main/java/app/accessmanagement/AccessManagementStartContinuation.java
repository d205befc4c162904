/*
 * Holds the suspended state of AccessManagementActivity.resolveAccessState, with an extra slot for
 * a RequirementsState: invokeSuspend saves the resumed value, marks label and re-enters
 * resolveAccessState through its static form with this continuation.
 */
package app.accessmanagement;

import app.navigation.RequirementsState;

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity;

import j50.ContinuationImpl;

public final class AccessManagementStartContinuation extends ContinuationImpl {
    public RequirementsState viewModel;
    public Object result;
    public int label;
    public final AccessManagementActivity this$0;

    public AccessManagementStartContinuation(AccessManagementActivity accessManagementActivity, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = accessManagementActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells the re-entered call that this is a resumption of an existing
        // continuation.
        this.label |= Integer.MIN_VALUE;
        // Passes null for the other two arguments and this continuation as the last one.
        return AccessManagementActivity.resolveAccessState(this.this$0, null, null, this);
    }
}
