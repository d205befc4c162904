/*
 * Packs many unrelated one-argument callbacks into one function object, where kind picks the
 * branch that invoke runs. Each branch casts its input to the type it expects, so an input of the
 * wrong type throws ClassCastException. The branches convert JSON values, read or change Operator
 * selection flags, and copy ScreenState or ToggleState with one flag changed. Others format map
 * entries, capitalize a word, build a fragment container, recenter a map camera or clip drawn
 * content. Any kind outside 0 through 28 takes the drawing branch.
 */
package app.embedded

import android.content.Context
import android.view.View
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.fragment.app.FragmentContainerView
import app.convert.MapValueConverter
import app.parse.MapValueParser
import app.state.ScreenState
import app.state.ToggleState
import com.bravara.ev.R
import com.bravara.lib.domain.operator.model.Operator
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import com.urbanairship.json.JsonValue
import java.util.Locale

// Single-argument functions selected by [kind].
class FieldMapper(
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Branches that only cause side effects return Unit, so every branch yields an Any? value.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 1 run the same code, as do 2 and 5, and 9 and 27.
            0 -> MapValueParser.parse((input as JsonValue).n())
            1 -> MapValueParser.parse((input as JsonValue).n())
            2 -> (input as JsonValue).k()
            3 -> (input as JsonValue).p().map { it.s() }
            // If g() returns null, the result is null rather than an empty list; otherwise each
            // element is parsed in order.
            4 -> (input as JsonValue).g()?.map { ItemParser.parse(it) }
            5 -> (input as JsonValue).k()
            // A null n() result yields null instead of a MapBackedInfo.
            6 -> (input as JsonValue).n()?.let { MapBackedInfo(it) }
            7 -> MapValueConverter.convert((input as JsonValue).n())
            8 -> {
                val state = input as CameraPositionState
                // Assigning the state's position recenters the map on DEFAULT_CENTER at zoom level
                // 6.
                val position = CameraPosition.fromLatLngZoom(SellaTorOverlayViewModel.DEFAULT_CENTER, 6.0f)
                state.position = position
                Unit
            }
            9 -> {
                a5.z_2.a(input as SemanticsPropertyReceiver)
                Unit
            }
            10 -> {
                val operator = input as Operator
                // True when the selection differs from the preference. For example, selected false
                // and preferred true gives true, and kind 11 then resets selected to match.
                operator.selected != operator.preferred
            }
            11 -> {
                val operator = input as Operator
                operator.selected = operator.preferred
                Unit
            }
            // Kinds 12 to 15 negate, set, read and clear the selected flag.
            12 -> !(input as Operator).selected
            13 -> {
                (input as Operator).selected = true
                Unit
            }
            14 -> (input as Operator).selected
            15 -> {
                (input as Operator).selected = false
                Unit
            }
            16 -> {
                val view: View = FragmentContainerView(input as Context)
                // A FragmentContainerView needs an id before fragments can be added to it.
                view.id = R.id.permissions_fragment_container
                view
            }
            // Data-class copy returns a new state with only the named flag changed and leaves the
            // input object as it is.
            17 -> (input as ScreenState).copy(isShown = true)
            18 -> (input as ScreenState).copy(isShown = false)
            19 -> (input as ToggleState).copy(isFirstVisible = true)
            20 -> (input as ToggleState).copy(isSecondVisible = true)
            21 -> (input as ToggleState).copy(isFirstVisible = false)
            22 -> (input as ToggleState).copy(isSecondVisible = false)
            23 -> {
                // Key a with value 1 gives "a: 1"; kind 24 is identical.
                val entry = input as Map.Entry<*, *>
                "${entry.key}: ${entry.value}"
            }
            24 -> {
                val entry = input as Map.Entry<*, *>
                "${entry.key}: ${entry.value}"
            }
            25 -> {
                // Lower-cases the word and capitalizes its first letter.
                var word = (input as String).lowercase(Locale.ROOT)
                // The length check keeps an empty string from indexing out of range. For example,
                // "hELLO" becomes "Hello". Locale.ROOT avoids locale-specific lower-casing rules.
                if (word.length > 0) {
                    word = word[0].uppercaseChar() + word.substring(1)
                }
                word
            }
            26 -> {
                // Only the cast runs, so this branch checks the type and returns Unit.
                input as d5.n0_2
                Unit
            }
            27 -> {
                a5.z_2.a(input as SemanticsPropertyReceiver)
                Unit
            }
            28 -> {
                // The nullable cast lets null through, but a non-null value of another type still
                // throws.
                input as SemanticsPropertyReceiver?
                Unit
            }
            else -> {
                // Draws the content clipped only above its top edge.
                val scope = input as ContentDrawScope
                // The clip reaches Float.MAX_VALUE left, right and downward, so in practice only
                // content drawn above y = 0 is cut off.
                scope.clipRect(
                    left = -Float.MAX_VALUE,
                    top = 0.0f,
                    right = Float.MAX_VALUE,
                    bottom = Float.MAX_VALUE,
                ) {
                    scope.drawContent()
                }
                Unit
            }
        }
    }
}
