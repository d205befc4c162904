package app.bridge2

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.ui.text.input.OffsetMapping
import androidx.viewpager.widget.ViewPager

import app.checkout2.ProfileSyncManager
import app.session2.ColorGradientParser
import app.ui.screens2.AppUtils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import sheet.BottomSheetController

/**
 * The members of DelegatingAdapter that the app reaches (DelegatingAdapter.kt is the R8-merged
 * class with the other branches): the active-profile watcher, the offset mapping of the dashed card
 * number, the pager state of the finder sheet and the activity result registration of the base
 * screens.
 *
 * Both slots are untyped, and each constructor fills them for a different set of methods. A method
 * called on an instance built for another purpose fails with ClassCastException.
 */
class DelegatingAdapter : OffsetMapping {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(first: Any?, second: Any?) {
        primary = first
        secondary = second
    }

    constructor(profileProvider: ProfileSyncManager) {
        primary   = profileProvider
        // Before the profile list is first loaded its empty start names no profile.
        secondary = if (profileProvider.profilesLoaded.value) profileProvider.currentProfile else NOT_LOADED
    }

    /**
     * Registers the contract on the caller; the launcher is kept in secondary and the latest result
     * in primary.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(caller: ActivityResultCaller, contract: ActivityResultContract<*, *>) {
        primary   = null
        secondary = caller.registerForActivityResult(contract as ActivityResultContract<Any?, Any?>) { result ->
            primary = result
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun updateViewPagerState(enabled: Boolean) {
        val pager   = secondary as ViewPager
        val state   = primary as BottomSheetController
        (state.data as LinkedHashMap<Int, Boolean>)[0] = enabled
        // The requested value is always recorded under key 0. The pager itself is only updated
        // while state is 0.
        if (state.state != 0) return
        BottomSheetController.updatePagerNestedScrolling(pager, 0, enabled)
        // Once the pager has laid out its pages, the same update runs again for them.
        pager.post { BottomSheetController.updatePagerNestedScrolling(pager, state.state, enabled) }
    }

    // Accounts for one separator after every group of four characters.
    override fun originalToTransformed(offset: Int): Int {
        // This maps an original offset to a display offset. With stopCount 16: offset 5 gives 5 +
        // 1 = 6, and offset 16 gives 16 + 15/4 = 19. The decrement stops a separator being counted
        // after the final group.
        if (offset <= 0) return 0
        val stopCount = (primary as ColorGradientParser).stopCount
        // Offsets past stopCount add no further separators, so 20 gives 20 + 3 = 23.
        var clamped = if (offset > stopCount) stopCount else offset
        val separators: Int
        if (clamped == stopCount) {
            clamped--
            separators = clamped / 4
        } else {
            separators = clamped / 4
        }
        return offset + separators
    }

    /**
     * This is the inverse walk of originalToTransformed. Every fourth original character not at
     * stopCount uses two display positions. With stopCount 16, offset 6 returns 5, matching
     * originalToTransformed(5) = 6.
     */
    override fun transformedToOriginal(offset: Int): Int {
        val text = secondary as String
        if (offset <= 0) return 0
        var transformed = 0
        var original    = 0
        while (transformed < offset && original < text.length) {
            original++
            val next  = transformed + 1
            val atEnd = original == (primary as ColorGradientParser).stopCount
            if (original % 4 == 0 && !atEnd) {
                transformed += 2
                continue
            }
            transformed = next
        }
        val length = text.length
        // The result never exceeds the text length, even for offsets past the end.
        return if (original > length) length else original
    }

    /**
     * Emits the active profile each time it differs from the one seen last (secondary, which
     * starts as the active profile at construction; built before the list was loaded, the first
     * loaded list gives it, and that is no change).
     */
    fun observeChanges(): Flow<Any?> {
        val provider = primary as ProfileSyncManager
        val mapped   = combine(provider.profilesFlow, provider.profilesLoaded) { profiles, loaded ->
            if (loaded) AppUtils.findFirstActive(profiles) else NOT_LOADED
        }
        return mapped
            .filter { active ->
                when {
                    active === NOT_LOADED -> false
                    secondary === NOT_LOADED -> { secondary = active; false }
                    else -> active != secondary
                }
            }
            .onEach { secondary = it }
    }

    private companion object {
        /** The active profile before the profile list was first loaded. */
        val NOT_LOADED = Any()
    }
}
