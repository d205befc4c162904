/*
 * Decides how items wrap into lines and where an overflow indicator goes. measureRecursive
 * compares an item's packed size (startOffset) with the packed space left on the current line
 * (nodeHeight). When the item or the indicator does not fit, it moves to a new line with depth + 1
 * and a count of 0, and it returns two flags in MeasureInfo. computeSlot takes such a MeasureInfo,
 * picks the expand or collapse indicator from the SlotState and marks whether it fits. Both
 * methods require dimens to be a SlotState, or the cast throws.
 */
package app.ui13

import layout.constraints.ConstraintMath
import layout.core.Measurable
import layout.core.Placeable
import layout.flow.SlotState
import layout.flow.SlotType
import layout.geometry.PackedOffset
import layout.measure.MeasureInfo
import layout.overflow.OverflowSettings
import layout.slots.SlotInfo

// Packed values keep one dimension in the upper 32 bits and the other in the lower 32 bits.
class TreeNodeMeasurer {
    val maxLines: Int
    val dimens: Any
    val availableWidth: Long
    val availableHeight: Int
    val horizontalIndent: Int
    val minHeightOffset: Int

    constructor(
        maxLines: Int,
        dimens: SlotState,
        availableWidth: Long,
        availableHeight: Int,
        horizontalIndent: Int,
        minHeightOffset: Int
    ) {
        this.maxLines = maxLines
        this.dimens = dimens
        this.availableWidth = availableWidth
        this.availableHeight = availableHeight
        this.horizontalIndent = horizontalIndent
        this.minHeightOffset = minHeightOffset
    }

    fun computeSlot(info: MeasureInfo, isFirst: Boolean, measuredCount: Int, currentDepth: Int, offset: Int, widthSign: Int): SlotInfo? {
        // Without the indicator flag there is no slot at all.
        if (!info.hasIndicator) return null

        val slotState = this.dimens as SlotState
        val slotType = slotState.type
        val slotInfo: SlotInfo? = when (slotType) {
            SlotType.Visible, SlotType.Clip -> null

            SlotType.ExpandIndicator, SlotType.ExpandOrCollapseIndicator -> {
                val measurable: Measurable?
                val indicatorOffset: PackedOffset?
                val placeable: Placeable?
                if (isFirst) {
                    measurable = slotState.expandMeasurable
                    indicatorOffset = slotState.expandOffset
                    placeable = slotState.expandPlaceable
                } else {
                    // The collapse measurable is used only when measuredCount >= -1 and
                    // currentDepth >= 0; currentDepth -1, for example, yields no slot.
                    measurable = if (measuredCount >= -1 && currentDepth >= 0) slotState.collapseMeasurable else null
                    indicatorOffset = slotState.collapseOffset
                    placeable = slotState.collapsePlaceable
                }

                if (measurable == null) {
                    null
                } else {
                    // The offset must be set whenever its measurable is, or !! throws.
                    val packedValue = indicatorOffset!!.value
                    SlotInfo(measurable, placeable, packedValue)
                }
            }
        }

        if (slotInfo != null) {
            // With offset 100 and an upper size of 40, 60 is left, so a widthSign of 2 below
            // maxLines 3 fits. A widthSign of 0 fits regardless of size, and a negative
            // measuredCount never fits.
            slotInfo.fits = measuredCount >= 0 &&
                (widthSign == 0 || (offset - (slotInfo.packedSize shr 32).toInt() >= 0 && widthSign < this.maxLines))
            return slotInfo
        }
        return null
    }

    fun measureRecursive(isComposed: Boolean, isShallowDepth: Int, nodeHeight: Long, startOffset: PackedOffset?, depth: Int, currentWidth: Int, horizontalPadding: Int, allowOversizeCurrent: Boolean, allowOversizeLeft: Boolean): MeasureInfo {
        val slotState = this.dimens as SlotState
        val fullWidth = currentWidth + horizontalPadding

        if (startOffset == null) {
            return MeasureInfo(true, true)
        }

        val startPacked = startOffset.value
        // Measuring continues when the type is Visible, or when depth is below availableHeight and
        // the item's lower size fits the lower remaining space. Otherwise the method returns true
        // for both flags.
        if (slotState.type == SlotType.Visible ||
            (depth < this.availableHeight && (nodeHeight and 0xffffffffL).toInt() - (startPacked and 0xffffffffL).toInt() >= 0)
        ) {
            val indentWidth = this.horizontalIndent
            val metaWidth = this.minHeightOffset
            val constraints = this.availableWidth
            val limit = this.maxLines

            // The item stays on this line when isShallowDepth is 0, or when isShallowDepth is
            // below maxLines and the item's upper size fits. An item of 150 in 200 with
            // isShallowDepth 1 and maxLines 3 stays.
            if (isShallowDepth == 0 ||
                (isShallowDepth < limit && (nodeHeight shr 32).toInt() - (startPacked shr 32).toInt() >= 0)
            ) {
                val startHeight = (startPacked and 0xffffffffL).toInt()
                // For example, padding 10, an item lower size of 24 and currentWidth 30 give 54.
                val lineHeight = maxOf(horizontalPadding, startHeight) + currentWidth
                val nodePosCheck = if (allowOversizeLeft) null else slotState.indicatorSize(depth, lineHeight, isComposed)
                // The indicator goes to the next line in two cases. One is when this item brings
                // the count to maxLines. The other is when the space left after the item, the
                // indent and the indicator is negative, as in 200 - 150 - 8 - 50 = -8.
                if (nodePosCheck != null &&
                    (isShallowDepth + 1 >= limit ||
                        (nodeHeight shr 32).toInt() - (startPacked shr 32).toInt() - indentWidth - (nodePosCheck.value shr 32).toInt() < 0)
                ) {
                    if (allowOversizeLeft) {
                        return MeasureInfo(true, true)
                    }
                    // Both oversize flags are true in this call, so it returns without asking for
                    // an indicator size or recursing again.
                    val result = this.measureRecursive(
                        false,
                        0,
                        PackedOffset.pack(
                            ConstraintMath.mainAxisMax(constraints),
                            (nodeHeight and 0xffffffffL).toInt() - metaWidth - maxOf(horizontalPadding, startHeight)
                        ),
                        nodePosCheck,
                        depth + 1,
                        lineHeight,
                        0,
                        true,
                        true
                    )
                    val fits = result.hasIndicator
                    return MeasureInfo(fits, fits)
                }
                return MeasureInfo(false, false)
            }

            if (allowOversizeCurrent) {
                return MeasureInfo(true, true)
            }

            val childPacked = PackedOffset.pack(
                ConstraintMath.mainAxisMax(constraints),
                (nodeHeight and 0xffffffffL).toInt() - metaWidth - horizontalPadding
            )
            // The item opens the next line with horizontalIndent taken off its upper size,
            // carrying fullWidth and no padding. From there, at most one more level of recursion
            // can follow.
            val corrected = PackedOffset.pack((startPacked shr 32).toInt() - indentWidth, (startPacked and 0xffffffffL).toInt())
            val result = this.measureRecursive(isComposed, 0, childPacked, PackedOffset(corrected), depth + 1, fullWidth, 0, true, false)
            return MeasureInfo(true, result.hasIndicator)
        }

        return MeasureInfo(true, true)
    }

    constructor(
        dimens: OverflowSettings,
        maxLines: Int,
        availableHeight: Int,
        horizontalIndent: Int,
        minHeightOffset: Int,
        availableWidth: Long
    ) {
        this.dimens = dimens
        this.maxLines = maxLines
        this.availableHeight = availableHeight
        this.horizontalIndent = horizontalIndent
        this.minHeightOffset = minHeightOffset
        this.availableWidth = availableWidth
    }
}
