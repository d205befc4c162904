/*
 * Looks up high-speed video frame-rate ranges for a surface size and narrows them for one- or
 * two-surface setups. It also builds three lazy range lists through OrderFlowStore with indexes 0,
 * 1 and 2.
 */
package app.camera3

import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range
import android.util.Size
import app.camera.compat.CameraCharacteristicsHolder
import app.camera.params.StreamConfigurationMapImpl
import app.util.AppHelpers

class HighSpeedFpsHelper(val characteristics: CameraCharacteristicsHolder) {
    val fpsRangesNormal: Lazy<List<Range<Int>>>
    val fpsRangesHighSpeed: Lazy<List<Range<Int>>>
    val fpsRangesCombined: Lazy<List<Range<Int>>>

    init {
        this.fpsRangesNormal = AppHelpers.synchronizedLazy(OrderFlowStore(this, 0))
        this.fpsRangesHighSpeed = AppHelpers.synchronizedLazy(OrderFlowStore(this, 1))
        this.fpsRangesCombined = AppHelpers.synchronizedLazy(OrderFlowStore(this, 2))
    }

    /**
     * @param surfaceSizes 1 or 2 (if same)
     * @return available FPS ranges for sizes or NULL.
     */
    fun getFpsRangesForSizes(surfaceSizes: List<Size>): Array<Range<Int>>? {
        // Returns null for no sizes, for more than two, or for two sizes that differ.
        if (surfaceSizes.isEmpty() || surfaceSizes.size > 2 || surfaceSizes.distinct().size > 1) return null

        var allFpsRanges = getHighSpeedFpsRanges(surfaceSizes.first())
        if (allFpsRanges.isEmpty()) return null

        if (surfaceSizes.size == 2) {
            // With two surfaces only fixed ranges stay: from [30, 120] and [120, 120], only [120,
            // 120] is kept.
            allFpsRanges = allFpsRanges.filter { it.lower == it.upper }
        }

        return allFpsRanges.toTypedArray()
    }

    fun getHighSpeedFpsRanges(size: Size): List<Range<Int>> {
        val result = runCatching {
            ((characteristics.getStreamConfigurationMapCompat().impl as StreamConfigurationMapImpl).map as StreamConfigurationMap)
                .getHighSpeedVideoFpsRangesFor(size)
        }
        // Any exception from the casts or the lookup gives an empty list, which
        // getFpsRangesForSizes turns into null.
        return result.getOrNull()?.toList() ?: emptyList()
    }

    companion object {
        val HIGH_SPEED_FPS = Range(120, 120)

        /** Returns the elements that are present in every one of the given lists. */
        @JvmStatic
        fun <T> intersectAll(lists: List<List<T>>): List<T> {
            if (lists.isEmpty()) return emptyList()
            val common = lists.first().toMutableList()
            for (other in lists.drop(1)) {
                // Order and duplicates follow the first list: [1, 2, 2, 3] and [2, 3] give [2, 2,
                // 3].
                common.retainAll(other)
            }
            return common
        }
    }
}
