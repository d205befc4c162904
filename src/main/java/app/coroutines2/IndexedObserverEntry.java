package app.coroutines2;

/**
 * Same fields and behaviour as ObserverEntry, under a distinct type.
 */
public final class IndexedObserverEntry extends ObserverEntry {
    public IndexedObserverEntry(RememberObserver observer, int index) {
        super(observer, index);
    }
}
