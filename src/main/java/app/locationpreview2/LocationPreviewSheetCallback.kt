package app.locationpreview2

import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import preview.PreviewScreens
import app.finder.FinderFragment
import sheet.BottomSheetController
import app.ui.binding.AbstractComposeContainerBinding
import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel
import com.bravara.lib.mobile_ui.finder.bottomsheet.FinderSheetBehavior

class LocationPreviewSheetCallback(
    val viewModel: LocationPreviewViewModel
) : BottomSheetController() {

    var sheetState: AbstractComposeContainerBinding? = null
    var mapSheet: FinderFragment? = null
    var fragmentManager: FragmentActivity? = null
    /**
     * Used only when sheet is null; a sheet of another type fails the cast instead.
     */
    var defaultPeekHeight = 0
    val draggable = true

    /**
     * Fixed at construction; draggable is always true, so the sheet is always collapsible.
     */
    override fun isCollapsible(): Boolean =
        draggable

    override fun setLoading(isLoading: Boolean) {
        mapSheet?.onSellaTorChanged(isLoading)
    }

    /**
     * The sheet's Compose content: the location preview of [viewModel]'s stations. A station picked is shown on the
     * map, its info opens its details screen, the route button plans a route to the selected station.
     */
    @Composable
    fun Content(coordinator: View, root: View) {
        PreviewScreens.previewSheet(viewModel, this, mapSheet, fragmentManager)
    }

    override fun onSlideOffset(calculatedMarginTop: Float) {
        // Without a map sheet there is nothing to offset, so the slide is ignored.
        val offset = mapSheet ?: return
        // -1 stands for an automatically sized peek height
        val peekHeight = (sheet as FinderSheetBehavior<*>?)?.let {
            if (it.peekHeightAuto) {
                -1
            } else {
                it.peekHeight
            }
        } ?: defaultPeekHeight
        offset.mapManager.setBottomPadding(calculatedMarginTop, peekHeight)
    }
}
