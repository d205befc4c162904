/*
 * Composes a sheet body in a column scope. It shows the zoom level, then an inner column holding a
 * title, a slider driven by limitState over 100 to 2000 and a Selected readout, then a row of
 * Cancel and OK buttons. The button labels come from the lambdas in ActionButtonContent. Cancel
 * builds a StateLambda on navigator, and OK builds a ConfirmLambda over onLimitChange, limitState
 * and navigator. Layout nodes are emitted by hand, so the open and close calls and the remembered
 * slots must keep their order.
 */
package unnamed

import app.ui.he_2
import app.ui.jb_2
import app.ui.je_2
import app.ui.m9_2
import app.ui.nd_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.coroutines2.f1_2
import app.coroutines2.t_2
import app.coroutines2.z0_2
import app.layout2.c2_2
import app.layout2.j2_2
import app.layout2.w_2

/**
 * Typed as a ColumnScope receiver function, so an instance can be passed directly where column
 * content of type ColumnScope.(Composer, Int) -> Unit is expected.
 */
class ModalBottomSheetContent(
    private val zoomLevel: Float,
    private val limitState: f1_2,
    private val onLimitChange: y50.i_2,
    private val navigator: z0_2
) : ColumnScope.(Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalComposeApi::class)
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the composer skips, none of the three nodes below are opened, so the start and end
        // calls stay balanced.
        if (composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            val modifier = Modifier
            val spacing = 16f
            val columnModifier = z1.f_2.C(j2_2.d(modifier, 1.0f), spacing, 12)
            val arrangement = z1.k_2.c
            val alignment = s3.c_2.v

            // Outer column node
            val columnPolicy = w_2.a(arrangement, alignment, composer, 0)
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = s3.a_2.c(composer, columnModifier)
            val nodeFactory = s4.g_2.b
            // Each node repeats this sequence: start a reusable node, create it when inserting or
            // else reuse it, then apply the policy, locals, key hash, reuse step and materialized
            // modifier, in that order. A matching endNode closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = s4.g_2.f
            t_2.z(composer, columnPolicy, setMeasurePolicy)
            val setLocals = s4.g_2.e
            t_2.z(composer, columnLocals, setLocals)
            val setKeyHash = s4.g_2.g
            t_2.p(composer, columnKeyHash, setKeyHash)
            val applyReuse = s4.g_2.h
            t_2.v(composer, applyReuse)
            val setModifier = s4.g_2.d
            t_2.z(composer, columnMaterialized, setModifier)
            // Float formatting makes 12f read Current Zoom Level: 12.0 and 12.5f read 12.5.
            nd_2.b(
                "Current Zoom Level: $zoomLevel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                (composer.consume(je_2.a) as he_2).h, composer, 0, 0, 131070
            )

            // Inner column with the limit slider
            val limitModifier = z1.f_2.F(j2_2.d(modifier, 1.0f), 0.0f, 24f, 0.0f, 0.0f, 13)
            val limitPolicy = w_2.a(arrangement, alignment, composer, 0)
            val limitKeyHash = composer.compositeKeyHashCode.hashCode()
            val limitLocals = composer.currentCompositionLocalMap
            val limitMaterialized = s3.a_2.c(composer, limitModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            t_2.z(composer, limitPolicy, setMeasurePolicy)
            t_2.z(composer, limitLocals, setLocals)
            t_2.p(composer, limitKeyHash, setKeyHash)
            t_2.v(composer, applyReuse)
            t_2.z(composer, limitMaterialized, setModifier)
            nd_2.b(
                "Set Resilient Map Marker Limit", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 6, 0, 262142
            )
            val state = limitState
            val value = state.h()
            val valueRange = 100.0f..2000.0f
            val sliderModifier = z1.f_2.F(modifier, 0.0f, spacing, 0.0f, 0.0f, 13)
            // Remembered slots are positional, so these rememberedValue calls must run in the same
            // order on every composition. This slot is filled only while it still holds
            // Composer.Empty.
            var onValueChange = composer.rememberedValue()
            val empty = Composer.Empty
            if (onValueChange === empty) {
                onValueChange = FloatStateLambda(state, 0)
                composer.updateRememberedValue(onValueChange)
            }
            jb_2.b(value, onValueChange as (Float) -> Unit, sliderModifier, false, valueRange, 37, null, null, composer, 197040)
            // toInt drops the fraction, so a value of 1234.9 reads Selected: 1234.
            nd_2.b(
                "Selected: ${state.h().toInt()}", z1.f_2.F(modifier, 0.0f, 8f, 0.0f, 0.0f, 13), 0L, 0L, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140
            )
            // Closing the inner column before the row opens makes the row its sibling inside the
            // outer column.
            composer.endNode()

            // Row with the cancel and confirm buttons
            val rowModifier = z1.f_2.F(j2_2.d(modifier, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13)
            val rowPolicy = c2_2.a(z1.k_2.a, s3.c_2.o, composer, 0)
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = s3.a_2.c(composer, rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            t_2.z(composer, rowPolicy, setMeasurePolicy)
            t_2.z(composer, rowLocals, setLocals)
            t_2.p(composer, rowKeyHash, setKeyHash)
            t_2.v(composer, applyReuse)
            t_2.z(composer, rowMaterialized, setModifier)
            var onCancel = composer.rememberedValue()
            val sheetState = navigator
            // Like onValueChange, this is created only when the slot is empty; StateLambda
            // receives navigator and kind 2.
            if (onCancel === empty) {
                onCancel = StateLambda(sheetState, 2)
                composer.updateRememberedValue(onCancel)
            }
            m9_2.s(
                onCancel as () -> Unit, null, false, null, null, null, ActionButtonContent.cancelButtonLambda,
                composer, 805306374, 510
            )
            val confirm = onLimitChange
            // A new onLimitChange instance rebuilds ConfirmLambda with the current state and
            // navigator; otherwise the stored callback is reused.
            val confirmChanged = composer.changedInstance(confirm)
            var onConfirm = composer.rememberedValue()
            if (confirmChanged || onConfirm === empty) {
                onConfirm = ConfirmLambda(confirm, 0, state, sheetState)
                composer.updateRememberedValue(onConfirm)
            }
            m9_2.s(
                onConfirm as () -> Unit, null, false, null, null, null, ActionButtonContent.okButtonLambda,
                composer, 805306368, 510
            )
            // These two calls close the row and then the outer column, matching the three
            // startReusableNode calls together with the inner column's endNode above.
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
