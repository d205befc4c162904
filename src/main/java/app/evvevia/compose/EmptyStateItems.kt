/*
 * Supplies the fixed trailing items of the charging cards list: two shared keyed composable
 * lambdas, plus two content functions. One content function emits spacing sized by the large
 * default margin, and the other shows the no-charging-cards message text. Each content function
 * reads change bits from changed and asks the composer whether to run. It then either emits its
 * content or skips the group, and returns Completion either way.
 */
package app.evvevia.compose

import colors.ColorUtils
import com.bravara.ev.R
import composition.UiComposer
import composition.UiComposerImpl
import core.Completion
import app.theme.AppTypography
import designsystem.DesignLocals
import dimensions.Dimensions
import items.ItemContentLambda
import layout.Spacing
import lazylist.ItemScope
import material.TextComposable
import modifier.BaseModifier
import modifier.UiModifier
import runtime.KeyedComposableLambda
import textstyle.TextAppearance
import theme.ThemeOverrides
import uiutils.UiUtils

object EmptyStateItems {

    /**
     * Built once and reused on every list build; ScreenContentLambda adds it only when
     * state.showEmptyMessage is true.
     */
    @JvmField
    val categoryItemKey1: KeyedComposableLambda = KeyedComposableLambda(-2118108310, ItemContentLambda(4), false)

    /**
     * ScreenContentLambda always adds this as the final list item.
     */
    @JvmField
    val categoryItemKey2: KeyedComposableLambda = KeyedComposableLambda(1699542222, ItemContentLambda(5), false)

    @JvmStatic
    fun spacerItem(itemScope: ItemScope, composer: UiComposer, changed: Int): Completion {
        return spacerItemContent(itemScope, composer, changed)
    }

    @JvmStatic
    fun noCardsMessageItem(itemScope: ItemScope, composer: UiComposer, changed: Int): Completion {
        return noCardsMessageContent(itemScope, composer, changed)
    }

    private fun spacerItemContent(itemScope: ItemScope, composer: UiComposer, changed: Int): Completion {
        // Only bits 0x01 and 0x10 matter, and the result is false only when 0x10 is set and 0x01
        // is clear: changed=16 gives false, while 17 or 0 give true.
        val hasChanges = (changed and 0x11) != 16
        val composerImpl = composer as UiComposerImpl
        // Content is only emitted when the composer asks for it, otherwise the group is skipped.
        if (composerImpl.shouldRun(changed and 1, hasChanges)) {
            com.google.android.gms.internal.icing.a_2.q(R.dimen.default_margin_large, composerImpl, BaseModifier, composerImpl)
        } else {
            // When shouldRun declines, the group is skipped and nothing is emitted for this item.
            composerImpl.skipGroup()
        }
        return Completion
    }

    private fun noCardsMessageContent(itemScope: ItemScope, composer: UiComposer, changed: Int): Completion {
        val hasChanges = (changed and 0x11) != 16
        val composerImpl = composer as UiComposerImpl
        if (composerImpl.shouldRun(changed and 1, hasChanges)) {
            val padding: Float = Dimensions.dimension(composerImpl, R.dimen.default_margin_small)
            val modifier: UiModifier = Spacing.padded(BaseModifier, padding)
            val message = UiUtils.resolveString(composerImpl, R.string.charging_cards_participant_no_charging_cards_message)
            val style: TextAppearance =
                (composerImpl.current(DesignLocals.LocalTypography) as AppTypography).messageStyle
            // Theme overrides may be absent, and then colorRes is null. It is also null when no
            // text color override exists, and in both cases that null is what reaches
            // ColorUtils.toColor.
            val themeOverrides = composerImpl.current(DesignLocals.LocalThemeOverrides) as ThemeOverrides?
            val colorRes: Int? = themeOverrides?.textColorOverride()?.colorRes()
            TextComposable.text(
                message, modifier, ColorUtils.toColor(colorRes), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                style, composerImpl, 0, 0, 131064
            )
        } else {
            composerImpl.skipGroup()
        }
        return Completion
    }
}
