/*
 * Acts as a composable body whose behaviour is fixed by the constructor that built it. The
 * renderer form forwards the stored modifier, elevations, shape and colour to
 * SurfaceRenderer.render. The content form builds a modifier chain, emits a box layout node
 * carrying it and runs the content inside. p1 must be the composer and p2 the changed flags, so it
 * is meant to be called during composition.
 */
package app.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import box.BoxMeasurePolicies
import callbacks.SemanticsLambda
import draw.GraphicsLayerModifiers
import foundation.BackgroundModifiers
import graphics.Color
import graphics.Shape
import helpers.ComposeHelpers
import lambdas.ComposableLambda
import material.ColorSchemes
import material.Colors
import material.ConsumingPointerHandler
import material.ElevationOverlay
import material.ElevationOverlays
import node.NodeOperations
import app.pointer.PointerInputModifiers
import runtime.ComposeUtils
import app.coroutines2.Composer
import runtime.ComposerDefaults
import app.coroutines2.ComposerImpl
import semantics.SemanticsModifiers
import app.legaldocument.Alignments
import app.legaldocument.ComposedModifiers
import app.legaldocument.EmptyModifier
import app.legaldocument.Modifier

/**
 * Composable body of a surface: either hands its parameters to a [SurfaceRenderer] or lays out
 * a box with shadow, background, clip, semantics and pointer input around the content.
 */
class SurfaceLambda : Function2<Any?, Any?, Any?> {
    /**
     * 0 selects the renderer branch; every other value, here only 1 from the second constructor,
     * takes the content branch.
     */
    val switch: Int
    /**
     * Holds either the SurfaceRenderer or the ComposableLambda, matching switch.
     */
    val source: Any
    val modifier: Modifier
    val absoluteElevation: Float
    val elevation: Float
    val shape: Shape
    val color: Long

    constructor(
        renderer: SurfaceRenderer,
        modifier: Modifier,
        absoluteElevation: Float,
        elevation: Float,
        shape: Shape,
        color: Long,
        unusedFlags: Int,
    ) {
        switch = 0
        source = renderer
        this.modifier = modifier
        this.absoluteElevation = absoluteElevation
        this.elevation = elevation
        this.shape = shape
        this.color = color
    }

    constructor(
        modifier: Modifier,
        shape: Shape,
        color: Long,
        absoluteElevation: Float,
        elevation: Float,
        content: ComposableLambda,
    ) {
        switch = 1
        this.modifier = modifier
        this.shape = shape
        this.color = color
        this.absoluteElevation = absoluteElevation
        this.elevation = elevation
        source = content
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switch) {
            0 -> {
                val renderer = source as SurfaceRenderer
                val composer = p1 as Composer
                p2 as Int
                // p2 is only type-checked; the flags passed on come from a fixed value through
                // updateChangedFlags instead.
                val flags = ComposeUtils.updateChangedFlags(196609)
                renderer.render(modifier, absoluteElevation, elevation, shape, color, composer, flags)
                return Unit
            }

            else -> {
                val content = source as ComposableLambda
                val composer = p1 as Composer
                val changed = p2 as Int
                // Low two bits of changed: changed = 2 gives parametersChanged false and flag 0,
                // while changed = 3 gives true and 1; shouldExecute decides from these whether to
                // run.
                val parametersChanged = (changed and 3) != 2
                val flag = changed and 1
                val composerImpl = composer as ComposerImpl
                val execute = composerImpl.shouldExecute(flag, parametersChanged)
                val result = Unit
                if (execute) {
                    // The overlay lookup may yield null, but the colour scheme lookup is cast to
                    // Colors and must not.
                    val overlay = composerImpl.consume(ElevationOverlays.localElevationOverlay) as ElevationOverlay?
                    val surface = (composerImpl.consume(ColorSchemes.localColors) as Colors).surface()
                    var backgroundColor = color
                    // The elevation overlay only tints the theme's surface colour.
                    if (Color.equalsValue(backgroundColor, surface) && overlay != null) {
                        // Each branch opens and closes its own replace group with a distinct key,
                        // keeping the two paths' slot contents apart.
                        composerImpl.startReplaceGroup(-1124614454)
                        backgroundColor = overlay.apply(backgroundColor, absoluteElevation, composerImpl, 0)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1124546347)
                        composerImpl.end(false)
                    }
                    // Shadow is applied to the caller's modifier first, then the background
                    // painted in the shape, then the clip, so the shadow is drawn outside the
                    // clipped area.
                    val surfaceModifier = GraphicsLayerModifiers.clip(
                        BackgroundModifiers.background(
                            GraphicsLayerModifiers.shadow(modifier, elevation, shape, false, 24)
                                .then(EmptyModifier.instance),
                            backgroundColor,
                            shape,
                        ),
                        shape,
                    )
                    // Remembered slots are read in a fixed order: the semantics block first, then
                    // the pointer handler, then the key hash. Each read returns the next slot, so
                    // this order must stay the same on every composition.
                    var semanticsBlock = composerImpl.rememberedValue()
                    val empty = ComposerDefaults.empty
                    // ComposerDefaults.empty marks a slot not yet filled, so the block is created
                    // and stored only on first composition.
                    if (semanticsBlock === empty) {
                        semanticsBlock = SemanticsLambda(14)
                        composerImpl.updateRememberedValue(semanticsBlock)
                    }
                    val withSemantics = SemanticsModifiers.semantics(
                        surfaceModifier,
                        false,
                        semanticsBlock as Function1<Any?, Unit>,
                    )
                    var pointerHandler = composerImpl.rememberedValue()
                    if (pointerHandler === empty) {
                        pointerHandler = ConsumingPointerHandler.instance
                        composerImpl.updateRememberedValue(pointerHandler)
                    }
                    // Unit is the pointerInput key, so the handler is never restarted because of a
                    // key change.
                    val withPointerInput = PointerInputModifiers.pointerInput(
                        withSemantics,
                        result,
                        pointerHandler as PointerInputEventHandler,
                    )
                    val measurePolicy = BoxMeasurePolicies.cached(Alignments.topStart, true)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composerImpl, withPointerInput)
                    val factory = NodeOperations.factory
                    composerImpl.startReusableNode()
                    // A new node is created while inserting; on recomposition the existing node is
                    // reused instead.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeUtils.setNodeValue(composerImpl, measurePolicy, NodeOperations.setMeasurePolicy)
                    ComposeUtils.setNodeValue(composerImpl, localMap, NodeOperations.setCompositionLocalMap)
                    val setKeyHash = NodeOperations.setCompositeKeyHash
                    // The key hash is written only when inserting or when the stored value differs
                    // from the current hash.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        ComposeHelpers.updateCompositeKeyHash(hashCode, composerImpl, hashCode, setKeyHash)
                    }
                    ComposeUtils.setNodeValue(composerImpl, materialized, NodeOperations.setModifier)
                    // The content runs after the node's measure policy, locals, key hash and
                    // modifier are set.
                    ComposeHelpers.invokeContent(0, content, composerImpl, true)
                } else {
                    // When execution is not needed, the whole group is skipped and its previous
                    // output is kept.
                    composerImpl.skipToGroupEnd()
                }
                return result
            }
        }
    }
}
