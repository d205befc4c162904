package app.base;

/**
 * The TimerTaskCallback interface is a functional interface that allows a class to be notified
 * when a timer task has timed out.
 *
 */
public interface TimerTaskCallback {

    /**
     * Will be invoked when a timer task has timed out.
     */
    void onTimeout();
}
