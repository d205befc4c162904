/*
 * Places the three children of a top bar row. The leading child goes at the left edge, and the
 * trailing child sits flush with the right edge of the maximum width. The center child goes as
 * near the horizontal middle as the side children allow. Vertical positions are worked out against
 * containerWidth, with the center child's position chosen by the alignment.
 */
package app.ui

/**
 * Places the center content into the available space horizontally
 * and keeps the navigation bars vertically centered.
 */
class PlaceablesLayoutBlock(
    val leadingPlaceable: app.layout2.Placeable,
    val containerWidth: Int,
    val centerPlaceable: app.layout2.Placeable,
    val trailingPlaceable: app.layout2.Placeable,
    val constraints: Long,
    val density: app.layout2.Density,
    val alignment: TopAppBarAlignment,
    extraStart: Int,
    extraEnd: Int
) : Function1<app.layout2.Placement, Unit> {

    override fun invoke(placement: app.layout2.Placement) {
        // Our nav bars are all vertically centered
        val leading = leadingPlaceable
        // The y value centers the leading child against containerWidth; for example, with 64 and a
        // height of 48, y is 8.
        app.layout2.Placement.place(
            placement,
            leading,
            x = 0,
            y = (containerWidth - leading.height) / 2
        )

        // The center content may not start before the larger of two points: the horizontal padding
        // in pixels, or the right edge of the leading child.
        val desiredLeftStart = maxOf(
            density.toPx(TopAppBarDefaults.horizontalPadding),
            leading.width
        )

        val actionsWidth = trailingPlaceable.width
        val centerWidth = centerPlaceable.width
        val maxWidth = app.unit.Constraints.maxWidth(constraints)

        // Center horizontally within both navs to ensure consistent placement
        var centerLeftStart = Math.round(
            (1 + (if (app.unit.LayoutDirection.Ltr != app.unit.LayoutDirection.Ltr) 0.0f * -1 else 0.0f)) *
                ((maxWidth - centerWidth) / 2.0f)
        )

        // The direction factor evaluates to 1, so centerLeftStart is the rounded middle; with
        // maxWidth 360 and a center width of 100 it is 130. Only one branch applies. Pushing right
        // to desiredLeftStart takes priority. Otherwise a center child that would overlap the
        // trailing child moves left. For example, with a leading width of 40 and a trailing width
        // of 150, the limit is 210 and the center would end at 230, so the shift is -20 and the
        // start becomes 110.
        when {
            centerLeftStart < desiredLeftStart -> {
                centerLeftStart += desiredLeftStart - centerLeftStart
            }
            centerLeftStart + centerPlaceable.width > app.unit.Constraints.maxWidth(constraints) - actionsWidth -> {
                val shift = (app.unit.Constraints.maxWidth(constraints) - actionsWidth) -
                    (centerLeftStart + centerPlaceable.width)
                centerLeftStart += shift
            }
        }

        var centerY = 0
        // CenteredToolbar centers the child against containerWidth, and BottomToolbar puts its
        // bottom edge there. Any other alignment leaves the center child at y 0.
        when (alignment.verticalAlignment) {
            app.layout.TopAppBarVerticalAlignment.CenteredToolbar -> {
                centerY = (containerWidth - centerPlaceable.height) / 2
            }
            app.layout.TopAppBarVerticalAlignment.BottomToolbar -> {
                centerY = containerWidth - centerPlaceable.height
            }
        }

        app.layout2.Placement.place(
            placement,
            centerPlaceable,
            centerLeftStart,
            centerY
        )

        // Place trailing actions on the right side.
        app.layout2.Placement.place(
            placement,
            trailingPlaceable,
            x = app.unit.Constraints.maxWidth(constraints) - trailingPlaceable.width,
            y = (containerWidth - trailingPlaceable.height) / 2
        )
    }
}
