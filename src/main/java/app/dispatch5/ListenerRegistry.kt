/*
 * Holds state for one of two unrelated roles chosen by the constructor, with the same fields
 * reused under different meanings. Built from an initial value, it keeps that value in an
 * AtomicReference and maps each listener to a ProductEmitState. It mirrors those states in a
 * copy-on-write set, with all changes guarded by lock. Built from two ItemSnapshots, it compares
 * old and new items at offset-shifted positions, and the casts in the listener methods would fail
 * in that role.
 */
package app.dispatch5

import app.diff.DiffTracker
import app.list.ItemSnapshot
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import predicate.util.Element
import predicate.util.ElementMatcher

// Either an observable value held in an AtomicReference, or a pair of item snapshots compared by isSameItem.
class ListenerRegistry : ColorScheme {
    /**
     * In the listener role, a CopyOnWriteArraySet of ProductEmitState. In the diff role, the
     * DiffTracker.
     */
    @JvmField
    val observers: Any?

    @JvmField
    var lock: Any

    /**
     * Added to both positions in isSameItem. It is 0 in the listener role.
     */
    @JvmField
    var offset: Int

    @JvmField
    var state: Any?

    @JvmField
    var mapping: Any?

    @JvmField
    var isActive: Boolean


    constructor(initialValue: Any?) {
        this.lock = Any()
        this.offset = 0
        this.isActive = false
        this.mapping = HashMap<Any?, Any?>()
        this.observers = CopyOnWriteArraySet<Any?>()
        this.state = AtomicReference(initialValue)
    }

    constructor(
        set: DiffTracker,
        lock2: ElementMatcher,
        offset2: Int,
        newList: ItemSnapshot,
        oldList: ItemSnapshot,
        isOldFallback: Boolean
    ) {
        this.observers = set
        this.lock = lock2
        this.offset = offset2
        this.state = newList
        this.mapping = oldList
        this.isActive = isOldFallback
    }

    /**
     * Re-adding the same listener replaces its registration. The old state is switched inactive
     * and dropped before a fresh one sharing the same AtomicReference is stored.
     */
    public override fun addListener(executor: Executor?, listener: PositionTracker?) {
        val nextState = synchronized(lock) {
            val previousState = (this.mapping as HashMap<Any?, Any?>).remove(listener) as ProductEmitState?
            if (previousState != null) {
                previousState.active.set(false)
                (observers as CopyOnWriteArraySet<Any?>).remove(previousState)
            }

            val newState = ProductEmitState(this.state as AtomicReference<Any?>, executor, listener)
            (this.mapping as HashMap<Any?, Any?>).put(listener, newState)
            (observers as CopyOnWriteArraySet<Any?>).add(newState)
            newState
        }

        // update(0) runs after the lock is released, so the new listener's first delivery happens
        // outside the synchronized block.
        nextState.update(0)
    }

    /**
     * A listener that is unknown or already removed leaves everything unchanged.
     */
    public override fun removeListener(listener: PositionTracker?) {
        synchronized(lock) {
            val previousState = (this.mapping as HashMap<Any?, Any?>).remove(listener) as ProductEmitState?
            if (previousState != null) {
                previousState.active.set(false)
                (observers as CopyOnWriteArraySet<Any?>).remove(previousState)
            }
        }
    }

    /**
     * Example: with offset 2, comparing old position 1 to new position 0 reads old item 3 and new
     * item 2. Two items count as the same when equal, or when both are non-null and of the same
     * class. A null paired with a non-null item counts as different.
     */
    fun isSameItem(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val currentItem = (mapping as ItemSnapshot).items[oldItemPosition + this.offset] as Element?

        val newItem = (state as ItemSnapshot).items[this.offset + newItemPosition] as Element?

        return (currentItem == newItem || (currentItem != null && newItem != null && currentItem.javaClass == newItem.javaClass))
    }
}
