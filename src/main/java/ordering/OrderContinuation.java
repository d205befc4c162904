/*
 * Resume state for TerminationRepository.fetchTermination. It stores the resumed value in result
 * and keeps the step in label. invokeSuspend re-enters fetchTermination with null and this object.
 */
package ordering;

public final class OrderContinuation extends j50.c_2 {
    public Object result;
    public int label;
    public final TerminationRepository repository;

    public OrderContinuation(TerminationRepository repository, j50.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchTermination(null, this);
    }
}
