/*
 * Supplies ready-made list item lambdas typed as LazyItemScope content, so each can be passed
 * directly as the content of an item in a lazy list. The two dividers share the same small top
 * padding, divider-height thickness and theme divider color. The spacer adds a medium gap of
 * vertical space.
 */
package app.zennera

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.theme.locals.LocalThemeConfig
import app.ui.colors.composeColor
import com.bravara.ev.R

/**
 * Lazy list items used between the charging point entries: themed dividers and a spacer.
 */
object ChargingPointComposables {

    /**
     * The color is read from LocalThemeConfig at composition; a missing config or colors passes
     * null to composeColor.
     */
    val firstDividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_small)),
            thickness = dimensionResource(R.dimen.divider_height),
            color = composeColor(LocalThemeConfig.current?.colors?.dividerColor),
        )
    }

    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(dimensionResource(R.dimen.margin_medium)))
    }

    /**
     * Identical to firstDividerItem but kept as a separate value.
     */
    val secondDividerItem: @Composable LazyItemScope.() -> Unit = {
        HorizontalDivider(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.margin_small)),
            thickness = dimensionResource(R.dimen.divider_height),
            color = composeColor(LocalThemeConfig.current?.colors?.dividerColor),
        )
    }
}
