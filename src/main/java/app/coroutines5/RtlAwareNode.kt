/*
 * Keeps a layout node's measure target and its CacheEntry in step with layout mode, theme and
 * direction. Horizontal mode uses primaryTarget, and vertical mode uses alternateTarget, which a
 * theme observer derives from LocalTheme. ensureMeasureTarget attaches the chosen target's handle
 * as a child and remembers it in pendingTarget. updateLayoutState, refreshDirection and
 * onThemeChanged change the inputs, swap that handle when needed, then push every value into
 * layoutInstance. onAttach runs ensureMeasureTarget before it builds the entry.
 */
package app.coroutines5

import app.modifier.NodeBase
import app.node.LayoutNodeBase
import app.node.ModifierNodeA
import app.node.ModifierNodeB
import app.node.SemanticsUtils
import app.node.TargetHandle
import app.support3.CacheEntry
import app.support3.InsetsSource
import app.support3.LayoutParams
import app.support3.Orientation
import app.support3.TextStyle
import app.ui4.SharedFlowHolder
import app.units.ReaderOwner

internal class RtlAwareNode : LayoutNodeBase(), ModifierNodeA, ModifierNodeB {
    var primaryTarget: ScheduleState? = null
    var alternateTarget: ScheduleState? = null
    var layoutParams: LayoutParams? = null
    var orientation: Orientation? = null
    /**
     * Holds the handle this node attached itself. It stays null when the chosen handle was already
     * attached elsewhere, and it is kept after onDetach so that reattaching reuses it.
     */
    var pendingTarget: TargetHandle? = null
    var layoutInstance: CacheEntry? = null
    var density: SharedFlowHolder? = null
    var textStyle: TextStyle? = null
    var insetsSource: InsetsSource? = null
    
    var isRtl: Boolean = false
    var isClipped: Boolean = false
    var isVerticalMode: Boolean = false
    var currentTheme: MessageViewHolder? = null

    override fun onDetach() {
        // pendingTarget is not cleared here, so the next onAttach takes the reattach branch of
        // ensureMeasureTarget with the same handle.
        pendingTarget?.let(::detachNode)
    }

    override fun isOverlayAllowed(): Boolean = false

    override fun onAttach() {
        isRtl = isLayoutRtl()
        ensureMeasureTarget()

        if (layoutInstance == null) {
            val instance = CacheEntry(
                density, 
                if (isVerticalMode) alternateTarget else primaryTarget, 
                textStyle, 
                insetsSource, 
                orientation, 
                layoutParams, 
                isClipped, 
                isRtl
            )
            attachNode(instance)
            layoutInstance = instance
        }
    }

    /**
     * Ensures a proper [TargetHandle] is attached to this node based on the current layout mode.
     */
    fun ensureMeasureTarget() {
        if (pendingTarget == null) {
            if (isVerticalMode) {
                // The observer is registered each time this branch runs in vertical mode. Its
                // block recomputes alternateTarget from the current theme and replaces any earlier
                // value.
                SemanticsUtils.addObserver(this) {
                    currentTheme = SemanticsUtils.currentValueOf(this, LocalTheme) as MessageViewHolder?
                    alternateTarget = currentTheme?.createTarget()
                }
            }
            val target = if (isVerticalMode) alternateTarget else primaryTarget
            if (target != null) {
                val handle = target.targetHandle
                // A handle that is already attached is left alone and not recorded, so
                // pendingTarget stays null and a later call tries again.
                if (!handle.selfNode.isAttached) {
                    attachNode(handle)
                    pendingTarget = handle
                }
            }
        } else if (!(pendingTarget as NodeBase).selfNode.isAttached) {
            // Reattaches the remembered handle without choosing it again; mode and theme changes
            // clear pendingTarget first, so a stale choice does not reach this branch.
            attachNode(pendingTarget!!)
        }
    }

    override fun refreshDirection() {
        val oldRtl = isRtl
        val newRtl = isLayoutRtl()
        if (oldRtl != newRtl) {
            isRtl = newRtl
            // This passes primaryTarget and the current isVerticalMode, so updateLayoutState finds
            // no mode or target change and only refreshes the entry.
            updateLayoutState(
                density, 
                primaryTarget, 
                textStyle, 
                insetsSource, 
                orientation, 
                layoutParams, 
                isVerticalMode, 
                isClipped
            )
        }
    }

    fun isLayoutRtl(): Boolean {
        val direction = if (isAttached) SemanticsUtils.get(this).rtlFlipper else ReaderOwner.Ltr

        // Returns true unless the direction is Rtl and the orientation is not Vertical; a detached
        // node counts as Ltr and gives true. Example: Rtl with Horizontal gives false, and Rtl
        // with Vertical gives true.
        return direction != ReaderOwner.Rtl || orientation == Orientation.Vertical
    }

    fun updateLayoutState(
        density: SharedFlowHolder?,
        target: ScheduleState?,
        textStyle: TextStyle?,
        insetsSource: InsetsSource?,
        orientation: Orientation?,
        layoutParams: LayoutParams?,
        isVerticalMode: Boolean,
        isClipped: Boolean
    ) {
        this.layoutParams = layoutParams
        this.orientation = orientation
        
        var modeChanged = false
        if (this.isVerticalMode != isVerticalMode) {
            this.isVerticalMode = isVerticalMode
            modeChanged = true
        }
        
        var targetChanged = false
        if (this.primaryTarget != target) {
            this.primaryTarget = target
            targetChanged = true
        }
        
        // Reattach the target node when the mode changed, or when the primary
        // target changed while it is the one in use.
        if (modeChanged || (targetChanged && !isVerticalMode)) {
            // Example: in vertical mode a new primaryTarget only updates the field, because
            // alternateTarget remains the attached one.
            pendingTarget?.let(::detachNode)
            pendingTarget = null
            ensureMeasureTarget()
        }

        this.isClipped = isClipped
        this.insetsSource = insetsSource
        this.density = density
        this.textStyle = textStyle
        // Recomputed only after orientation is stored, because isLayoutRtl reads it.
        this.isRtl = isLayoutRtl()

        // Every field is assigned before this call, so the entry receives the new values and the
        // target chosen for the mode.
        layoutInstance?.update(
            density,
            if (isVerticalMode) alternateTarget else primaryTarget,
            textStyle,
            insetsSource,
            orientation,
            layoutParams,
            isClipped,
            isRtl
        )
    }

    override fun onThemeChanged() {
        val newTheme = SemanticsUtils.currentValueOf(this, LocalTheme) as MessageViewHolder?
        val themeChanged = newTheme != currentTheme
        
        if (themeChanged) {
            currentTheme = newTheme
            // Cleared so that a target from the old theme cannot be reattached; in horizontal mode
            // the primaryTarget handle is reattached instead.
            alternateTarget = null
            pendingTarget?.let(::detachNode)
            pendingTarget = null
            ensureMeasureTarget()
            
            layoutInstance?.update(
                density, 
                if (isVerticalMode) alternateTarget else primaryTarget, 
                textStyle, 
                insetsSource, 
                orientation, 
                layoutParams, 
                isClipped, 
                isRtl
            )
        }
    }
}
