/*
 * Composes one of two UI pieces, chosen by a kind value that the public constructor sets. Both
 * constructors store their arguments in the same untyped fields. invoke casts those fields back to
 * the types that kind implies. Kind 0 forwards everything to
 * AddressSearchComposables.favoritesAndBanners. Kind 1 emits a layout node through the composer,
 * then draws selection handles and, when allowed, a cursor handle.
 */
package address.search

import app.coroutines2.Composer
import app.coroutines2.DefaultComposer
import app.coroutines2.applyToNode
import app.coroutines2.setCompositeKeyHash
import app.coroutines2.setNodeValue
import app.coroutines2.updateChangedFlags
import app.dispatch6.ClickableView
import app.dispatch6.FieldMeasurePolicy
import app.dispatch6.ListSearch
import app.dispatch6.TextLayout
import app.editing.OffsetMapper
import app.editing.TextFieldValue
import app.locationpreview.LocationPreviewState
import app.modifier.EmptyModifier
import app.modifier.materializeModifier
import app.node.UiNode
import app.textselection.handles.RouteTracker
import app.units.ScreenDensity
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

// kind 0 renders the favourites and banners block, kind 1 the field layout node with its handles.
class RenderLambda : Function2<Composer, Int, Unit> {
    /**
     * Picks the branch in invoke: 0 takes the first branch, and any other value falls through to
     * the layout-node branch.
     */
    @JvmField val kind: Int
    /**
     * Holds a LocationPreviewState for kind 0 and a RouteTracker for kind 1.
     */
    @JvmField val target: Any?
    @JvmField val isEnabled: Boolean
    @JvmField val isReadOnly: Boolean
    /**
     * These slots change type with kind: layoutState is a Function0 for kind 0 but a TextLayout
     * for kind 1, and cursorState, filterState and colors differ the same way.
     */
    @JvmField val layoutState: Any?
    @JvmField val cursorState: Any?
    @JvmField val filterState: Any?
    @JvmField val onValueChange: Function1<*, *>?
    @JvmField val colors: Any?
    @JvmField val changedFlags: Int

    /**
     * Sets kind 0, and every slot except target holds a callback or is null.
     */
    constructor(
        target: LocationPreviewState?,
        isEnabled: Boolean,
        isReadOnly: Boolean,
        layoutState: Function0<*>?,
        cursorState: Function0<*>?,
        filterState: Function0<*>?,
        onValueChange: Function1<*, *>?,
        colors: Function0<*>?,
        changedFlags: Int
    ) : this(0, target, isEnabled, isReadOnly, layoutState, cursorState, filterState, onValueChange, colors, changedFlags)

    /**
     * Sets kind 1; the parameter order differs from the field order, because layoutState comes
     * second here.
     */
    constructor(
        target: RouteTracker,
        layoutState: TextLayout,
        isEnabled: Boolean,
        isReadOnly: Boolean,
        onValueChange: Function1<*, *>?,
        cursorState: TextFieldValue?,
        filterState: OffsetMapper?,
        colors: ScreenDensity?,
        changedFlags: Int
    ) : this(1, target, isEnabled, isReadOnly, layoutState, cursorState, filterState, onValueChange, colors, changedFlags)

    private constructor(
        kind: Int,
        target: Any?,
        isEnabled: Boolean,
        isReadOnly: Boolean,
        layoutState: Any?,
        cursorState: Any?,
        filterState: Any?,
        onValueChange: Function1<*, *>?,
        colors: Any?,
        changedFlags: Int
    ) {
        this.kind = kind
        this.target = target
        this.isEnabled = isEnabled
        this.isReadOnly = isReadOnly
        this.layoutState = layoutState
        this.cursorState = cursorState
        this.filterState = filterState
        this.onValueChange = onValueChange
        this.colors = colors
        this.changedFlags = changedFlags
    }

    /**
     * The casts in each branch succeed only for the kind written by the matching constructor.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (this.kind == 0) {
            val previewState = this.target as LocationPreviewState?
            @Suppress("UNCHECKED_CAST")
            val leadingAction = this.layoutState as Function0<*>?
            @Suppress("UNCHECKED_CAST")
            val onFavouriteClick = this.cursorState as Function0<*>?
            @Suppress("UNCHECKED_CAST")
            val onAlertClick = this.filterState as Function0<*>?
            @Suppress("UNCHECKED_CAST")
            val onValueChange = this.colors as Function0<*>?
            val usedChangedFlag = updateChangedFlags(this.changedFlags or 1)
            // The stored changedFlags has bit 0 forced on and goes through updateChangedFlags; for
            // example, stored 4 is passed as 5 before the update. The colors slot is passed as the
            // last callback.
            AddressSearchComposables.favoritesAndBanners(
                previewState,
                this.isEnabled,
                this.isReadOnly,
                leadingAction,
                onFavouriteClick,
                onAlertClick,
                this.onValueChange,
                onValueChange,
                composer,
                usedChangedFlag
            )
            return
        }

        // target and layoutState must be non-null here, or the non-nullable casts fail.
        val selectionMode = this.target as RouteTracker
        val closeClickListener = this.layoutState as TextLayout
        val onValueChange = this.cursorState as TextFieldValue?
        val value = this.filterState as OffsetMapper?
        val density = this.colors as ScreenDensity?

        val notSkipping = (changed and 3) != 2
        val composerImpl = composer as DefaultComposer
        // notSkipping is false only when the low two bits of changed equal 2; for example, changed
        // 6 gives 2, which allows a skip, while 7 gives 3. If shouldExecute refuses,
        // skipToGroupEnd runs instead.
        if (composerImpl.shouldExecute(changed and 1, notSkipping)) {
            val measurePolicy = FieldMeasurePolicy(closeClickListener, this.onValueChange, onValueChange, value, density, this.changedFlags)
            // The key hash and local map are read before the node is emitted, so the values set on
            // the node match this position.
            val keyHash = composerImpl.compositeKeyHash.hashCode()
            val localMap = composerImpl.currentLocalMap()
            val modifier = materializeModifier(composerImpl, EmptyModifier)
            val factory = UiNode.factory

            // Emits the layout node, reusing the existing one unless inserting
            composerImpl.startReusableNode()
            if (composerImpl.isInserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            setNodeValue(composerImpl, measurePolicy, UiNode.setMeasurePolicy)
            setNodeValue(composerImpl, localMap, UiNode.setLocalMap)
            setCompositeKeyHash(composerImpl, keyHash, UiNode.setKeyHash)
            applyToNode(composerImpl, UiNode.nodeUpdate)
            setNodeValue(composerImpl, modifier, UiNode.setModifier)
            // Closes the reusable node group that startReusableNode opened, after all node values
            // are set.
            composerImpl.end(true)

            val isEnabled = this.isEnabled

            // Becomes true only when handleState is not None, layoutCoordinates is non-null and
            // attached, and isEnabled is true.
            var shouldFocusOnClose = false
            if (closeClickListener.handleState() != ClickableView.None && closeClickListener.layoutCoordinates() != null) {
                val clickableView = closeClickListener.layoutCoordinates()!!
                if (clickableView.isAttached() && isEnabled) {
                    shouldFocusOnClose = true
                }
            }

            // Selection handles are always drawn in this branch, and the flag only changes how
            // they are drawn.
            ListSearch.drawSelectionHandles(selectionMode, shouldFocusOnClose, composerImpl, 0)

            // The cursor handle needs the Cursor state, an editable field and isEnabled. The else
            // branch opens an empty group under a different key, so the composer keeps the two
            // outcomes apart.
            if (closeClickListener.handleState() == ClickableView.Cursor && !this.isReadOnly && isEnabled) {
                composerImpl.startReplaceGroup(-714666198)
                ListSearch.drawCursorHandle(selectionMode, composerImpl, 0)
            } else {
                composerImpl.startReplaceGroup(-747377894)
            }
            // Closes whichever replace group the preceding if/else opened.
            composerImpl.end(false)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
