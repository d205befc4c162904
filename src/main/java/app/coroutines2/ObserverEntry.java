/*
 * Pairs a remember observer with an int index; both are fixed at construction.
 */
package app.coroutines2;

public class ObserverEntry {
    public final RememberObserver observer;
    public final int index;

    public ObserverEntry(RememberObserver observer, int index) {
        super();

        this.observer = observer;
        this.index = index;
    }
}
