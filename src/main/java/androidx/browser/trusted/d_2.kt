/*
 * Orders values of many unrelated types with one Comparator, where the constructor value a picks
 * the rule on each call and each branch casts both arguments to its own type. Callers must pass
 * only arguments of the type that matches their a, since a mismatch makes the cast throw, and only
 * branches 0 and 10 accept nulls. Values 0 to 14 each pick a branch, and any other value falls to
 * the ListItem ordering.
 */
package androidx.browser.trusted

import android.util.Size
import android.view.View
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence
import common.KeyValuePair
import coroutines.FinderMapFragment
import dispatch.ImmutableConfig
import dispatch.SessionHolder
import widget.o0_2
import location.LocationPreview
import merge.IndexedItem
import merge.StateListener
import app.version5.ListItem
import java.io.File
import java.util.Comparator
import kotlin.math.sign

/**
 * A simple comparators which can compare object of multiple types.
 */
public class d_2(@JvmField val a: Int) : Comparator<Any> {
    override fun compare(left: Any?, right: Any?): Int {
        when (a) {
            0 -> {
                // Branch 0 treats null as smallest and the same reference, including two nulls, as
                // equal before reading any bytes.
                left as ByteArray?
                right as ByteArray?
                if (left === right)
                    return 0
                if (left == null)
                    return -1
                if (right == null)
                    return 1

                // Bytes are compared as signed values, so -1 sorts before 1, and when one array is
                // a prefix of the other the shorter comes first, e.g. [1,2] vs [1,2,3] gives -1.
                val maxSize = minOf(left.size, right.size)
                for (i in 0 until maxSize) {
                    if (left[i] != right[i])
                        return left[i] - right[i]
                }
                if (left.size != right.size)
                    return left.size - right.size
                return 0


            }

            1 -> {
                left as Double
                right as Double
                return left.compareTo(right)
            }

            2 -> {
                fun compare(left: File, right: File) = CrashlyticsReportPersistence.d(left, right)
                return compare(left as File, right as File)
            }

            3 -> {
                fun compareFiles(first: File, second: File) = CrashlyticsReportPersistence.c(first, second)

                return compareFiles(left as File, right as File)
            }

            4 -> {
                left as StateListener
                right as StateListener
                // The arguments are swapped, so higher priority sorts first.
                return right.priority.compareTo(left.priority)
            }

            5 -> {
                fun compare(left: IndexedItem, right: IndexedItem): Int {
                    return left.index.compareTo(right.index)
                }

                left as IndexedItem
                right as IndexedItem
                return compare(left, right)
            }

            6 -> {
                left as FinderMapFragment
                right as FinderMapFragment
                return left.position.compareTo(right.position)
            }

            7 -> {
                left as KeyValuePair<Int, Int>
                right as KeyValuePair<Int, Int>
                // Orders by value minus key: (2,5) gives 3 and (1,10) gives 9, so the result is 3
                // - 9 = -6 and the first pair comes first.
                return left.value - left.key - (right.value - right.key)
            }

            8 -> {
                left as View
                right as View
                // Both views must carry o0_2 layout params or the cast throws; branch 9 does the
                // same but reads field a.
                val leftWeight = (left.layoutParams as o0_2).b
                val rightWeight = (right.layoutParams as o0_2).b

                return leftWeight.compareTo(rightWeight)
            }

            9 -> {
                left as View
                right as View
                val leftWeight = (left.layoutParams as o0_2).a
                val rightWeight = (right.layoutParams as o0_2).a

                return leftWeight.compareTo(rightWeight)
            }

            10 -> {
                return when {
                    left === right -> 0
                    // Unlike branch 0, nulls sort last here, and a non-null left must implement
                    // Comparable or the cast throws.
                    left == null -> 1
                    right == null -> -1
                    else -> {
                        val leftComparable = left as Comparable<Any?>
                        leftComparable.compareTo(right)
                    }
                }
            }

            11 -> {
                return ImmutableConfig.compareOptions(left as SessionHolder, right as SessionHolder)
            }

            12 -> {
                left as ByteArray
                right as ByteArray
                // Unlike branch 0, length decides first, so [9] sorts before [1,2] here, while
                // branch 0 would put it after because 9 - 1 = 8.
                if (left.size != right.size) {
                    return left.size - right.size
                }
                for (i in left.indices) {
                    if (left[i] != right[i]) {
                        return left[i] - right[i]
                    }
                }
                return 0
            }

            13 -> {
                left as LocationPreview
                right as LocationPreview
                val leftRank = left.state.details.rank
                val rightRank = right.state.details.rank
                // Lower rank comes first, and equal ranks fall back to position().
                return if (leftRank == rightRank)
                    left.position().compareTo(right.position())
                else
                    leftRank.compareTo(rightRank)
            }

            14 -> {
                left as Size
                right as Size
                // Sides are widened to Long before multiplying so large areas don't overflow Int,
                // and sign reduces the difference to -1, 0 or 1; 1920x1080 vs 1280x720 gives
                // 2073600 - 921600 > 0, so 1.
                val leftSize = left.width.toLong() * left.height.toLong()
                val rightSize = right.width.toLong() * right.height.toLong()
                return (leftSize - rightSize).sign
            }

            else -> {
                // Any a outside 0 to 14 lands here: higher primaryKey first, with ties broken by
                // ascending secondaryKey.
                left as ListItem
                right as ListItem
                return if (right.primaryKey == left.primaryKey)
                    left.secondaryKey.compareTo(right.secondaryKey)
                else
                    right.primaryKey.compareTo(left.primaryKey)

            }
        }

    }
}
