/*
 * Reconciles a map of pending entries with a freshly supplied data list during merge. Pending keys
 * absent from the data are gathered into the removed set, and data keys are taken out of pending.
 * Staged prepend and append lists are sorted, spliced around the data and cleared. Lane counters
 * in an IntArray accumulate main-axis sizes through computeMaxOffset.
 */
package app.merge

import collection.ObjectMap
import collection.ObjectSet
import com.google.android.gms.internal.icing.a_2
import app.legaldocument.ItemModifier
import java.util.ArrayList
import java.util.Arrays

class EntryMerger {
    /**
     * Entries are keyed by entry key; merge removes every key that is present in the new data.
     */
    val pending: ObjectMap = ObjectMap()
    val removed: ObjectSet = ObjectSet()

    val firstList: ArrayList<MergeEntry> = ArrayList()
    val secondList: ArrayList<MergeEntry> = ArrayList()
    val prependList: ArrayList<MergeEntry> = ArrayList()
    val appendList: ArrayList<MergeEntry> = ArrayList()
    val queue: ArrayList<Any> = ArrayList()
    var currentOrder: CombinedState? = null
    val callback: ItemModifier = MergerModifier(this)

    fun checkItem(index: Int, key: Any?) {
        a_2.s(pending.get(key))
    }

    /**
     * Returns 0 only when the queue is empty.
     */
    fun getFirstOffset(): Long {
        if (queue.size > 0) {
            a_2.s(queue[0])
            throw NullPointerException()
        }
        return 0L
    }

    fun merge(
        forward: Int,
        backward: Int,
        data: ArrayList<MergeEntry>,
        order: CombinedState,
        fillOption: MergeStrategy,
        fillInAdvance: Boolean,
        size: Int,
        skipPreRead: Boolean,
        token0: Int,
        token1: Int,
    ) {
        // The old order is kept for sorting the first and second lists. currentOrder is updated
        // before the empty-pending return, so even that path records the new order.
        val oldOrder = currentOrder
        currentOrder = order

        for (i in 0 until data.size) {
            val item = data[i]

            for (j in 0 until item.partCount()) {
                item.getPart(j)
            }
        }

        val pending = this.pending
        if (pending.isEmpty()) {
            removeAllEntries()
            return
        }

        data.lastOrNull()

        // This is false only when fillInAdvance is false and skipPreRead is true.
        val needContentLength = fillInAdvance || !skipPreRead
        val keys = pending.keys
        val metadata = pending.metadata
        // The last metadata word is not scanned, so a table of three words has groups 0 and 1, and
        // a size below 2 skips the walk.
        val lastGroup = metadata.size - 2
        val removed = this.removed
        // Walk every occupied slot of the table, eight control bytes per group.
        if (lastGroup >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // A group is skipped only when each of its eight bytes has its top bit set and its
                // lowest bit clear; otherwise, bytes below 128 mark the keys to copy.
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every group before the last and 7 for the last, because the
                    // inverted difference is negative only when group equals lastGroup; the
                    // shorter last group then ends the walk.
                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            // The slot index is group times eight plus slot, so group 1, slot 3
                            // reads keys[11].
                            removed.add(keys[(group shl 3) + slot])
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastGroup) {
                    break
                }
                group++
            }
        }


        // Afterwards, removed holds the keys that were pending but are absent from data, and
        // pending keeps only those: pending {A, B, C} with data {A, C} leaves removed {B}.
        for (i in 0 until data.size) {
            val item = data[i]

            removed.remove(item.getKey())

            for (j in 0 until item.partCount()) {
                item.getPart(j)
            }

            val index = pending.remove(item.getKey())
            a_2.s(index)
        }


        // One counter per lane, all starting at zero; computeMaxOffset indexes it by lane.
        val maxValues = IntArray(size)

        // Sorting here uses the order from before this call, and is skipped when no earlier merge
        // set one.
        if (needContentLength && oldOrder != null) {
            if (!firstList.isEmpty()) {
                if (firstList.size > 1) {
                    firstList.sortWith(OrderComparator(oldOrder, 2))
                }

                if (firstList.size > 0) {
                    val startOffset = firstList[0]

                    computeMaxOffset(maxValues, startOffset)

                    val idx = pending.get(startOffset.getKey())!!

                    a_2.s(idx)

                    startOffset.offsetAt(0)
                    throw NullPointerException()
                }

                Arrays.fill(maxValues, 0, size, 0)
            }

            if (!secondList.isEmpty()) {
                if (secondList.size > 1) {
                    secondList.sortWith(OrderComparator(oldOrder, 0))
                }

                if (secondList.size > 0) {
                    val startOffset = secondList[0]

                    computeMaxOffset(maxValues, startOffset)

                    val idx = pending.get(startOffset.getKey())!!

                    a_2.s(idx)

                    startOffset.offsetAt(0)
                    throw NullPointerException()
                }

                Arrays.fill(maxValues, 0, size, 0)
            }
        }


        // Same group walk as above, over the removed set, looking up each leftover key in pending.
        val removedElements = removed.elements
        val removedMetadata = removed.metadata
        val lastRemovedGroup = removedMetadata.size - 2
        if (lastRemovedGroup >= 0) {
            var group = 0
            while (true) {
                var slots = removedMetadata[group]
                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    val slotCount = 8 - ((group - lastRemovedGroup).inv() ushr 31)
                    for (slot in 0 until slotCount) {
                        if ((slots and 0xffL) < 128L) {
                            a_2.s(pending.get(removedElements[(group shl 3) + slot]))
                        }
                        slots = slots shr 8
                    }
                    if (slotCount != 8) {
                        break
                    }
                }
                if (group == lastRemovedGroup) {
                    break
                }
                group++
            }
        }

        // The prepend and append lists are sorted by the new order instead.
        if (!prependList.isEmpty()) {
            if (prependList.size > 1) {
                prependList.sortWith(OrderComparator(order, 3))
            }

            if (prependList.size > 0) {
                val startOffset = prependList[0]

                val idx = pending.get(startOffset.getKey())!!

                a_2.s(idx)

                computeMaxOffset(maxValues, startOffset)

                if (fillInAdvance) {
                    data.first().offsetAt(0)
                }

                throw NullPointerException()
            }

            Arrays.fill(maxValues, 0, size, 0)
        }

        if (!appendList.isEmpty()) {
            if (appendList.size > 1) {
                appendList.sortWith(OrderComparator(order, 1))
            }

            if (appendList.size > 0) {
                val startOffset = appendList[0]

                val idx = pending.get(startOffset.getKey())!!

                a_2.s(idx)

                computeMaxOffset(maxValues, startOffset)

                throw NullPointerException()
            }

        }

        // Reversing before inserting at index 0 puts the last prepend entry first: prepend [P1,
        // P2] around data [D] with append [A] gives [P2, P1, D, A].
        prependList.reverse()
        data.addAll(0, prependList)
        data.addAll(appendList)

        // The staging lists and removed are cleared so the next merge starts empty; pending and
        // queue are left as they are.
        firstList.clear()
        secondList.clear()

        prependList.clear()
        appendList.clear()

        removed.clear()
    }

    /**
     * Walks every occupied value slot with the same group scan, then empties pending; an already
     * empty map is left untouched.
     */
    fun removeAllEntries() {
        val pending = this.pending
        if (pending.isNotEmpty()) {
            val values = pending.values
            val metadata = pending.metadata
            val lastGroup = metadata.size - 2
            if (lastGroup >= 0) {
                var group = 0
                while (true) {
                    var slots = metadata[group]
                    if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                        for (slot in 0 until slotCount) {
                            if ((0xffL and slots) < 128L) {
                                a_2.s(values[(group shl 3) + slot])

                                throw NullPointerException()
                            }
                            slots = slots shr 8
                        }
                        if (slotCount != 8) {
                            break
                        }
                    }
                    if (group == lastGroup) {
                        break
                    }
                    group++
                }
            }

            pending.clear()
        }
    }

    companion object {
        /**
         * Adds the entry's main-axis size in place to each lane from laneStart up to, but not
         * including, laneStart + laneSpan, and returns the largest updated value, floored at 0.
         * For example, offsets [0, 5, 3, 0] with laneStart 1, span 2 and size 4 become [0, 9, 7,
         * 0] and return 9; a zero span returns 0.
         */
        @JvmStatic
        fun computeMaxOffset(offsets: IntArray, entry: MergeEntry): Int {
            var localMax = 0
            var i = entry.laneStart()
            val limit = i + entry.laneSpan()

            while (i < limit) {
                offsets[i] = offsets[i] + entry.mainAxisSize()
                localMax = maxOf(localMax, offsets[i])
                i++
            }

            return localMax
        }
    }
}
