/*
 * Supplies the composable pieces of the charging-map legend. There are five pin images that each
 * draw one drawable, a title that draws LegendHeaderViews.legendHeader, and a tutorial card row
 * with a bulb icon, weighted text and a chevron. The public @JvmStatic functions only forward to
 * private bodies. Each body renders only when composer.shouldExecute allows it, and otherwise
 * calls skipToGroupEnd so the previously emitted content stays. The @JvmField lambda instances are
 * created once, when the object is initialised, and are shared by every caller.
 */
package app.charging7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import colors.ColorConversions
import com.bravara.ev.R
import components.ComposeHelpers
import icons.IconViews
import lambdas.ComposableLambdas
import overlays.LegendHeaderViews
import theme.AppThemeLocals
import unnamed.CardLambdas

object LegendComposables {
    /**
     * Each field holds one ComposableLambda built by composableLambdaInstance with a fixed key and
     * tracked set to false. The block is a ComposableLambdas or CardLambdas instance chosen by its
     * selector number.
     */
    @JvmField
    val legendTitleLambda: ComposableLambda = composableLambdaInstance(1659880541, false, ComposableLambdas(17))

    @JvmField
    val chargingPinLambda: ComposableLambda = composableLambdaInstance(1458811484, false, ComposableLambdas(18))

    @JvmField
    val chargingPin2Lambda: ComposableLambda = composableLambdaInstance(-697252091, false, ComposableLambdas(19))

    @JvmField
    val chargingPin3Lambda: ComposableLambda = composableLambdaInstance(1326247460, false, ComposableLambdas(20))

    @JvmField
    val chargingPin4Lambda: ComposableLambda = composableLambdaInstance(-945220285, false, ComposableLambdas(21))

    @JvmField
    val chargingPin5Lambda: ComposableLambda = composableLambdaInstance(1078279266, false, ComposableLambdas(22))

    @JvmField
    val tutorialCardLambda: ComposableLambda = composableLambdaInstance(-1044190402, false, CardLambdas(29))

    /**
     * Static entry points let callers outside Kotlin reach each body without the object instance.
     * Each entry point passes composer and flags through unchanged.
     */
    @JvmStatic
    fun chargingPin(composer: Composer, flags: Int): Unit = chargingPinContent(composer, flags)

    @JvmStatic
    fun chargingPin2(composer: Composer, flags: Int): Unit = chargingPin2Content(composer, flags)

    @JvmStatic
    fun legendTitle(composer: Composer, flags: Int): Unit = legendTitleContent(composer, flags)

    @JvmStatic
    fun chargingPin3(composer: Composer, flags: Int): Unit = chargingPin3Content(composer, flags)

    @JvmStatic
    fun chargingPin4(composer: Composer, flags: Int): Unit = chargingPin4Content(composer, flags)

    @JvmStatic
    fun tutorialCard(cardScope: z1.y_2, composer: Composer, flags: Int): Unit =
        tutorialCardContent(cardScope, composer, flags)

    @JvmStatic
    fun chargingPin5(composer: Composer, flags: Int): Unit = chargingPin5Content(composer, flags)

    private fun chargingPin5Content(composer: Composer, flags: Int) {
        // For example, flags 2 gives (2 and 3) == 2, so the first argument is false and the
        // composer may skip. Flags 0 gives true, so the pin is drawn.
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            val painter = ow.b_2.r(R.drawable.legend_charging_park_pin, composer, 0)
            val imageFlags = e4.c_2.`$stable` or 0x61b0
            // All five pin bodies pass the same literal description string and the same trailing
            // arguments. They differ only in the drawable resource.
            t1.n_2.c(painter, "Charging location pin", Modifier, null, q4.h_2.c, 0.0f, null, composer, imageFlags, 104)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun chargingPin3Content(composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            val painter = ow.b_2.r(R.drawable.legend_pin_unknown, composer, 0)
            val imageFlags = e4.c_2.`$stable` or 0x61b0
            t1.n_2.c(painter, "Charging location pin", Modifier, null, q4.h_2.c, 0.0f, null, composer, imageFlags, 104)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun chargingPinContent(composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            val painter = ow.b_2.r(R.drawable.legend_pin_available, composer, 0)
            val imageFlags = e4.c_2.`$stable` or 0x61b0
            t1.n_2.c(painter, "Charging location pin", Modifier, null, q4.h_2.c, 0.0f, null, composer, imageFlags, 104)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun legendTitleContent(composer: Composer, flags: Int) {
        // The title body adds nothing of its own: it draws the shared legend header with flags 0.
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            LegendHeaderViews.legendHeader(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun tutorialCardContent(cardScope: z1.y_2, composer: Composer, flags: Int) {
        // The card body checks (flags and 0x11) against 16 instead of the 3/2 test the pins use.
        // For example, flags 16 allows skipping and flags 0 renders.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            val modifier = Modifier
            val fullWidth = z1.j2_2.d(modifier, 1.0f)
            val dimensionsLocal = AppThemeLocals.LocalDimensions
            // spacing.standard from LocalDimensions is read twice: once for paddedModifier and
            // once for the arrangement given to the measure policy.
            val paddedModifier = z1.f_2.B(fullWidth, composer.consume(dimensionsLocal).spacing.standard)
            val verticalAlignment = s3.c_2.p
            val arrangement = z1.k_2.a
            val measurePolicy =
                z1.c2_2.a(z1.k_2.g(composer.consume(dimensionsLocal).spacing.standard), verticalAlignment, composer, 48)
            // The key hash, the current composition locals and the materialized modifier are
            // gathered before the node starts, so they can be handed to it below.
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = s3.a_2.c(composer, paddedModifier)
            val nodeConstructor = s4.g_2.b
            // Row layout node emitted inline
            composer.startReusableNode()
            // A node is created only while the composer is inserting, as on first composition. On
            // recomposition the existing node is reused through useNode.
            if (composer.inserting) {
                composer.createNode(nodeConstructor)
            } else {
                composer.useNode()
            }
            // The measure policy, locals, key hash and modifier are passed to the node in this
            // order, between starting the node and drawing its children.
            d3.t_2.z(composer, measurePolicy, s4.g_2.f)
            d3.t_2.z(composer, localMap, s4.g_2.e)
            d3.t_2.p(composer, keyHash, s4.g_2.g)
            d3.t_2.v(composer, s4.g_2.h)
            d3.t_2.z(composer, materializedModifier, s4.g_2.d)
            val iconModifier = z1.f_2.D(modifier, 0.0f, 0.0f, 3)
            val colorsLocal = AppThemeLocals.LocalCustomColors
            // The tint is null when the colors local or its iconColors is null, and toColor
            // receives that null as it is.
            val bulbTint = composer.consume(colorsLocal)?.iconColors?.tint
            IconViews.icon(
                iconModifier,
                R.drawable.ic24_poi_bulb,
                false,
                ColorConversions.toColor(bulbTint),
                0L,
                null,
                null,
                null,
                null,
                composer,
                6,
                500,
            )
            if (!(1.0f > 0.0)) {
                a2.a_2.a("invalid weight; must be greater than zero")
            }
            // The text gets weight 1.0 with the fill flag set, so the icon and chevron keep their
            // own size and the text takes the rest of the row.
            val weightModifier = z1.n1_2(1.0f, true)
            val text = ComposeHelpers.stringResource(composer, R.string.charge_map_legend_item_tutorial)
            val textStyle = composer.consume(AppThemeLocals.LocalTypography).body
            // The text color comes from textColors.primary and the icon tints from
            // iconColors.tint, all read from the same LocalCustomColors.
            val textColor = composer.consume(colorsLocal)?.textColors?.primary
            a3.nd_2.b(
                text,
                weightModifier,
                ColorConversions.toColor(textColor),
                0L,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                textStyle,
                composer,
                0,
                0,
                131064,
            )
            val chevron = ow.b_2.r(R.drawable.ic24_chevron_right, composer, 0)
            val chevronTint = composer.consume(colorsLocal)?.iconColors?.tint
            // The chevron is drawn with null as its second argument and the unmodified Modifier,
            // after the text and before the node closes.
            a3.a6_2.a(chevron, null, modifier, ColorConversions.toColor(chevronTint), composer, e4.c_2.`$stable` or 0x1b0, 0)
            // endNode closes the row node that was opened with startReusableNode, so all three
            // children are placed inside it.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun chargingPin2Content(composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            val painter = ow.b_2.r(R.drawable.legend_pin_unavailable, composer, 0)
            val imageFlags = e4.c_2.`$stable` or 0x61b0
            t1.n_2.c(painter, "Charging location pin", Modifier, null, q4.h_2.c, 0.0f, null, composer, imageFlags, 104)
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun chargingPin4Content(composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
            val painter = ow.b_2.r(R.drawable.legend_pin_maintenance, composer, 0)
            val imageFlags = e4.c_2.`$stable` or 0x61b0
            t1.n_2.c(painter, "Charging location pin", Modifier, null, q4.h_2.c, 0.0f, null, composer, imageFlags, 104)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
