/*
 * Suspension frame for AutomationStore.w. It stores the resumed result, a label and two string
 * slots, then resumes by calling the static w again with itself as the continuation argument.
 */
package automation;

import com.urbanairship.automation.engine.AutomationStore;
import coroutines.ContinuationImpl;

public final class AutomationStoreContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AutomationStore store;
    public String scheduleId;
    public String scheduleName;

    public AutomationStoreContinuation(AutomationStore store,
                                       ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set on each resumption, before control goes back to
        // AutomationStore.w.
        label |= 0x80000000;
        return AutomationStore.w(store, null, null, this);
    }
}
