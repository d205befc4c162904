/*
 * Composes a year picker when invoked. It emits a column node whose semantics lambda is built from
 * a localized pane title string. It then calls a3.r4_2.n with a sized modifier, epochMillis and a
 * remembered selection handler, followed by a3.m9_2.j. Both lambdas are kept in the composer and
 * rebuilt only when their inputs change, while the other constructor values are passed through
 * unchanged.
 */
package app.ui

import com.bravara.ev.R
import kotlinx.coroutines.CoroutineScope

class YearPickerContent(
    val epochMillis: Long,
    val state: d3.z0_2,
    val coroutineScope: CoroutineScope,
    val yearRange: b2.x_2,
    val onYearSelected: x50.h_2,
    val yearLabelFormat: b3.j0_2,
    val colorScheme: a3.z9_2,
    val typography: b3.g0_2,
    val shapes: a3.w2
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as q1.d0_2
        val composer = p2 as d3.n_2
        (p3 as Number).toInt()
        val string = b3.m_2.l(composer, R.string.m3c_date_picker_year_picker_pane_title)
        val composerImpl = composer as d3.s_2

        // The semantics block is rebuilt when f returns true for the title string or when L
        // returns d3.m_2.a itself; otherwise the stored block is reused.
        val titleChanged = composerImpl.f(string)
        var semantics = composerImpl.L()
        val empty = d3.m_2.a
        if (titleChanged || semantics === empty) {
            semantics = a3.y_2(string, 3)
            composerImpl.j0(semantics)
        }
        val semanticsBlock = semantics as Function1<*, *>
        val modifier = s3.o_2.a
        val semanticsModifier = a5.p_2.b(modifier, false, semanticsBlock)
        val columnPolicy = z1.w_2.a(z1.k_2.c, s3.c_2.v, composerImpl, 0)
        val compositeKeyHashCode = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materializedModifier = s3.a_2.c(composerImpl, semanticsModifier)
        val factory = s4.g_2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(factory)
        } else {
            composerImpl.m0()
        }
        d3.t_2.z(composerImpl, columnPolicy, s4.g_2.f)
        d3.t_2.z(composerImpl, localMap, s4.g_2.e)
        val setKeyHash = s4.g_2.g
        if (composerImpl.S || composerImpl.L() != compositeKeyHashCode) {
            sg.a_2.s(compositeKeyHashCode, composerImpl, compositeKeyHashCode, setKeyHash)
        }
        d3.t_2.z(composerImpl, materializedModifier, s4.g_2.d)

        val pickerModifier = z1.f_2.D(z1.j2_2.h(modifier, a3.r4_2.a * 7 - a3.h5_2.a), a3.r4_2.c, 0.0f, 2)
        // Non-short-circuit: every input must be registered with the composer
        val changed = composerImpl.f(state) or
            composerImpl.h(coroutineScope) or
            composerImpl.f(yearRange) or
            composerImpl.h(onYearSelected) or
            composerImpl.f(yearLabelFormat)
        var onSelect = composerImpl.L()
        // A new handler is created and stored with j0 only when one of the five checks returned
        // true or nothing has been stored yet. It captures the current coroutineScope, state,
        // yearRange, onYearSelected and yearLabelFormat.
        if (changed || onSelect === empty) {
            val selectHandler = a3.y3_2(coroutineScope, state, yearRange, onYearSelected, yearLabelFormat, 0)
            composerImpl.j0(selectHandler)
            onSelect = selectHandler
        }
        val onSelectBlock = onSelect as Function1<*, *>
        a3.r4_2.n(pickerModifier, epochMillis, onSelectBlock, colorScheme, typography, onYearSelected, shapes, composerImpl, 6)
        a3.m9_2.j(null, 0.0f, shapes.x, composerImpl, 0, 3)
        composerImpl.p(true)
        return Unit
    }
}
