/*
 * Suspension state for NavigationEventCollector.handleEvent. It stores the resumed result and a
 * label, and on resumption calls handleEvent again with a null first argument and itself as the
 * continuation.
 */
package app.navigation.menu;

import com.bravara.lib.mobile_ui.main.navigation.NavigationEventCollector;

import h50.Continuation;

import j50.ContinuationImpl;

public final class NavigationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final /* synthetic */ NavigationEventCollector this$0;

    public NavigationContinuation(NavigationEventCollector navigationEventCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = navigationEventCollector;
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is ORed in and the lower bits are kept, so label 1 becomes
        // Integer.MIN_VALUE | 1. handleEvent receives this same object and therefore sees both the
        // result and the flagged label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleEvent(null, this);
    }
}
