/*
 * Resume state for InboxViewModel.updateList. result holds the value it resumes with and label its
 * progress marker. invokeSuspend re-enters updateList with false, null and this object, so
 * updateList can pick up from where it stopped.
 */
package app.inbox;

public final class TariffContinuation extends j50.c_2 {
    public Object result;
    public int label;
    public final InboxViewModel viewModel;

    public TariffContinuation(InboxViewModel viewModel, j50.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.updateList(false, null, this);
    }
}
