/*
 * One Function3 stands in for two composable lambdas, and the mode fixed by the constructor picks
 * which one runs. Mode 0 wraps SnackbarData and forwards to NoticeContent.cardContent. Mode 1
 * wraps a drag state and emits one layout node, whose child depends on a Boolean argument. Both
 * modes cast the three untyped parameters to the types they need, so callers must pass them in
 * matching order.
 */
package app.coroutines4

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.utils.MiscUtils

@OptIn(InternalComposeApi::class)
class NoticeCardContent private constructor(
    private val data: Any,
    private val color: Color,
    private val mode: Int
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Card-content form (mode 0): p1 must be a ColumnScope, p2 a Composer and p3 the changed bits.
     */
    constructor(data: SnackbarData, color: Color) : this(data, color, 0)

    /**
     * Drag form (mode 1): p1 must be a Boolean, p2 a Composer and p3 the changed bits.
     */
    constructor(color: Color, dragState: y2.h_2) : this(dragState, color, 1)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (mode) {
            1 -> {
                val dragState = data as y2.h_2
                val drag = p1 as Boolean
                val composer = p2 as Composer
                var changed = p3 as Int
                // If the caller left drag's change bits unset, the composer is asked: 4 marks drag
                // as changed, 2 as unchanged.
                if (changed and 0x6 == 0) {
                    changed = changed or if (composer.changed(drag)) 4 else 2
                }
                // Skipping is only allowed when the masked bits equal 18. For example changed = 18
                // gives 18 and 0x13 = 18, so the group may be skipped if the composer permits it.
                if (!composer.shouldExecute(changed and 0x13 != 18, changed and 1)) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val modifier = z1.j2_2.c
                val measurePolicy = z1.q_2.d(s3.c_2.e, false)
                val currentCompositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val currentCompositionLocalScope = composer.currentCompositionLocalMap
                val modifier2 = s3.a_2.c(composer, modifier)
                val nodeFactory = s4.g_2.b
                // startReusableNode must be paired with the endNode below. A new node is created
                // on first insertion; otherwise the existing node is reused.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                d3.t_2.z(composer, measurePolicy, s4.g_2.f)
                d3.t_2.z(composer, currentCompositionLocalScope, s4.g_2.e)
                val hashFactory = s4.g_2.g
                // The key hash is written only on insertion or when the stored value differs,
                // which avoids redundant updates.
                if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                    MiscUtils.pushAndInvoke(currentCompositeKeyHash, composer, currentCompositeKeyHash, hashFactory)
                }
                d3.t_2.z(composer, modifier2, s4.g_2.d)
                // Both branches use this size: twice the sum of the two values.
                val size = (y2.d_2.c + y2.d_2.d) * 2
                // Distinct replace-group keys keep the two children's slots apart when drag flips.
                if (drag) {
                    composer.startReplaceGroup(-1916589279)
                    u2.w_2.a(z1.j2_2.m(Modifier, size), color, y2.d_2.d, 0L, 0, composer, 390)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1916362142)
                    y2.d_2.a(dragState, color, z1.j2_2.m(Modifier, size), composer, 384)
                    composer.endReplaceGroup()
                }
                composer.endNode()
                return Unit
            }
            else -> {
                val cardScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                return NoticeContent.cardContent(data as SnackbarData, color, cardScope, composer, changed)
            }
        }
    }
}
