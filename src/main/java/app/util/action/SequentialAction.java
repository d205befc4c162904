package app.util.action;

import kotlin.Unit;

/**
 * A class that represents a composition of two functions, `first` and `second`.
 * The `SequentialAction` class invokes the `first` function and then invokes the `second` function.
 */
public final class SequentialAction implements kotlin.jvm.functions.Function0 {

    /**
     * The first function to be invoked.
     */
    public final kotlin.jvm.functions.Function0 first;

    /**
     * The second function to be invoked after the first function.
     */
    public final kotlin.jvm.functions.Function0 second;

    /**
     * Selects the branch taken in invoke.
     */
    public final int actionType;

    /**
     * Constructs a `SequentialAction` instance with the given `first` and `second` functions.
     *
     * @param first The first function to be invoked.
     * @param second The second function to be invoked.
     */
    public SequentialAction(kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, int actionType) {
        this.actionType = actionType;
        this.first = first;
        this.second = second;
    }

    /**
     * Invokes the `first` function and then the `second` function.
     *
     * @return The unit value.
     */
    @Override
    public final Object invoke() {
        // For any actionType, first runs before second. If first throws, second is never invoked
        // and nothing is returned.
        switch (actionType) {
            case 0:
                first.invoke();
                second.invoke();
                break;

            default:
                first.invoke();
                second.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
