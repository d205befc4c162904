/*
 * Acts as one of three composable slots, chosen by kind, that share the same callback and content
 * functions. Kind 0 pads the screen content by the incoming PaddingValues. Kind 1 builds a
 * Modifier from an animated colour that follows the colour produced by callback. Any other kind
 * combines an incoming action with callback and content into two remembered handlers passed to
 * EvveViaUtils.render. Kind 0 and the last kind first add change bits to the incoming flags and
 * skip their body when shouldExecute returns false. Kind 1 runs inside its own replace group and
 * returns its Modifier instead of Unit.
 */
package app.orderflow2

import animation.Animatable
import app.charging.compose.EvveViaUtils
import colorconvert.ColorConverters
import colors.ColorValue
import app.coroutines2.ComposerImpl
import composeruntime.Composers
import composeruntime.Effects
import composeruntime.SnapshotStates
import composeruntime.State
import app.ixvavel.ui.ActivityDispatchAction
import effects.AnimateColorEffect
import layout.PaddingValues
import layout.Paddings
import app.charge.ui.StateValueProvider
import modifier.Modifier
import predicate.util.ModifierCompanion
import app.coroutines3.ScreenComposables
import app.util.action.SequentialAction

class ScaffoldSlot(
    val callback: () -> Any?,
    val content: (Any?) -> Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        return when (kind) {
            0 -> {
                val paddingValues = p1 as PaddingValues
                var flags = p3 as Int
                // Change bits are added only when the caller left the bits in mask 6 clear: flags
                // 0 with changed padding becomes 4, and with unchanged padding becomes 2.
                if ((flags and 6) == 0) {
                    flags = flags or if ((p2 as ComposerImpl).changed(paddingValues)) 4 else 2
                }
                val composer = p2 as ComposerImpl
                // With flags 2, the value (2 and 0x13) = 2 differs from 18, so true is passed;
                // flags 18 passes false, and the body gives way to skipToGroupEnd.
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    val modifier = Paddings.padding(ModifierCompanion.INSTANCE, paddingValues)
                    ScreenComposables.content(0, composer, content, callback, modifier)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val composer = p2 as ComposerImpl
                composer.startReplaceGroup(759876635)
                val empty = Composers.EMPTY
                // Each rememberedValue call reads the next stored slot, so the derived state,
                // Animatable, effect and value provider must keep this order. The derived state is
                // created only on the first pass.
                var rememberedState = composer.rememberedValue()
                if (rememberedState === empty) {
                    rememberedState = SnapshotStates.derivedStateOf(callback)
                    composer.updateRememberedValue(rememberedState)
                }
                val colorState = rememberedState as State
                var rememberedAnimatable = composer.rememberedValue()
                if (rememberedAnimatable === empty) {
                    // The Animatable starts at whatever colour the derived state holds on the
                    // first pass. AnimateColorEffect receives both the colour state and this
                    // Animatable.
                    val initialColor = (colorState.value as ColorValue).value
                    rememberedAnimatable = Animatable(
                        ColorValue(initialColor),
                        ColorConverters.CONVERTER,
                        ColorValue(ColorConverters.VISIBILITY_THRESHOLD),
                        8
                    )
                    composer.updateRememberedValue(rememberedAnimatable)
                }
                val animatable = rememberedAnimatable as Animatable
                val animatableChanged = composer.changedInstance(animatable)
                var effect = composer.rememberedValue()
                if (animatableChanged || effect === empty) {
                    effect = AnimateColorEffect(colorState, animatable, null, 5)
                    composer.updateRememberedValue(effect)
                }
                Effects.launchedEffect(composer, Unit, effect as (Any?, Any?) -> Any?)
                val animationState = animatable.internalState
                val stateChanged = composer.changed(animationState)
                var valueProvider = composer.rememberedValue()
                if (stateChanged || valueProvider === empty) {
                    // content receives a provider reading the Animatable's internal state, rebuilt
                    // only when that state object changes, and must return a Modifier or the cast
                    // throws.
                    valueProvider = StateValueProvider(animationState, 7)
                    composer.updateRememberedValue(valueProvider)
                }
                val result = content.invoke(valueProvider as () -> Any?) as Modifier
                composer.endGroup(false)
                result
            }
            else -> {
                val action = p1 as () -> Any?
                var flags = p3 as Int
                // Same flag handling as kind 0, but keyed on the action instance: with p3 = 0, a
                // new action turns flags into 4 and an unchanged one into 2.
                if ((flags and 6) == 0) {
                    flags = flags or if ((p2 as ComposerImpl).changedInstance(action)) 4 else 2
                }
                val composer = p2 as ComposerImpl
                if (composer.shouldExecute(flags and 1, (flags and 0x13) != 18)) {
                    // actionBits equals 4 only when 4 is the sole bit of mask 0xe, which the step
                    // above sets when changedInstance sees a new action. A new action with p3 = 0
                    // therefore rebuilds both handlers.
                    val actionBits = flags and 0xe
                    val callback = this.callback
                    val firstChanged = (actionBits == 4) or composer.changed(callback)
                    var first = composer.rememberedValue()
                    val empty = Composers.EMPTY
                    if (firstChanged || first === empty) {
                        // first pairs the action with callback and is rebuilt when either changes.
                        first = SequentialAction(action, callback, 1)
                        composer.updateRememberedValue(first)
                    }
                    val content = this.content
                    val secondChanged = composer.changed(content) or (actionBits == 4) or composer.changed(callback)
                    var second = composer.rememberedValue()
                    if (secondChanged || second === empty) {
                        // second also depends on content, so a new content lambda rebuilds only
                        // this handler.
                        second = ActivityDispatchAction(6, content, callback, action)
                        composer.updateRememberedValue(second)
                    }
                    EvveViaUtils.render(0, composer, first as () -> Any?, second as () -> Any?, null)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
