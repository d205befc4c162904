package app.invoice

import app.editing.ViewUtils
import app.theme.LocalDimensions
import app.session2.ThemeColors
import cards.RoundedCardSurface
import colors.colorOf
import com.bravara.ev.R
import lists.ListContent
import text.UiText

/**
 * kind 0 and 1 show the no-invoices card only for an empty list, 2 draws the bordered list, and
 * any other value shows the no-transactions card.
 */
class InvoiceStateContent(
    // Selects which of the list items this instance renders.
    val kind: Int,
    val invoices: ArrayList<*>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val scope = p1 as b2.b_2
        val composer = p2 as d3.n_2
        val changed = p3 as Int
        // With changed = 16 shouldRun is false; with 0 or 17 it is true.
        val shouldRun = (changed and 0x11) != 16; val force = changed and 1; val composerImpl = composer as d3.s_2
        when (kind) {
            0 -> {
                if (composerImpl.O(force, shouldRun)) {
                    if (invoices.isEmpty()) {
                        // Every branch pairs one Y call with one p(false) call, including the
                        // empty else branches; keep them paired when editing.
                        composerImpl.Y(-918102155)
                        // kind 0 puts the large margin above the card.
                        val top = ow.c_2.r(composerImpl, R.dimen.default_margin_large)
                        RoundedCardSurface(
                            z1.f_2.F(s3.o_2.a, 0.0f, top, 0.0f, 0.0f, 13),
                            UiText(oy.b_2.y(composerImpl, R.string.profile_invoices_no_invoices_empty_body), null),
                            0L, null, null, null, composerImpl, 0, 60
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-917736975)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.R()
                }
            }
            1 -> {
                if (composerImpl.O(force, shouldRun)) {
                    if (invoices.isEmpty()) {
                        composerImpl.Y(-597757975)
                        // kind 1 puts the large margin below the card instead of above.
                        val bottom = ow.c_2.r(composerImpl, R.dimen.default_margin_large)
                        RoundedCardSurface(
                            z1.f_2.F(s3.o_2.a, 0.0f, 0.0f, 0.0f, bottom, 7),
                            UiText(oy.b_2.y(composerImpl, R.string.profile_invoices_no_invoices_empty_body), null),
                            0L, null, null, null, composerImpl, 0, 60
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-597413937)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.R()
                }
            }
            2 -> {
                if (composerImpl.O(force, shouldRun)) {
                    val horizontal = ow.c_2.r(composerImpl, R.dimen.default_margin_small)
                    val modifier = z1.f_2.F(
                        z1.f_2.D(s3.o_2.a, horizontal, 0.0f, 2), 0.0f,
                        ow.c_2.r(composerImpl, R.dimen.default_margin_large), 0.0f, 0.0f, 13
                    )
                    val alignment = s3.c_2.X
                    val arrangement = z1.k_2.e
                    // A missing ThemeColors value gives a null divider, which colorOf then
                    // receives.
                    val themeColors = composerImpl.j(LocalDimensions) as ThemeColors?
                    val divider = themeColors?.getPaletteColors()?.getDivider()
                    val borderColor = colorOf(divider)
                    val invoices = this.invoices
                    // ListContent is rebuilt and stored only when h reports a changed list or the
                    // slot still holds d3.m_2.a; otherwise the stored one is reused.
                    val invoicesChanged = composerImpl.h(invoices)
                    var content = composerImpl.L()
                    if (invoicesChanged || content == d3.m_2.a) {
                        content = ListContent(1, invoices)
                        composerImpl.j0(content)
                    }
                    ViewUtils.renderBorderedColumn(
                        modifier, arrangement, alignment, false, 0.0f, borderColor,
                        content as r50.a_2, composerImpl, 432, 24
                    )
                } else {
                    composerImpl.R()
                }
            }
            else -> {
                if (composerImpl.O(force, shouldRun)) {
                    if (invoices.isEmpty()) {
                        composerImpl.Y(904270359)
                        // Unlike kinds 0 and 1, this card also gets small horizontal margins,
                        // matching the bordered list.
                        val horizontal = ow.c_2.r(composerImpl, R.dimen.default_margin_small)
                        RoundedCardSurface(
                            z1.f_2.F(
                                z1.f_2.D(s3.o_2.a, horizontal, 0.0f, 2), 0.0f,
                                ow.c_2.r(composerImpl, R.dimen.default_margin_large), 0.0f, 0.0f, 13
                            ),
                            UiText(oy.b_2.y(composerImpl, R.string.profile_invoices_no_transactions_empty_body), null),
                            0L, null, null, null, composerImpl, 0, 60
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(904735483)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.R()
                }
            }
        }
        return Unit
    }
}
