/*
 * Contract for walking and editing a node tree. down and up move the current node, the insert,
 * remove and move methods edit children, and apply runs an operation on the current node.
 */
package app.coroutines2;

import kotlin.jvm.functions.Function2;

public interface NodeApplier {
    void up();

    void down(Object node);

    void insertTopDown(int index, Object instance);

    void insertBottomUp(int index, Object instance);

    void remove(int index, int count);

    Object getCurrent();

    void clear();

    void move(int from, int to, int count);

    default void onEndChanges() {
    }

    default void onBeginChanges() {
    }

    /**
     * The operation receives the current node first and the value second.
     */
    default void apply(Function2 operation, Object value) {
        operation.invoke(this.getCurrent(), value);
    }

    void reuse();
}
