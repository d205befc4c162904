/*
 * Builds placeholder Compose content for previews and loading states: skeleton bars, tag buttons
 * and loading rows at fixed sizes, plus one caption styled as a link. Each function emits its
 * elements straight into whatever layout calls it, and the properties at the end wrap each
 * function in a composable lambda that can be passed where a content slot is expected. Nothing
 * holds state, so calls can come in any order.
 */
package app.charging2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.buttons.TagButtonIcon
import app.colors.colorOf
import app.invoice.ui3.ButtonShape
import app.skeleton.Skeleton
import app.theme.ColorsLocal
import app.theme.TypographyLocal
import app.ui.dialogs.getStringResource
import app.ui.screens2.dimenToDp
import app.ui7.LoadingIndicatorRow
import com.bravara.ev.R as commonR

internal object PreviewContent {

    // Single skeleton line
    @Composable
    fun skeletonLineContent() {
        // Padding comes after size, so the 12 dp bottom padding is taken out of the 26 dp height
        // rather than added to it.
        Skeleton(Modifier.size(150.dp, 26.dp).padding(bottom = 12.dp))
    }

    @Composable
    fun actionButtonContent() {
        val padding = dimenToDp(commonR.dimen.margin_medium)
        val caption = getStringResource(commonR.string.charge_station_detail_point_of_interest_action)

        val appTypography = TypographyLocal.current
        val appColors = ColorsLocal.current
        // The safe-call chain yields null when the colors or any step below them is missing, and
        // that null goes as is to colorOf.
        val linkColor = appColors?.borders?.textLink?.color

        // The dimension-resource margin is applied only at the end, spacing the caption from
        // whatever follows it in a row.
        Text(
            text = caption,
            modifier = Modifier.padding(end = padding),
            style = appTypography.linkMedium.copy(color = colorOf(linkColor)),
        )
    }

    // Tag buttons with square shape
    @Composable
    fun squareShapesContent() {
        // The four buttons are emitted as siblings with no container, so the caller's Row, Column
        // or FlowRow decides how they line up.
        TagButtonIcon(220.dp, shape = ButtonShape.SQUARE)
        TagButtonIcon(150.dp, shape = ButtonShape.SQUARE)
        TagButtonIcon(170.dp, shape = ButtonShape.SQUARE)
        TagButtonIcon(150.dp, shape = ButtonShape.SQUARE)
    }

    // Tag buttons with rounded shape
    @Composable
    fun roundedShapesContent() {
        TagButtonIcon(220.dp, shape = ButtonShape.ROUNDED)
        TagButtonIcon(150.dp, shape = ButtonShape.ROUNDED)
        TagButtonIcon(170.dp, shape = ButtonShape.ROUNDED)
        TagButtonIcon(150.dp, shape = ButtonShape.ROUNDED)
    }

    // Rounded tag buttons of equal width wrapped in a flow row
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun flowRowShapesContent() {
        // Three 100 dp buttons need 300 dp, so they stay on one line only when at least that much
        // width is available and wrap otherwise.
        FlowRow {
            TagButtonIcon(100.dp, shape = ButtonShape.ROUNDED)
            TagButtonIcon(100.dp, shape = ButtonShape.ROUNDED)
            TagButtonIcon(100.dp, shape = ButtonShape.ROUNDED)
        }
    }

    @Composable
    fun detailsPreviewContent() {
        Column {
            // Header row with two skeleton lines at both ends
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 19.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // With fillMaxWidth and SpaceBetween, the 170 dp bar sits at the left edge and the
                // 90 dp bar at the right.
                Skeleton(Modifier.size(170.dp, 15.dp))
                Skeleton(Modifier.size(90.dp, 15.dp))
            }
            LoadingIndicatorRow(200.dp)
            LoadingIndicatorRow(100.dp)
            LoadingIndicatorRow(150.dp)
            LoadingIndicatorRow(200.dp)
        }
    }

    // Two skeleton lines of different widths
    @Composable
    fun skeletonCardsContent() {
        val panelHeight = 22.dp
        val modifier = Modifier.padding(bottom = 8.dp)
        // The padding modifier is appended after size, so each bar's 8 dp bottom gap falls inside
        // its 22 dp height.
        Skeleton(Modifier.size(275.dp, panelHeight).then(modifier))
        Skeleton(Modifier.size(200.dp, panelHeight).then(modifier))
    }

    // Skeleton placeholder rows with varying widths
    @Composable
    fun skeletonRowsContent() {
        val rowHeight = 26.dp
        val modifier = Modifier.padding(bottom = 12.dp)

        // Stacked rows: varying widths to simulate different text lengths
        Skeleton(Modifier.size(87.dp, rowHeight).then(modifier))
        Skeleton(Modifier.size(136.dp, rowHeight).then(modifier))
        Skeleton(Modifier.size(334.dp, rowHeight).then(modifier))
        Skeleton(Modifier.size(275.dp, rowHeight).then(modifier))
        Skeleton(Modifier.size(290.dp, rowHeight).then(modifier))
        // The final 130 dp tall block stands in for a larger area below the text-like rows.
        Skeleton(Modifier.size(290.dp, 130.dp).then(modifier))
    }

    /**
     * The object is initialised once, so each lambda is created a single time and the same
     * instance is handed to every caller.
     */
    val skeletonLine: @Composable () -> Unit = {
        skeletonLineContent()
    }

    val actionButton: @Composable () -> Unit = {
        actionButtonContent()
    }

    val detailsPreview: @Composable () -> Unit = {
        detailsPreviewContent()
    }

    val skeletonRows: @Composable () -> Unit = {
        skeletonRowsContent()
    }

    val skeletonCards: @Composable () -> Unit = {
        skeletonCardsContent()
    }

    val squareShapes: @Composable () -> Unit = {
        squareShapesContent()
    }

    val roundedShapes: @Composable () -> Unit = {
        roundedShapesContent()
    }

    val flowRowShapes: @Composable () -> Unit = {
        flowRowShapesContent()
    }
}
