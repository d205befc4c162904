/*
 * Runs, as a two-argument callback, one of two actions chosen by the constructor that built the
 * object; each constructor captures nine values plus a Long. Kind 0 forwards its captured values
 * and the first argument to r4_2.c. Kind 1 handles one extra field per call: it gets a header id
 * and a data size, reads from the shared source, and writes results into Ref holders that the
 * caller reads after all fields are processed. Its BooleanRef persists across calls, so a second
 * zip64 field in the same entry is rejected.
 */
package a3

import java.io.IOException
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Two-argument callback whose body is selected by [a]: kind 0 forwards the captured values to
 * [r4_2.c], kind 1 reads one extra field of a zip entry.
 */
class c3_2 : r50.d_2 {
    /**
     * 0 or 1, fixed by the constructor used, and it selects the branch in invoke.
     */
    @JvmField val a: Int
    /**
     * Kind 0 stores a nullable Long here; kind 1 stores the shared zip64-seen flag.
     */
    @JvmField val c: Serializable?
    @JvmField val b: Long
    /**
     * Fields d through o hold differently typed values for each kind and are cast back to those
     * types in invoke.
     */
    @JvmField val d: Any?
    @JvmField val e: Any?
    @JvmField val f: Any?
    @JvmField val g: Any?
    @JvmField val i: Any?
    @JvmField val j: Any?
    @JvmField val o: Any?

    constructor(
        c: Long?,
        b: Long,
        d: Function1<Long, Unit>,
        e: Function1<Long, Unit>,
        f: b3.g0_2,
        g: x50.h_2,
        i: z2_2,
        j: z9_2,
        o: w2,
        flags: Int,
    ) {
        a = 0
        this.c = c
        this.b = b
        this.d = d
        this.e = e
        this.f = f
        this.g = g
        this.i = i
        this.j = j
        this.o = o
    }

    constructor(
        c: Ref.BooleanRef,
        b: Long,
        d: Ref.LongRef,
        e: u60.b0_2,
        f: Ref.LongRef,
        g: Ref.LongRef,
        i: Ref.ObjectRef<Long?>,
        j: Ref.ObjectRef<Long?>,
        o: Ref.ObjectRef<Long?>,
    ) {
        a = 1
        this.c = c
        this.b = b
        this.d = d
        this.e = e
        this.f = f
        this.g = g
        this.i = i
        this.j = j
        this.o = o
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? =
        when (a) {
            0 -> {
                // Only the first argument is used here; the second is ignored.
                r4_2.c(
                    c as Long?,
                    b,
                    d as Function1<Long, Unit>,
                    e as Function1<Long, Unit>,
                    f as b3.g0_2,
                    g as x50.h_2,
                    i as z2_2,
                    j as z9_2,
                    o as w2,
                    first as d3.n_2,
                    d3.t_2.D(1),
                )
                Unit
            }

            else -> {
                val zip64Seen = c as Ref.BooleanRef
                val firstValue = d as Ref.LongRef
                val source = e as u60.b0_2
                val secondValue = f as Ref.LongRef
                val thirdValue = g as Ref.LongRef
                val firstTime = i as Ref.ObjectRef<Long?>
                val secondTime = j as Ref.ObjectRef<Long?>
                val thirdTime = o as Ref.ObjectRef<Long?>
                val headerId = first as Int
                val dataSize = second as Long
                // Header 1 is the zip64 field, header 10 the NTFS field; others are ignored.
                if (headerId != 1) {
                    if (headerId == 10) {
                        // The NTFS field starts with 4 bytes that are skipped, so a shorter field
                        // is rejected. For example, a dataSize of 36 skips 4 bytes and hands the
                        // remaining 32 to v60.b_2.f to fill the three time holders.
                        if (dataSize < 4L) {
                            throw IOException("bad zip: NTFS extra too short")
                        }
                        source.skip(4L)
                        v60.b_2.f(source, (dataSize - 4L).toInt(), v60.k_2(firstTime, source, secondTime, thirdTime))
                    }
                } else {
                    if (zip64Seen.element) {
                        throw IOException("bad zip: zip64 extra repeated")
                    }
                    zip64Seen.element = true
                    // b is the smallest zip64 data size accepted, as passed in by the caller.
                    if (dataSize < b) {
                        throw IOException("bad zip: zip64 extra too short")
                    }
                    // A value of 4294967295 (0xFFFFFFFF) marks a field carried in the zip64
                    // record, and only marked values are read from source, in this order. An
                    // unmarked first value keeps its value, while unmarked second and third values
                    // become 0. For example, if only the third value is marked, one value is read,
                    // and it goes to the third holder.
                    val previousFirst = firstValue.element
                    firstValue.element = if (previousFirst == 4294967295L) source.M() else previousFirst
                    val previousSecond = secondValue.element
                    secondValue.element = if (previousSecond == 4294967295L) source.M() else 0L
                    thirdValue.element = if (thirdValue.element == 4294967295L) source.M() else 0L
                }
                Unit
            }
        }
}
