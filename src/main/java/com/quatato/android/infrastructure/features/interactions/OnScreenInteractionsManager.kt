/*
 * Keeps one process-wide map from each Activity to its OneActivityInteractions. Every MutableMap
 * operation is passed straight to a private HashMap.
 */
package com.quatato.android.infrastructure.features.interactions

import android.app.Activity
import com.quatato.OneActivityInteractions

/**
 * Tracks activities and their on screen interactions.
 */
internal object OnScreenInteractionsManager : MutableMap<Activity, OneActivityInteractions> {
    /**
     * Keys use the Activity's own equals and hashCode. An entry keeps its Activity reference until
     * remove or clear drops it.
     */
    private val delegate = HashMap<Activity, OneActivityInteractions>()

    override fun containsKey(key: Activity): Boolean = delegate.containsKey(key)

    override fun containsValue(value: OneActivityInteractions): Boolean =
        delegate.containsValue(value)

    override fun get(key: Activity): OneActivityInteractions? = delegate.get(key)

    override val size: Int
        get() = delegate.size

    override fun isEmpty(): Boolean = delegate.isEmpty()
    /**
     * entries, keys and values return the HashMap's live views, so removing through them also
     * changes this manager.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<Activity, OneActivityInteractions>>
        get() = delegate.entries
    override val keys: MutableSet<Activity>
        get() = delegate.keys
    override val values: MutableCollection<OneActivityInteractions>
        get() = delegate.values

    override fun clear() {
        delegate.clear()
    }

    /**
     * Putting an Activity that is already tracked replaces its interactions and returns the
     * previous value, otherwise null.
     */
    override fun put(key: Activity, value: OneActivityInteractions): OneActivityInteractions? {
        return delegate.put(key, value)
    }

    override fun putAll(from: Map<out Activity, OneActivityInteractions>) {
        delegate.putAll(from)
    }

    /**
     * Returns null when the Activity was not tracked.
     */
    override fun remove(key: Activity): OneActivityInteractions? {
        return delegate.remove(key)
    }
}
