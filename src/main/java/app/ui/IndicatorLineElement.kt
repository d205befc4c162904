/*
 * Describes a modifier element that creates and updates a ViewModelState node for a text field's
 * indicator line. The node is built from the element's enabled and error flags, interaction
 * source, colors and optional shape. create builds a fresh node, while update copies only the
 * changed values onto an existing node and restarts its loading only when something relevant
 * changed. equals and hashCode decide whether two elements count as the same. The focused and
 * unfocused thicknesses come from IndicatorLineDefaults rather than constructor fields, so they
 * feed equality, hashing and the node but never differ between two elements.
 */
package app.ui

import app.graphics.ViewModelHolder
import app.storage.BuilderUtils
import app.ui4.SharedFlowHolder
import app.units.Dp
import app.node.ModifierNodeElement
import kotlinx.coroutines.launch

internal class IndicatorLineElement(
    private val enabled: Boolean,
    private val isError: Boolean,
    private val interactionSource: SharedFlowHolder,
    private val colors: TextFieldColors,
    private val textFieldShape: ViewModelHolder?
) : ModifierNodeElement<ViewModelState>() {

    override fun create(): ViewModelState {
        return ViewModelState(enabled, isError, interactionSource, colors, textFieldShape)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicatorLineElement) return false
        if (enabled != other.enabled || isError != other.isError ||
            interactionSource != other.interactionSource || colors != other.colors ||
            textFieldShape != other.textFieldShape) return false
        // Each comparison checks a default against itself, so equality is decided by the five
        // fields above.
        return Dp.equals(IndicatorLineDefaults.FocusedIndicatorLineThickness, IndicatorLineDefaults.FocusedIndicatorLineThickness) &&
            Dp.equals(IndicatorLineDefaults.UnfocusedIndicatorLineThickness, IndicatorLineDefaults.UnfocusedIndicatorLineThickness)
    }

    override fun hashCode(): Int {
        // Mixes each field with the factor 31 in the order equals compares them, so equal elements
        // hash alike; a null shape contributes 0.
        var result = enabled.hashCode()
        result = BuilderUtils.hashBoolean(result * 31, 31, isError)
        result = 31 * (interactionSource.hashCode() + result)
        result = 31 * (colors.hashCode() + result)
        result = 31 * (result + (textFieldShape?.hashCode() ?: 0))
        result = BuilderUtils.hashFloat(IndicatorLineDefaults.FocusedIndicatorLineThickness, result, 31)
        result = IndicatorLineDefaults.UnfocusedIndicatorLineThickness.hashCode() + result
        return result
    }

    /**
     * changed records whether the node needs reloading. Enabled, error, colors, shape and focused
     * thickness set it, while the interaction source and unfocused thickness are handled
     * separately below.
     */
    override fun update(node: ViewModelState) {
        val focused = IndicatorLineDefaults.FocusedIndicatorLineThickness
        val unfocused = IndicatorLineDefaults.UnfocusedIndicatorLineThickness
        var changed = false
        if (node.enabled != enabled) {
            node.enabled = enabled
            changed = true
        }
        if (node.statusLabel != isError) {
            node.statusLabel = isError
            changed = true
        }
        // A new interaction source restarts the collecting job without forcing a redraw
        if (node.stationsFlow !== interactionSource) {
            node.stationsFlow = interactionSource
            // The previous job is cancelled before launching, so only one collector runs in the
            // node's scope at a time.
            with(node) { loadJob?.cancel(); loadJob = scope.launch { updateSensorPath(coroutineContext) } }
        }
        if (node.colors != colors) {
            node.colors = colors
            changed = true
        }
        val prevShape = node.stationState
        if (prevShape != textFieldShape) {
            // Because this repeats the outer check, the shape cache is invalidated exactly when
            // the shape is replaced, so no geometry from the old shape is kept.
            if (node.stationState != textFieldShape) {
                node.stationState = textFieldShape
                node.shapeCache.invalidate()
            }
            changed = true
        }
        if (!Dp.equals(node.statusText, focused)) {
            node.statusText = focused
            changed = true
        }
        // A changed unfocused thickness always leads to startLoading. When it matches,
        // startLoading runs only if an earlier step set changed; for example, if only colors
        // differ, changed is true and the early return is skipped.
        if (!Dp.equals(node.lastError, unfocused)) {
            node.lastError = unfocused
        } else if (!changed) {
            return
        }
        node.startLoading()
    }

    /**
     * The thickness values are formatted through Dp.toString and appended, since they are not
     * constructor properties.
     */
    override fun toString(): String =
        "IndicatorLineElement(enabled=$enabled, isError=$isError, interactionSource=$interactionSource, colors=$colors, textFieldShape=$textFieldShape, focusedIndicatorLineThickness=" +
            Dp.toString(IndicatorLineDefaults.FocusedIndicatorLineThickness) + ", unfocusedIndicatorLineThickness=" +
            Dp.toString(IndicatorLineDefaults.UnfocusedIndicatorLineThickness) + ")"
}
