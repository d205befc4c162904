/*
 * Renders one list item by index, in a mode fixed by the kind value given at construction. The
 * four untyped invoke arguments are cast to a scope, an index, a composer and a flags integer, so
 * passing other types throws ClassCastException. Kind 0 draws one bottom-padded block per entry of
 * the InvoiceListState at that index. Any other kind draws the whole item through
 * ChargingScreensKt, with a bottom margin chosen by comparing the index against B of the list.
 */
package app.invoice

import app.compose.charging.ChargingScreensKt
import app.charging3.SetUtils
import app.compose.screens.ComposeLambdaWrapper
import com.bravara.ev.R
import invoices.InvoiceListState

class InvoiceItemsContent(
    val items: ArrayList<*>,
    val itemContent: Function2<*, *, *>,
    // Selects which of the list items this instance renders.
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val scope = p1 as b2.b_2
        val index = p2 as Int
        val composer = p3 as d3.n_2
        var changed = p4 as Int
        when (kind) {
            0 -> {
                // When both 0x30 bits are clear, 32 or 16 is added depending on d(index), so the
                // index bits are set before the run test.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as d3.s_2).d(index)) 32 else 16)
                }
                // shouldRun is false only when bits 0x80 and 0x10 are set and bit 0 is clear:
                // changed 144 gives false, while 145 or 48 gives true.
                val shouldRun = (changed and 0x91) != 144; val force = changed and 1; val composerImpl = composer as d3.s_2
                if (composerImpl.O(force, shouldRun)) {
                    val state = items[index] as InvoiceListState
                    // Each entry gets its own SetUtils call, so an empty entries list draws
                    // nothing for this index.
                    for (entry in state.entries) {
                        val bottom = ow.c_2.r(composerImpl, R.dimen.default_margin_small)
                        SetUtils(
                            z1.f_2.F(s3.o_2.a, 0.0f, 0.0f, 0.0f, bottom, 7),
                            l3.e_2.c(-1286532839, ComposeLambdaWrapper(state, entry, index, itemContent), composerImpl),
                            composerImpl,
                            48
                        )
                    }
                } else {
                    // When O returns false, nothing is drawn and only R is called.
                    composerImpl.R()
                }
            }
            else -> {
                if ((changed and 0x30) == 0) {
                    changed = changed or (if ((composer as d3.s_2).d(index)) 32 else 16)
                }
                val shouldRun = (changed and 0x91) != 144; val force = changed and 1; val composerImpl = composer as d3.s_2
                if (composerImpl.O(force, shouldRun)) {
                    val lst = items
                    val groupKey: Int
                    val margin: Int
                    // The last item gets a larger bottom gap.
                    if (index == com.bumptech.glide.d_2.B(lst)) {
                        groupKey = -1909558795
                        margin = R.dimen.default_margin_large
                    } else {
                        groupKey = -1909445707
                        margin = R.dimen.default_margin_small
                    }
                    // The group key and margin resource differ per branch, so the two paths yield
                    // separate padding values.
                    val bottomPadding = hr.b_2.b(composerImpl, groupKey, margin, composerImpl, false)
                    // The third argument comes from j applied to the index and the listItem prefix
                    // string.
                    ChargingScreensKt(
                        z1.f_2.F(s3.o_2.a, 0.0f, 0.0f, 0.0f, bottomPadding, 7),
                        lst[index] as InvoiceListState,
                        h0.y_2.j(index, "invoice_overview.listItem_"),
                        itemContent,
                        composerImpl,
                        0
                    )
                } else {
                    composerImpl.R()
                }
            }
        }
        return Unit
    }
}
