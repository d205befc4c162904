/*
 * Builds the body of one tariff card, top to bottom in call order. It starts with a header from
 * the tariff's name, logo and colors, then a description. Next comes either a temporary-reduction
 * price row or the regular price card, then an optional offer banner and one status banner per
 * feature. A flexible spacer follows, then an optional tip box and a closing divider for an active
 * tariff. Price texts come from pagerItem, the rest from tariff.
 */
package app.ui10

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.sp
import app.charging.compose.TariffHeaderPage
import app.chargingstation.ui.TariffCard
import app.chargingstation.ui.TariffDescription
import app.components.OfferBanner
import app.components.StyledText
import app.compose.charging.PriceRow
import app.tariff.Tariff
import app.tariff.TariffPromotionBox
import app.theme.DimensionsLocal
import app.theme.ShapesLocal
import app.ui.chargingstation.SectionDivider
import app.ui.screens.StatusBanner
import app.utils.toColor
import com.bravara.ev.R
import tariff2.TariffHeader

/**
 * This function is not composable itself: it returns a ColumnScope lambda, which the caller must
 * invoke inside a Column, and that scope is what enables weight and align below. The learn-more
 * key appends tariffId, so id 42 gives tariffs.tariff_card.description.learn_more.42.
 */
fun TariffCardContent(
    tariff: Tariff,
    onLearnMoreClick: (title: String) -> Unit,
    pagerItem: TariffPagerItemUiState,
    showOfferBanner: Boolean,
    bannerLabel: Boolean,
    bannerAction: OfferBannerAction,
    onTipClick: (TariffPromotionBox) -> Unit,
): @Composable ColumnScope.() -> Unit = {
    TariffHeaderPage(
        tariffHeader = TariffHeader(
            tariffLabel = tariff.name,
            tariffLogoUrl = tariff.partnerProductInformation?.imageUrl,
            tariffNameTextColor = tariff.textColor,
            tariffBackgroundColor = tariff.productColor
        ),
        modifier = Modifier
    )
    val descriptionModifier = Modifier.padding(
        start = dimensionResource(R.dimen.default_margin_small),
        top = dimensionResource(R.dimen.default_margin_large),
        end = dimensionResource(R.dimen.default_margin_small),
        bottom = dimensionResource(R.dimen.default_margin_small),
    )
    val descriptionLearnMoreTitle = "tariffs.tariff_card.description.learn_more." + tariff.tariffId

    TariffDescription(
        tariff = tariff,
        learnMoreTitle = descriptionLearnMoreTitle,
        onLearnMore = { onLearnMoreClick(it) },
        modifier = descriptionModifier
    )

    val temporaryReductionPriceUi = pagerItem.temporaryReduction
    if (temporaryReductionPriceUi != null) {
        // This branch is taken only when pagerItem carries a temporary reduction; then
        // minPriceText and originalBaseFeeText go unused, and badgePrice is passed as the badge
        // text color.
        PriceRow(
            highlightPrefix = temporaryReductionPriceUi.prefix,
            originalPriceText = temporaryReductionPriceUi.originalPrice,
            discountedPriceText = temporaryReductionPriceUi.discountedPrice,
            PromotionInfoText = temporaryReductionPriceUi.promotionInfo,
            secondaryPriceText = temporaryReductionPriceUi.baseFeeText,
            badgeTextColor = temporaryReductionPriceUi.badgePrice,
            modifier = Modifier.padding(
                horizontal = dimensionResource(R.dimen.default_margin_small),
                vertical = dimensionResource(R.dimen.default_margin_medium)
            )
        )
    } else {
        // This branch is taken without a temporary reduction. Its originalBaseFeeText may have
        // been set by TariffPagerContent from an active discount, and showUsagePrice is fixed to
        // true.
        TariffCard(
            tariff = tariff,
            minPriceUsage = pagerItem.minPriceText,
            basePriceUsage = pagerItem.baseFeeText,
            showUsagePrice = true,
            originalBasePriceUsage = pagerItem.originalBaseFeeText,
            modifier = Modifier.padding(
                start = dimensionResource(R.dimen.default_margin_small),
                top = dimensionResource(R.dimen.tariff_overview_price_our_tip_margin_top),
                end = dimensionResource(R.dimen.default_margin_small),
                bottom = dimensionResource(R.dimen.default_margin_medium_large)
            )
        )
    }

    if (showOfferBanner) {
        // The banner is centered through ColumnScope.align, and bannerLabel is passed as
        // showUntilDate.
        OfferBanner(
            tariff = tariff,
            showUntilDate = bannerLabel,
            bannerAction = bannerAction,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                // Add custom top and bottom padding
                .padding(
                    top = dimensionResource(R.dimen.default_margin_medium),
                    bottom = dimensionResource(R.dimen.default_margin_medium_large),
                )
        )
    }

    // Hint information
    for (feature in tariff.features) {
        // One banner is added per feature, in list order; an empty list adds none.
        StatusBanner(feature.active, feature.description)
    }

    // Push items with available space below to bottom before rendering tariff tips
    Spacer(Modifier.weight(1f))

    val tip = tariff.tariffPromotionBox
    if (tip != null) {
        // The weighted spacer above takes the column's leftover height, so in a taller column the
        // tip and divider sit at the bottom.
        val tipModifier = Modifier.padding(dimensionResource(R.dimen.margin_medium))
        // Starts from h200 of ShapesLocal.current and overrides only the color, taken from the
        // brand button color, and the line height.
        val tipTextStyle = ShapesLocal.current.h200.copy(
            color = DimensionsLocal.current?.getButtonColors()?.brand.toColor(),
            lineHeight = 21.sp,
        )
        val toolTipModifier = Modifier.padding(
            end = dimensionResource(R.dimen.margin_medium),
        )
        // A click hands this same tip object to onTipClick.
        StyledText(
            text = tip.text,
            modifier = tipModifier,
            textStyle = tipTextStyle,
            paddingValues = toolTipModifier,
            shape = RoundedCornerShape(dimensionResource(R.dimen.default_margin_tiny)),
            onClick = { onTipClick(tip) },
        ) {}
    }
    if (tariff.isActive) {
        SectionDivider(Modifier.align(Alignment.CenterHorizontally))
    }
}
