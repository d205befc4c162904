/*
 * Measures a row made of an optional leading icon, a required label and an optional trailing icon.
 * The icons are measured first and the label gets what remains, making the row as wide as all
 * three and as tall as the tallest. IconLabelPlacement then receives the placeables.
 */
package app.ui

import kotlin.math.max

class TextFieldMeasurePolicy : q4.r0_2 {
    override fun q4.t0_2.b(
        measurables: List<q4.q0_2>,
        constraints: Long,
    ): q4.s0_2 {
        val iconLeading = measurables.find { q4.z_2.i(it) == "leadingIcon" }?.C(
            q5.a_2.a(constraints, 0, 0, 0, 0, 10),
        )
        val iconLeadingWidth = iconLeading?.a ?: 0
        val iconLeadingHeight = iconLeading?.b ?: 0
        val iconTrailing = measurables.find { q4.z_2.i(it) == "trailingIcon" }?.C(
            q5.a_2.a(constraints, 0, 0, 0, 0, 10),
        )
        val iconTrailingWidth = iconTrailing?.a ?: 0
        val iconTrailingHeight = iconTrailing?.b ?: 0
        // The label is measured with the width that is left after both icons
        val textPlaceable = (
            measurables.find { q4.z_2.i(it) == "label" }
                ?: s5.a_2.b("Collection contains no element matching the predicate.")
            ).C(
            q5.b_2.j(-(iconLeadingWidth + iconTrailingWidth), 0, 2, constraints),
        )
        // For example, 24-wide and 24-tall icons with a label 100 wide and 20 tall give 148 by 24.
        // A missing icon counts as 0 both ways, but a missing "label" child goes to s5.a_2.b
        // instead.
        val width = (textPlaceable.a + iconLeadingWidth + iconTrailingWidth)
        val height = max(iconLeadingHeight, max(textPlaceable.b, iconTrailingHeight))
        return r(
            width,
            height,
            emptyMap(),
            IconLabelPlacement(
                iconLeading,
                iconLeadingHeight,
                height,
                textPlaceable,
                iconLeadingWidth,
                iconTrailing,
                iconTrailingHeight,
            ),
        )
    }

    /**
     * The overloads taking a width return the largest child result, or 0 with no children. Those
     * taking a height return the sum, the same max-and-add rule used in b.
     */
    override fun q4.r_2.a(
        measurables: List<q4.q0_2>,
        width: Int,
    ): Int = measurables.maxOfOrNull { it.W(width) } ?: 0

    override fun q4.r_2.c(
        measurables: List<q4.q0_2>,
        width: Int,
    ): Int = measurables.maxOfOrNull { it.c(width) } ?: 0

    override fun q4.r_2.d(
        measurables: List<q4.q0_2>,
        height: Int,
    ): Int = measurables.sumOf { it.w(height) }

    override fun q4.r_2.e(
        measurables: List<q4.q0_2>,
        height: Int,
    ): Int {
        return measurables.sumOf { it.z(height) }
    }
}
