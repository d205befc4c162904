package app.coroutines2;

/**
 * Pairs an observer with an int index. Both are fixed at construction.
 */
public class ObserverEntry {
    public final RememberObserver observer;
    public final int index;

    public ObserverEntry(RememberObserver rememberObserver, int i) {
        super();

        this.observer = rememberObserver;
        this.index = i;
    }
}
