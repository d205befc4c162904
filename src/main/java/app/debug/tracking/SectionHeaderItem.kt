/*
 * Emits one provider's header inside a lazy list. The Compose runtime calls invoke with the item
 * scope, the composer and the changed flags. When the flags allow a skip, the previous output is
 * kept. Otherwise it emits a 16 dp-high element and opens a full-width row node. The row holds a
 * 10 dp circle in titleColor, an 8 dp-wide element, the formatted provider name with weight 1.0f,
 * and the event count. After the row closes, it adds a 1 dp element at top padding 6 dp in
 * titleColor at 0.3 alpha.
 */
package app.debug.tracking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsProvider
import app.convert.ValueMapper

class SectionHeaderItem(
    private val titleColor: Color,
    private val section: AnalyticsProvider,
    private val eventCount: Int,
    private val countColor: Color
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Only (changed and 0x11) == 0x10, e.g. changed = 0x10, passes false and lets the composer
        // skip if it can; values like 0 or 0x11 force the body to run.
        if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 1)) {
            z1.f_2.g(composer, Modifier.height(16.dp))

            // Full-width row with vertically centered children, emitted as a layout node
            val rowModifier = Modifier.fillMaxWidth(1.0f)
            val measurePolicy = z1.c2_2.a(z1.k_2.a, s3.c_2.p, composer, 48)
            // The key hash, local map and modifier materialized for this composer are captured
            // before the node opens, then written into it below.
            val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = s3.a_2.c(composer, rowModifier)
            val nodeFactory = s4.g_2.b
            composer.startReusableNode()
            // On first composition a new node comes from nodeFactory; on recomposition the
            // existing node is reused, so the writes below only update it.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Writes the measure policy, local map, key hash and modifier to the open node, each
            // with its s4.g_2 entry, before any children are emitted.
            d3.t_2.z(composer, measurePolicy, s4.g_2.f)
            d3.t_2.z(composer, localMap, s4.g_2.e)
            d3.t_2.p(composer, compositeKeyHash, s4.g_2.g)
            d3.t_2.v(composer, s4.g_2.h)
            d3.t_2.z(composer, materializedModifier, s4.g_2.d)

            z1.q_2.a(
                Modifier.size(10.dp).clip(CircleShape).background(titleColor, RectangleShape),
                composer,
                0
            )
            z1.f_2.g(composer, Modifier.width(8.dp))
            // Splits the name at underscores, maps each piece with ValueMapper(1) and joins them
            // with single spaces, so a name with two underscores yields three words.
            val title = section.name.split('_').joinToString(" ", transform = ValueMapper(1))
            // The title weight is the constant 1.0f, so this check passes and the error call is
            // not reached.
            if (!(1.0f > 0.0)) {
                a2.a_2.a("invalid weight; must be greater than zero")
            }
            a3.nd_2.b(
                title, z1.n1_2(1.0f, true), titleColor, 16.sp, h5.t_2.o, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 1597440, 0, 262056
            )
            // eventCount comes from the builder and counts only TrackedEvent entries, so it can be
            // lower than the number of rows below.
            a3.nd_2.b(
                "$eventCount events", null, countColor, 12.sp, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 24576, 0, 262122
            )
            // Closes the row opened by startReusableNode, so the following element sits below the
            // row, not inside it.
            composer.endNode()

            a3.m9_2.j(
                Modifier.padding(top = 6.dp),
                1.dp,
                titleColor.copy(alpha = 0.3f),
                composer,
                54,
                0
            )
        } else {
            // A skipped invocation leaves the header emitted earlier unchanged.
            composer.skipToGroupEnd()
        }
    }
}
