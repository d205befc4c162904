/*
 * A one-argument function whose behaviour is fixed at construction by caseIndex, so one class
 * serves many small conversions. These include title-casing strings, packing and unpacking Offset
 * and Vector2, setting up zoom levels, reading composition locals, testing pointer events and
 * parsing JSON fields. Each branch casts its argument to the type it expects, so a mismatched
 * argument throws ClassCastException. Branches that act only through side effects return Unit.
 */
package app.convert

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.LocalContext
import base.Unit
import collections.EmptyCollection
import app.coroutines2.ComposerKt
import app.coroutines2.CompositionContext
import device.Handheld
import device.SupportDimens
import device.Television
import drawing.DrawConfig
import drawing.DrawHelpers
import drawing.DrawSlots
import drawing.DrawState
import emit.BooleanEmitState
import app.support2.Vector2
import app.support2.ZoomConfig
import json.JsonValue
import keys.DensityKeys
import metrics.Density
import app.automation.model.OptInUiUtils
import app.automation.model.ViewBindingAdapters
import pointer.PointerEvent
import app.geometry2.Offset
import routing.RouteUpdater
import scope.ComposeScope
import app.textselection.handles.SelectionHandleConstants
import slider.SliderDefaults
import state.CoroutineDefaults
import state.ScopedState
import state.StateListener
import state.TextLayoutResult
import state.ViewDataBindingBase
import app.chargingstation.ui.AppUtils
import values.EmptyValue

// Shared body for many small lambdas; the case index picks which one runs.
class ValueMapper(@JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Each caller must pass the argument type that the matching branch below casts to.
     */
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val data = value as ConvertedItem
                data
            }
            1 -> {
                // Title-cases a word by lowercasing all of it and then uppercasing only the first
                // character, so "hELLO" becomes "Hello"; an empty string is returned unchanged.
                var raw = (value as String).lowercase()
                if (raw.isNotEmpty()) {
                    raw = raw.first().uppercaseChar() + raw.substring(1)
                }
                raw
            }
            2 -> {
                val handle = value as ComposeScope
                // Disposes the given scope handle; the result is Unit.
                handle.dispose()
                Unit
            }
            3 -> {
                val observer = value as RouteUpdater
                Unit
            }
            4 -> {
                val disposable = value as Long
                Unit
            }
            5 -> {
                val root = value as CompositionContext
                val entry = CoroutineDefaults.defaultValue
                val token = LocalContext
                val ctx = ComposerKt.consume(root, token) as Context
                val ctrl = ComposerKt.consume(root, DensityKeys.density) as Density
                // When no holder is provided the result is null rather than a TextLayoutResult, so
                // callers must handle null.
                val holder = ComposerKt.consume(root, StateListener.key) as ViewDataBindingBase?
                if (holder == null) null else TextLayoutResult(
                    ctx,
                    ctrl,
                    holder.primary,
                    holder.secondary
                )
            }
            6 -> {
                val target = value as DrawState
                val config = DrawConfig.DEFAULT
                val mapping = DrawHelpers.pairs
                val key = DrawSlots.configKey
                val first = (DrawHelpers.pairs)[1]
                target.draw(key, config)
                Unit
            }
            7 -> {
                val num = value as Int
                ScopedState(num)
            }
            8 -> {
                val entries = value as BooleanEmitState
                BooleanEmitState.combine(entries, EmptyCollection)
            }
            9 -> {
                val p = value as Offset
                val packed = p.packedOffset
                // The mask clears the sign bit of each 32-bit half, so a single comparison matches
                // the marker whatever the signs are.
                val raw = packed and 0x7fffffff7fffffffL
                // Both halves NaN marks an unspecified offset.
                if (raw != 9205357640488583168L) {
                    // The high 32 bits hold x and the low 32 bits hold y as raw float bits, so
                    // Float.fromBits restores both values.
                    Vector2(
                        Float.fromBits((packed shr 32).toInt()),
                        Float.fromBits((packed and 0xFFFFFFFFL).toInt())
                    )
                } else SelectionHandleConstants.unspecifiedSize
            }
            10 -> {
                val output = value as Vector2
                val characters = output.x
                val end = output.y
                // Does the inverse of case 9, putting x's raw bits in the high word and y's in the
                // low word. Masking y with 0xFFFFFFFF stops sign extension of a negative y from
                // overwriting x's bits.
                val shifted = (characters.toRawBits().toLong() shl 32) or (end.toRawBits().toLong() and 0xFFFFFFFFL)
                Offset(shifted)
            }
            11 -> {
                val view = value as Context
                val item = Intent(Intent.ACTION_VIEW, Uri.parse("https://survey.example/jfe/form/SURVEY_FORM_ID")).apply {
                    // Without FLAG_ACTIVITY_NEW_TASK, calling startActivity from a Context that is
                    // not an Activity throws, and this Context is not guaranteed to be one.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                view.startActivity(item)
                Unit
            }
            12 -> {
                val dispatcher = value as ZoomConfig
                // Registers levels at positions 0 and 666, which is half of 1332, and overwrites
                // the first level's value with SliderDefaults.levelValue.
                dispatcher.size = 1332
                dispatcher.addLevel(0, 0.0f).value = SliderDefaults.levelValue
                dispatcher.addLevel(666, 290.0f)
                Unit
            }
            13 -> {
                val dispatcher = value as ZoomConfig
                dispatcher.size = 1332
                // Uses the same layout shifted by half: the first level sits at 666 and the 290
                // level at the end position, which is read back from size as 1332.
                dispatcher.addLevel(666, 0.0f).value = SliderDefaults.levelValue
                dispatcher.addLevel(dispatcher.size, 290.0f)
                Unit
            }
            14 -> {
                val source = value as DrawState
                DrawHelpers.update(source)
                Unit
            }
            15 -> {
                // Ignores its argument and returns the shared EmptyValue.
                value as Void?
                EmptyValue.value
            }
            16 -> {
                val v = value as Float
                // Halves the float, so 24.0 becomes 12.0.
                v / 2.0f
            }
            17 -> {
                // Accepts every event, including null.
                val started = value as PointerEvent?
                true
            }
            18 -> {
                val f = value as Int
                // Ignores the integer and always yields NaN.
                Float.NaN
            }
            19 -> true
            20 -> {
                val scheme = value as CompositionContext
                val packageManager = LocalContext
                val tab = ComposerKt.consume(scheme, packageManager) as Context
                // Television devices report the leanback feature.
                val adapterType = if (!tab.packageManager.hasSystemFeature("android.software.leanback")) {
                    Handheld
                } else Television
                adapterType
            }
            21 -> {
                val anchor = value as Offset
                val negativeValue = SupportDimens.minSize
                Unit
            }
            22 -> {
                val event = value as PointerEvent?
                true
            }
            23 -> {
                // Returns true for null events and for any event whose type is not 2, so only a
                // non-null event of type 2 yields false.
                val event = value as PointerEvent?
                event?.type != 2
            }
            24 -> {
                val value = value as Float
                Unit
            }
            25 -> {
                val anchor = value as Offset
                true
            }
            26 -> {
                val value = value as JsonValue
                // Cases 26 to 28 each hand the JSON value to a separate parser.
                ViewBindingAdapters.parseSpacing(value)
            }
            27 -> {
                val value = value as JsonValue
                OptInUiUtils.parseBorderStyle(value)
            }
            28 -> {
                val value = value as JsonValue
                AppUtils.parseIconConfig(value)
            }
            else -> {
                val settings = value as JsonValue
                // Used for every index outside 0 to 28, negative ones included, and reads the JSON
                // value as a plain string.
                settings.asString()
            }
        }
    }
}
