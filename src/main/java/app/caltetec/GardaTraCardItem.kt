/*
 * Builds a card body as four nested layout nodes. An outer node holds an icon box and a content
 * node, and the content node holds the title followed by a nested node with the subtitle and, if
 * present, the detail text. invoke builds each node with the same fixed sequence of calls on the
 * s_2 composer, and it takes sizes from dimension resources and colours and text styles from u_2
 * theme lookups. Each node opened with c0() must later be closed with p(true), and the optional
 * detail line sits in its own keyed group.
 */
package app.caltetec

import app.ui.a6_2
import app.ui.nd_2
import androidx.annotation.DrawableRes
import com.bravara.ev.R
import app.coroutines2.n_2
import app.coroutines2.s_2
import app.coroutines2.t_2
import app.navstate.q0_2
import predicate.util.o_2
import s4.g_2
import app.layout2.c2_2
import app.layout2.f_2
import app.layout2.j2_2
import app.layout2.k_2
import app.layout2.q_2
import app.layout2.w_2
import app.layout2.x2_2
import app.layout2.y_2
import app.util2.u_2

/** Card content with an icon, a title, a subtitle and an optional detail line. */
class GardaTraCardItem(
    @param:DrawableRes @JvmField val iconRes: Int,
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val detail: String
) : (y_2, n_2, Int) -> Unit {

    override fun invoke(columnScope: y_2, composer: n_2, changed: Int) {
        // skippable is false only when the bits under 0x11 equal exactly 16: changed 16 gives
        // false, while 0, 1 and 17 give true. O receives this flag and the lowest bit of changed,
        // and its answer decides between building everything and calling R().
        val skippable = (changed and 0x11) != 16
        val composerImpl = composer as s_2
        // Skip the whole content when nothing changed
        if (composerImpl.O(changed and 1, skippable)) {
            // o_2.a is the plain base modifier that every node below starts from.
            val modifier = o_2.a
            // The outer modifier wraps the base in j2_2.d and then j2_2.c, each with 1.0f, and
            // f_2.B then adds margin_medium.
            val outerModifier = f_2.B(
                j2_2.c(j2_2.d(modifier, 1.0f), 1.0f),
                ow.c_2.r(composerImpl, R.dimen.margin_medium)
            )
            val verticalAlignment = s3.c_2.v
            val outerPolicy = w_2.a(k_2.g, verticalAlignment, composerImpl, 54)
            val outerKeyHash = composerImpl.T.hashCode()
            val outerLocals = composerImpl.l()
            val outerMaterialized = s3.a_2.c(composerImpl, outerModifier)
            // nodeFactory and the g_2 setters below are read once and reused for all four nodes,
            // and each node applies them in the same order: policy, locals, key hash, modifier.
            val nodeFactory = g_2.b
            // Each layout node is created or reused, then gets its policy, locals, key hash and modifier
            composerImpl.c0()
            // S chooses between k(nodeFactory) and m0(), and every node makes this choice right
            // after c0().
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            val setMeasurePolicy = g_2.f
            t_2.z(composerImpl, outerPolicy, setMeasurePolicy)
            val setLocals = g_2.e
            t_2.z(composerImpl, outerLocals, setLocals)
            val setKeyHash = g_2.g
            t_2.p(composerImpl, outerKeyHash, setKeyHash)
            val postKeyHashUpdate = g_2.h
            // postKeyHashUpdate runs right after the key hash setter; later nodes do both steps in
            // a single h0.y_2.B call.
            t_2.v(composerImpl, postKeyHashUpdate)
            val setModifier = g_2.d
            t_2.z(composerImpl, outerMaterialized, setModifier)

            // Icon inside a clipped box with the themed background
            val center = s3.c_2.e
            val clipped = w3.h_2.b(modifier, h2.e_2.a)
            // The theme lookups use safe calls, so a missing part passes null to yb.b_2.e0 instead
            // of throwing.
            val iconBackground = u_2.E(composerImpl)?.a()?.d()
            // t1.n_2.g gets the clipped modifier, the themed colour and z3.z_2.b, and margin_small
            // padding is added afterwards.
            val iconBoxModifier = f_2.B(
                t1.n_2.g(clipped, yb.b_2.e0(iconBackground), z3.z_2.b),
                ow.c_2.r(composerImpl, R.dimen.margin_small)
            )
            val iconBoxPolicy = q_2.d(center, false)
            val iconBoxKeyHash = composerImpl.T.hashCode()
            val iconBoxLocals = composerImpl.l()
            val iconBoxMaterialized = s3.a_2.c(composerImpl, iconBoxModifier)
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            t_2.z(composerImpl, iconBoxPolicy, setMeasurePolicy)
            t_2.z(composerImpl, iconBoxLocals, setLocals)
            h0.y_2.B(iconBoxKeyHash, composerImpl, setKeyHash, composerImpl, postKeyHashUpdate)
            t_2.z(composerImpl, iconBoxMaterialized, setModifier)
            // The icon is first sized to charging_monitor_card_item_icon_size and then padded by
            // charging_monitor_card_item_icon_padding.
            val iconModifier = f_2.B(
                j2_2.m(modifier, ow.c_2.r(composerImpl, R.dimen.charging_monitor_card_item_icon_size)),
                ow.c_2.r(composerImpl, R.dimen.charging_monitor_card_item_icon_padding)
            )
            val painter = ow.b_2.r(iconRes, composerImpl, 0)
            val iconTint = u_2.E(composerImpl)?.c()?.c()
            a6_2.a(painter, null, iconModifier, yb.b_2.e0(iconTint), composerImpl, e4.c_2.`$stable` or 0x30, 0)
            // Closes the icon box, which is a sibling of the content node opened next.
            composerImpl.p(true)

            val contentPolicy = w_2.a(k_2.c, verticalAlignment, composerImpl, 0)
            val contentKeyHash = composerImpl.T.hashCode()
            val contentLocals = composerImpl.l()
            val contentMaterialized = s3.a_2.c(composerImpl, modifier)
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            t_2.z(composerImpl, contentPolicy, setMeasurePolicy)
            t_2.z(composerImpl, contentLocals, setLocals)
            h0.y_2.B(contentKeyHash, composerImpl, setKeyHash, composerImpl, postKeyHashUpdate)
            t_2.z(composerImpl, contentMaterialized, setModifier)

            val baseTitleStyle = u_2.G(composerImpl).q
            val titleFontSize = pp.c_2.v(18.2)
            val titleStyle = q0_2.a(
                baseTitleStyle, 0L, 0L, h5.t_2.i, null, 0L, null, null, 0, titleFontSize, null, null, 0, 16646139
            )
            val titleColor = yb.b_2.e0(u_2.E(composerImpl)?.h()?.g())
            nd_2.b(title, null, titleColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 0, 0, 131066)

            // Only the second padding value is set, to default_margin_tiny, and the other three
            // are 0.
            val textsModifier = f_2.F(modifier, 0.0f, ow.c_2.r(composerImpl, R.dimen.default_margin_tiny), 0.0f, 0.0f, 13)
            val horizontalAlignment = s3.c_2.t
            val textsPolicy = c2_2.a(k_2.a, horizontalAlignment, composerImpl, 48)
            val textsKeyHash = composerImpl.T.hashCode()
            val textsLocals = composerImpl.l()
            val textsMaterialized = s3.a_2.c(composerImpl, textsModifier)
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            t_2.z(composerImpl, textsPolicy, setMeasurePolicy)
            t_2.z(composerImpl, textsLocals, setLocals)
            h0.y_2.B(textsKeyHash, composerImpl, setKeyHash, composerImpl, postKeyHashUpdate)
            t_2.z(composerImpl, textsMaterialized, setModifier)

            val baseline = q4.d_2.a
            val alignedToBaseline = x2_2(baseline)
            // The subtitle and the detail both use x2_2 built from the same q4.d_2.a value.
            val subtitleStyle = u_2.G(composerImpl).d
            val subtitleColor = yb.b_2.e0(u_2.E(composerImpl)?.h()?.g())
            val subtitleDecoration = o5.k_2(1)
            nd_2.b(subtitle, alignedToBaseline, subtitleColor, 0L, null, null, 0L, subtitleDecoration, 0L, 0, false, 0, 0, subtitleStyle, composerImpl, 0, 0, 130040)

            val detailText = detail
            // Both branches open a group with Y and close it with p(false), each under its own
            // key, and an empty detail string draws no text.
            if (detailText.length == 0) {
                composerImpl.Y(-260501141)
                composerImpl.p(false)
            } else {
                composerImpl.Y(-260932351)
                // The detail gets default_margin_tiny as its first padding value, plus the same
                // x2_2 alignment as the subtitle.
                val detailModifier = f_2.F(modifier, ow.c_2.r(composerImpl, R.dimen.default_margin_tiny), 0.0f, 0.0f, 0.0f, 14)
                    .e(x2_2(baseline))
                val detailStyle = u_2.G(composerImpl).k
                // The title and subtitle colours read h()?.g(), while the detail colour reads
                // h()?.h().
                val detailColor = u_2.E(composerImpl)?.h()?.h()
                nd_2.b(detailText, detailModifier, yb.b_2.e0(detailColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, detailStyle, composerImpl, 0, 0, 131064)
                composerImpl.p(false)
            }
            // These three closes end the texts node, the content node and the outer node, in that
            // order, matching the c0() calls still open.
            composerImpl.p(true)
            composerImpl.p(true)
            composerImpl.p(true)
        } else {
            // Reached when O returns false; this branch builds no nodes and only calls R().
            composerImpl.R()
        }
    }
}
