/*
 * Holds the state behind a sheet. It keeps a height animatable that starts at a preset offset, a
 * color animatable that is built once on creation from the sheet colors, and a scroll node that is
 * registered during construction. onCreate launches the first background task and builds the color
 * state. startLoading launches two further tasks. collectStations resets wasCharging and feeds the
 * shared flow into a collector that receives this view model.
 */
package app.ui

import app.animation.Converter
import app.support2.FlowHost
import app.animation.SheetDefaults
import app.colorconv.ColorSpaceConversion
import app.conversions.ColorConversions
import app.ui4.SharedFlowHolder
import app.graphics.ColorValue
import app.coroutines2.ValueHolder
import app.input.ScrollDispatcher
import app.input.ScrollNode
import app.node.NodeLocals
import app.support3.StateHolder
import app.node.StateNode
import app.theme.AppColors
import app.textselection.handles.AppTheme
import app.unit.Dimension
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChargingViewModel(
    var hasOverlay: Boolean,
    var hasLabel: Boolean,
    var stationsFlow: SharedFlowHolder,
    var layoutConfig: SheetColors?,
    var sheetState: ValueHolder
) : StateHolder(), StateNode {

    /**
     * Both init and the colorFor call in onCreate read this flag, and collectStations sets it back
     * to false before it starts collecting.
     */
    var wasCharging: Boolean = false
    var loadJob: Job? = null
    var stationState: FlowHost? = null
    var minHeight: Float = 0f
    var maxHeight: Float = 0f
    val stationAnimatable: FlowHost
    val scrollNode: ScrollNode

    init {
        this.minHeight = AdConstants.minHeight
        this.maxHeight = AdConstants.maxHeight
        // wasCharging is still false here because its initializer runs first, so initialOffset
        // always comes out as maxHeight.
        val initialOffset = if (this.wasCharging && this.hasOverlay) this.minHeight else this.maxHeight

        this.stationAnimatable = FlowHost(
            Dimension(initialOffset),
            SheetDefaults.dimensionConverter
        )

        val dispatcher = CallbackDispatcher(this, 1)
        val scrollDispatcher = ScrollDispatcher()
        val node = ScrollNode(scrollDispatcher, dispatcher)
        // The node is handed to registerToken before it is stored in scrollNode.
        registerToken(node)
        this.scrollNode = node
    }

    override fun isLoading(): Boolean = false

    override fun onCreate() {
        // Only this job is kept in loadJob. The two tasks from startLoading are launched without a
        // stored handle.
        this.loadJob = scope().launch(block = ChargingTask(this, 2))

        // This guard builds the color state only once, so later onCreate calls keep the existing
        // stationState and its colors.
        if (this.stationState == null) {
            // When layoutConfig is null, the code falls back to sheet colors derived from the
            // current light color scheme and the app colors, both read from node locals.
            val config = this.layoutConfig ?: AdConstants.sheetColors(
                NodeLocals.currentValueOf(this, ColorSchemeKt.LocalLightColorScheme) as ThemeColors,
                NodeLocals.currentValueOf(this, AppTheme.colors) as AppColors
            )

            val layout = config.colorFor(this.hasOverlay, this.hasLabel, this.wasCharging)

            // The animatable starts at the chosen color and converts through vectors in that
            // color's own color space.
            val s = ColorValue(layout)
            val c = ColorValue.colorSpaceOf(layout)

            val animatable = Converter(
                ColorConversions.toVector,
                ColorSpaceConversion(c, 14)
            )

            this.stationState = FlowHost(
                s,
                animatable
            )
        }
    }

    fun startLoading() {
        scope().launch(block = ChargingTask(this, 0))

        scope().launch(block = ChargingTask(this, 1))
    }

    /**
     * This call suspends for as long as the flow keeps emitting. The collector gets a fresh empty
     * list together with the view model.
     */
    suspend fun collectStations(viewModel: ChargingViewModel) {
        viewModel.wasCharging = false
        viewModel.stationsFlow.flow.collect(
            MultiCaseFlowCollector(
                0,
                ArrayList<Any?>(),
                viewModel
            )
        )
    }
}
