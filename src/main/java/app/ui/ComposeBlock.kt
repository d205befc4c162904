/*
 * Implements several three-argument composable bodies in one class, chosen by kind in invoke. Kind
 * 0 does almost nothing, kinds 1 and 2 hand a page or pane object on to another call, and kind 3
 * draws a circle. Every other kind emits a node whose content comes from a remembered slot that
 * starts out null. Arguments arrive untyped, so each branch casts them, and a wrong type fails
 * with ClassCastException; every branch returns Unit.
 */
package app.ui

class ComposeBlock(
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * The Long is discarded and only kind reaches the primary constructor, so both constructors
     * behave identically for the same kind.
     */
    constructor(unused: Long, kind: Int) : this(kind)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as z1.f2_2
                val composer = p2 as d3.n_2
                // Only bit 0 and the 0x11 mask of flags matter here. For flags 16 the second
                // argument to O is false, and for 0 or 17 it is true; R runs only when O returns
                // false.
                val flags = (p3 as Number).toInt()
                val composerImpl = composer as d3.s_2
                if (!composerImpl.O(flags and 1, (flags and 0x11) != 16)) {
                    composerImpl.R()
                }
                return Unit
            }

            1 -> {
                val fetchedPage = p1 as a3.ac_2
                val composer = p2 as d3.n_2
                var flags = (p3 as Number).toInt()
                // Bits 1 and 2 are filled in only when the caller left both clear: 4 when f
                // returns true for the page, otherwise 2. A value the caller supplied is never
                // overwritten.
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as d3.s_2).f(fetchedPage)) 0x4 else 0x2
                }
                val composerImpl = composer as d3.s_2
                // Worked example: flags 0 becomes 4 or 2, which masked with 0x13 is not 18, so
                // a3.m9_2.q runs with flags masked by 0xe. Flags 18 is kept as is because bit 1 is
                // set; it masks to 18 and takes the R branch.
                if (composerImpl.O(flags and 0x1, (flags and 0x13) != 18)) {
                    a3.m9_2.q(
                        fetchedPage,
                        null,
                        null,
                        composerImpl,
                        flags and 0xe,
                        0x6
                    )
                } else {
                    composerImpl.R()
                }

                return Unit
            }

            2 -> {
                val pane = p1 as a3.nb_2
                val composer = p2 as d3.n_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if ((composer as d3.s_2).f(pane)) 0x4 else 0x2
                }
                val composerImpl = composer as d3.s_2
                // The flag handling is the same as in kind 1; the pane is passed to a3.hc_2.c
                // along with nulls and five zero Long arguments.
                if (composerImpl.O(flags and 0x1, (flags and 0x13) != 18)) {
                    a3.hc_2.c(
                        pane, null, null, 0L, 0L,
                        0L, 0L, 0L, composerImpl,
                        flags and 0xe
                    )
                } else {
                    composerImpl.R()
                }

                return Unit
            }

            3 -> {
                val drawScope = p1 as b4.d_2
                val center = (p2 as y3.a_2).a
                val color = (p3 as z3.s_2).a
                a3.va_2.a
                // Circle filling half of the indicator size
                b4.d_2.i(
                    drawScope,
                    color,
                    drawScope.a0(a3.va_2.c) / 2f,
                    center,
                    null,
                    0x78
                )

                return Unit
            }

            4 -> {
                p1 as q1.d0_2
                val composer = p2 as d3.n_2
                (p3 as Number).toInt()
                a3.u1_2.a
                val composerImpl = composer as d3.s_2
                composerImpl.Y(1575618259)
                composerImpl.p(false)
                // L is compared by identity with d3.m_2.a, and only on that match is a holder
                // created by d3.t_2.s(null) and stored with j0. Later invocations therefore reuse
                // the same holder, whose value starts out null.
                var remembered = composerImpl.L()
                if (remembered === d3.m_2.a) {
                    remembered = d3.t_2.s(null)
                    composerImpl.j0(remembered)
                }
                val contentState: d3.z2_2 = remembered as d3.z0_2
                val measurePolicy = z1.q_2.d(s3.c_2.e, false)
                val compositeKeyHashCode = d3.t_2.m(composer)
                val localMap = composerImpl.l()
                val modifier = s3.a_2.c(composer, s3.o_2.a)
                val factory = s4.g_2.b
                composerImpl.c0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.m0()
                }

                d3.t_2.z(composer, measurePolicy, s4.g_2.f)
                d3.t_2.z(composer, localMap, s4.g_2.e)
                val setKeyHash = s4.g_2.g
                // sg.a_2.s runs when S is set or when the value from L differs from the hash
                // computed above, so an unchanged hash skips it.
                if (composerImpl.S || composerImpl.L() != compositeKeyHashCode) {
                    sg.a_2.s(compositeKeyHashCode, composerImpl, compositeKeyHashCode, setKeyHash)
                }

                d3.t_2.z(composer, modifier, s4.g_2.d)
                // A null holder value selects one group key and invokes nothing. A non-null value
                // is cast to a two-argument function and called with the composer and 0.
                @Suppress("UNCHECKED_CAST")
                val content = contentState.value as Function2<Any?, Any?, Any?>?
                if (content == null) {
                    composerImpl.Y(-1538103400)
                } else {
                    composerImpl.Y(-326710903)
                    content.invoke(composer, 0)
                }

                composerImpl.p(false)
                composerImpl.p(true)

                return Unit
            }

            else -> {
                // This repeats the kind 4 sequence step for step; only the integer keys passed to
                // Y differ.
                p1 as q1.d0_2
                val composer = p2 as d3.n_2
                (p3 as Number).toInt()
                a3.u1_2.a
                val composerImpl = composer as d3.s_2

                composerImpl.Y(-1218863531)
                composerImpl.p(false)

                var remembered = composerImpl.L()

                if (remembered === d3.m_2.a) {
                    remembered = d3.t_2.s(null)
                    composerImpl.j0(remembered)
                }

                val contentState: d3.z2_2 = remembered as d3.z0_2
                val measurePolicy = z1.q_2.d(s3.c_2.e, false)
                val compositeKeyHashCode = d3.t_2.m(composer)
                val localMap = composerImpl.l()
                val modifier = s3.a_2.c(composer, s3.o_2.a)

                val factory = s4.g_2.b
                composerImpl.c0()

                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.m0()
                }

                d3.t_2.z(composer, measurePolicy, s4.g_2.f)
                d3.t_2.z(composer, localMap, s4.g_2.e)
                val setKeyHash = s4.g_2.g

                if (composerImpl.S || composerImpl.L() != compositeKeyHashCode) {
                    sg.a_2.s(compositeKeyHashCode, composerImpl, compositeKeyHashCode, setKeyHash)
                }

                d3.t_2.z(composer, modifier, s4.g_2.d)
                @Suppress("UNCHECKED_CAST")
                val content = contentState.value as Function2<Any?, Any?, Any?>?
                if (content == null) {
                    composerImpl.Y(-2101783313)
                } else {
                    composerImpl.Y(-344894126)
                    content.invoke(composer, 0)
                }

                composerImpl.p(false)
                composerImpl.p(true)

                return Unit
            }
        }
    }

    /**
     * Shared instances exist only for kinds 0 to 3; kind 4 and above must be constructed directly.
     */
    companion object {
        @JvmField
        val EMPTY_CONTENT = ComposeBlock(0)

        @JvmField
        val SCOPE_CONTENT = ComposeBlock(1)

        @JvmField
        val PANE_CONTENT = ComposeBlock(2)

        @JvmField
        val CIRCLE_DRAWER = ComposeBlock(3)
    }
}
