/*
 * Draws a dropdown menu: a surface that scales and fades with an expanded transition state, and
 * clickable item rows held within fixed width and height bounds. The content composable takes
 * start and target values from the current and target boolean states. It turns them into two
 * transition animations and bundles them into a remembered graphics-layer block on the surface.
 * Item rows wrap their contents in the labelLarge text style.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.animation.Converters
import app.animation.TransitionState
import app.animation.createTransitionAnimation
import app.animation.updateTransition
import app.coroutines2.MutableState
import app.coroutines2.remember
import app.foundation.ScrollState
import app.foundation.clickable
import app.graphics.Shape
import app.graphics.graphicsLayer
import predicate.util.Alignment
import predicate.util.Modifier2
import app.motion.MotionToken
import app.platform.LocalInspectionMode
import app.util.Arrangement
import app.util.PaddingValues
import app.util.Row
import app.util.fillMaxWidth
import app.util.padding
import app.util.sizeIn

@JvmField
val DefaultPadding: Float = 48f

/**
 * Used as the minimum height of each menu item row.
 */
@JvmField
val MinTouchTarget: Float = DefaultPadding

@JvmField
val SmallPadding: Float = 12f

@JvmField
val TinyPadding: Float = 8f

/**
 * Width bounds for each item row, applied through sizeIn below.
 */
@JvmField
val MenuMinWidth: Float = 112f

@JvmField
val MenuMaxWidth: Float = 280f

/**
 * Menu surface that scales and fades in and out with [expandedState].
 */
@Composable
fun DropDownMenuContent(
    modifier: Modifier2,
    expandedState: TransitionState,
    transformOriginState: MutableState,
    scrollState: ScrollState,
    shape: Shape,
    containerColor: Long,
    tonalElevation: Float,
    shadowElevation: Float,
    content: @Composable () -> Unit
) {
    // Both animations below hang off this transition, so they start and settle together whenever
    // expandedState changes.
    val transition = updateTransition(expandedState, "DropDownMenu")

    // Scale follows the spatial spec and alpha the effects spec, so the two animations can differ
    // in timing.
    val spatialSpec = motionSpec(MotionToken.FastSpatial)
    val effectsSpec = motionSpec(MotionToken.FastEffects)
    val floatConverter = Converters.floatConverter
    val targetState = transition.targetState

    // Scale: 0.8 when collapsed, 1 when expanded.
    val initialScale = if (transition.transitionState.currentState() as Boolean) 1f else 0.8f
    val targetScale = if (targetState.value as Boolean) 1f else 0.8f
    transition.segment()
    // Expanding from collapsed, the current state is false and the target is true, so scale runs
    // from 0.8 to 1 while alpha runs from 0 to 1.
    val scale = createTransitionAnimation(transition, initialScale, targetScale, spatialSpec, floatConverter)

    // Alpha: transparent when collapsed, opaque when expanded.
    val initialAlpha = if (transition.transitionState.currentState() as Boolean) 1f else 0f
    val targetAlpha = if (targetState.value as Boolean) 1f else 0f
    transition.segment()
    val alpha = createTransitionAnimation(transition, initialAlpha, targetAlpha, effectsSpec, floatConverter)

    val isInspecting = LocalInspectionMode.current
    // The block is rebuilt only when inspection mode, expandedState or either animation object
    // changes; transformOriginState is not a key.
    val layerBlock = remember(isInspecting, scale, expandedState, alpha) {
        MenuLayerBlock(isInspecting, expandedState, transformOriginState, scale, alpha)
    }

    // The layer modifier starts from a fresh Modifier2, while the caller's modifier goes to the
    // inner column instead.
    Surface(
        modifier = Modifier2.graphicsLayer(layerBlock),
        shape = shape,
        color = containerColor,
        tonalElevation = tonalElevation,
        shadowElevation = shadowElevation,
        border = null
    ) {
        DropDownMenuColumn(modifier, scrollState, content)
    }
}

/**
 * Clickable menu row with the label text style applied to its content.
 */
@Composable
fun DropDownMenuItemContent(
    text: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier2,
    trailingIcon: @Composable () -> Unit,
    enabled: Boolean,
    colors: MenuItemColors,
    contentPadding: PaddingValues
) {
    // Each row fills the width it is given but stays between MenuMinWidth and MenuMaxWidth, and at
    // least MinTouchTarget tall; the ripple is bounded to the row.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = null,
                indication = ripple(bounded = true),
                enabled = enabled,
                onClick = onClick
            )
            .fillMaxWidth(1f)
            .sizeIn(minWidth = MenuMinWidth, minHeight = MinTouchTarget, maxWidth = MenuMaxWidth)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Text drawn by the row composable below picks up labelLarge from here.
        ProvideTextStyle(LocalTypography.current.labelLarge) {
            DropDownMenuItemRow(colors, enabled, trailingIcon, text)
        }
    }
}
