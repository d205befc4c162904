/*
 * Three composable content bodies, chosen by kind, each take a composer and a changed bitmask.
 * Each one emits UI only when impl.O approves and otherwise calls impl.R(). Kind 0 builds a
 * bounded node that carries a dialog string and a remembered ChargingStatus. Kind 1 builds a node
 * and then hands it to SliderParams.onChange, and any other kind draws a navigator's label text.
 * The owner is cast with as in every branch, so it must match the type its kind expects.
 */
package app.ui

import com.bravara.ev.R

/**
 * owner is the captured state that each kind reads: an a20.d_2 for kind 0, a SliderParams for kind
 * 1 and a LabeledPageNavigator for the rest.
 */
class ContentLambda2(
    @JvmField val owner: Any,
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as d3.n_2
                // Bit 0 and the low two bits of changed feed impl.O; for example, changed = 2
                // gives O(0, false) and changed = 3 gives O(1, true).
                val changed = (p2 as Number).toInt()
                val b = owner as a20.d_2
                val impl = composer as d3.s_2
                // Skips the content when nothing changed since the last composition
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    // The localized string feeds the semantics lambda and also decides, through
                    // impl.f, whether that lambda is rebuilt.
                    val s = b3.m_2.l(impl, R.string.m3c_dialog)
                    val modifier = b.c as s3.r_2
                    val dimension: Float = Availability.minWidth
                    val value: Float = Availability.maxWidth
                    // The modifier is bounded by the two Availability values before the semantics
                    // are attached.
                    val sized = z1.j2_2.p(modifier, dimension, 0f, value, 10)
                    val changedText = impl.f(s)
                    var remembered = impl.L()
                    // A new ChargingStatus(s, 5) is built and passed to impl.j0 only when
                    // impl.f(s) is true or impl.L() returns d3.m_2.a; otherwise the earlier
                    // instance is reused.
                    if (changedText || remembered === d3.m_2.a) {
                        remembered = ChargingStatus(s, 5)
                        impl.j0(remembered)
                    }
                    val function = remembered as (Any?) -> Any?
                    val semantics = sized.e(a5.p_2.b(s3.o_2.a, false, function))
                    val measurePolicy = z1.q_2.d(s3.c_2.a, true)
                    val hashCode = impl.T.hashCode()
                    val locals = impl.l()
                    val materialized = s3.a_2.c(impl, semantics)
                    val nodeFactory = s4.g_2.b
                    // The steps from c0 through the final z call match kind 1, with the measure
                    // policy, locals and materialized modifier written under s4.g_2.f, e and d.
                    impl.c0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.m0()
                    }
                    d3.t_2.z(impl, measurePolicy, s4.g_2.f)
                    d3.t_2.z(impl, locals, s4.g_2.e)
                    val setHash = s4.g_2.g
                    // The hash is written only when impl.S is set or impl.L() differs from it, so
                    // an equal stored value is left alone.
                    if (impl.S || impl.L() != hashCode) {
                        sg.a_2.s(hashCode, impl, hashCode, setHash)
                    }
                    d3.t_2.z(impl, materialized, s4.g_2.d)
                    sg.a_2.u(0, b.e as l3.d_2, impl, true)
                } else {
                    impl.R()
                }
            }
            1 -> {
                val composer = p1 as d3.n_2
                val changed = (p2 as Number).toInt()
                val impl = composer as d3.s_2
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    val b = z1.k_2.b
                    val p = s3.c_2.p
                    // onChange is invoked only after the node is set up, and impl.p(true) follows
                    // it.
                    val vararg1 = (owner as SliderParams).onChange
                    val local = z1.c2_2.a(b, p, impl, 54)
                    val hashCode = impl.T.hashCode()
                    val locals = impl.l()
                    val materialized = s3.a_2.c(impl, s3.o_2.a)
                    val nodeFactory = s4.g_2.b
                    impl.c0()
                    if (impl.S) {
                        impl.k(nodeFactory)
                    } else {
                        impl.m0()
                    }
                    d3.t_2.z(impl, local, s4.g_2.f)
                    d3.t_2.z(impl, locals, s4.g_2.e)
                    val setHash = s4.g_2.g
                    if (impl.S || impl.L() != hashCode) {
                        sg.a_2.s(hashCode, impl, hashCode, setHash)
                    }
                    d3.t_2.z(impl, materialized, s4.g_2.d)
                    vararg1.invoke(z1.g2_2.a, impl, 6)
                    impl.p(true)
                } else {
                    impl.R()
                }
            }
            else -> {
                val composer = p1 as d3.n_2
                val changed = (p2 as Number).toInt()
                val impl = composer as d3.s_2
                if (impl.O(changed and 1, (changed and 3) != 2)) {
                    // Only the label text and impl are passed; the rest stay null, zero or false.
                    TextComposables.text(
                        ((owner as PageNavigator) as LabeledPageNavigator).label.text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        impl,
                        0,
                        0,
                        262142
                    )
                } else {
                    impl.R()
                }
            }
        }

        // Every kind returns Unit, so the composed UI is its only effect.
        return Unit
    }
}
