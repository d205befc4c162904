/*
 * Invoked with a composer and an int flag set, this builds a card node from its captured fields
 * when O passes. The stored modifier is extended in turn by e, by a3.mc.d and by g2.c_2.a. a3.mc.d
 * gets colors, a color computed from animationOffset and progress, shape, and elevation converted
 * through the density read from the composer. g2.c_2.a gets the click settings and onClick. One
 * layout node is then emitted and content is invoked inside it. When O fails, only R is called.
 */
package app.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class CardContentLambda(
    val modifier: s3.r_2,
    val colors: z3.o0_2,
    val animationOffset: Long,
    val progress: Float,
    val shape: t1.u_2,
    val enabled: Boolean,
    val border: hs.c_2,
    val clip: Boolean,
    val onClick: Function0<Unit>,
    val elevation: Float,
    val content: l3.d_2
) : Function2<d3.n_2, Int, Unit> {

    override fun invoke(composer: d3.n_2, changed: Int) {
        val composerImpl = composer as d3.s_2
        // The first argument is bit 0 of changed, and the second is false only when the low two
        // bits equal 2. So changed = 2 gives (0, false) and changed = 3 gives (1, true).
        if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
            val sizedModifier = modifier.e(a3.t6_2.a)
            val surfaceColor = a3.mc.e(animationOffset, progress, composerImpl)
            val density = composerImpl.j(t4.h1_2.h) as q5.c_2
            val elevationPx = density.a0(elevation)
            val surfaceModifier = a3.mc.d(sizedModifier, colors, surfaceColor, shape, elevationPx)
            val indication = a3.n9_2.a(0.0F, 7, 0L, false)
            val clickableModifier = b3.m_2.f(
                g2.c_2.a(surfaceModifier, enabled, border, indication, clip, null, onClick)
            )
            val measurePolicy = z1.q_2.d(s3.c_2.a, true)
            val compoundHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = s3.a_2.c(composerImpl, clickableModifier)
            val nodeFactory = s4.g_2.b

            // Emit the layout node that hosts the content.
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            d3.t_2.z(composerImpl, measurePolicy, s4.g_2.f)
            d3.t_2.z(composerImpl, localMap, s4.g_2.e)
            val setCompoundHash = s4.g_2.g
            // The hash is written when S is set or when L() differs from the freshly computed
            // value.
            if (composerImpl.S || composerImpl.L() != compoundHash) {
                sg.a_2.s(compoundHash, composerImpl, compoundHash, setCompoundHash)
            }
            d3.t_2.z(composerImpl, materializedModifier, s4.g_2.d)
            sg.a_2.u(0, content, composerImpl, true)
        } else {
            composerImpl.R()
        }
    }
}
