/*
 * Holds the suspended state of AccessManagementActivity.attached: invokeSuspend stores the value
 * it is resumed with, marks label, and calls attached again with this same object so the call can
 * carry on from where it stopped.
 */
package app.accessmanagement;

import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity;

import j50.ContinuationImpl;

public final class AccessManagementCheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AccessManagementActivity this$0;

    public AccessManagementCheckContinuation(AccessManagementActivity accessManagementActivity, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = accessManagementActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so attached can tell that it should
        // reuse this continuation rather than build a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.attached(this);
    }
}
