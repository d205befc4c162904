/*
 * Base applier that tracks a current node in a tree with a fixed root. down pushes the current
 * node onto a stack and descends, up pops back to the parent, and clear empties the stack and
 * returns to the root before calling onClear. It also supplies list helpers that subclasses can
 * use to move and remove children.
 */
package app.coroutines2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class TreeApplier implements NodeApplier {
    public static final int $stable = 8;
    private final Object root;
    private final ArrayList stack;
    private Object current;

    public TreeApplier(Object root) {
        super();

        this.root = root;
        this.stack = new ArrayList();
        this.current = root;
    }

    public abstract void onClear();

    @Override
    public final void clear() {
        this.stack.clear();
        this.setCurrent(this.root);
        this.onClear();
    }

    @Override
    public void down(Object node) {
        this.stack.add(this.getCurrent());
        this.setCurrent(node);
    }

    @Override
    public Object getCurrent() {
        return this.current;
    }

    public final Object getRoot() {
        return this.root;
    }

    public final void move(List nodes, int from, int to, int count) {
        // Insert index once the block has been removed. Moving forward shifts later items left by
        // count: from 0, to 5, count 2 inserts at 3, which puts the block just before the item
        // that was at index 5. Moving backward inserts at to.
        int i = from > to ? to : to - count;

        if (count == 1) {
            // A single item moving to a neighbouring slot is swapped in place; other single moves
            // remove the item and reinsert it at i.
            if (from != to+1 && from != to-1) {
                nodes.add(i, nodes.remove(from));
            } else {
                nodes.set(from, nodes.set(to, nodes.get(from)));
            }
        } else {
            List moved = nodes.subList(from, from + count);
            // The block is copied first because clearing the subList view also removes those
            // elements from nodes.
            ArrayList copy = d50.o_2.Y0((Collection)moved);
            moved.clear();
            nodes.addAll(i, copy);
        }
    }

    public final void remove(List nodes, int index, int count) {
        if (count == 1) {
            nodes.remove(index);
        } else {
            nodes.subList(index, index + count).clear();
        }
    }

    public void setCurrent(Object current) {
        this.current = current;
    }

    @Override
    public void up() {
        // Each up must follow a matching down; with an empty stack, remove(-1) throws.
        this.setCurrent(this.stack.remove(this.stack.size() - 1));
    }
}
