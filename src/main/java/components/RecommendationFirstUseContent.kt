/*
 * Lays out the first-use sheet as a full-width column. The illustration spans the whole width, and
 * below it a block inset 16 dp holds the title, the description and two full-width buttons. These
 * are separated by 16, 24 and 8 dp gaps, with 16 dp at the bottom. All texts come from string
 * resources, and both buttons carry fixed test tags.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bravara.ev.R
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/**
 * The sheet that introduces the charging recommendation the first time it is offered. Either
 * button stores that it was seen, so it isn't offered again; the primary one also opens the
 * recommendation.
 */
@Composable
fun RecommendationFirstUseContent(
    openRecommendation: () -> Unit,
    storeShouldShowRecommendationFirstUseDialog: (Boolean) -> Unit,
) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Column(modifier = Modifier.fillMaxWidth()) {
        // The image sits outside the padded column, so it runs edge to edge. Its null
        // contentDescription marks it as decorative for accessibility services.
        Image(
            painter = painterResource(R.drawable.new_map),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.charge_map_recommendation_info_bottom_sheet_title),
                color = themeColor(colors?.text?.primary),
                style = typography.headline,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.charge_map_recommendation_info_bottom_sheet_description),
                color = themeColor(colors?.text?.primary),
                style = typography.paragraph,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The primary button passes false to the store callback before calling
            // openRecommendation, so the stored flag is already updated when the recommendation
            // opens.
            PrimaryActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.charge_map_recommendation_info_bottom_sheet_primary_button),
                testTag = "recommendation_first_use.button.primary",
                onClick = {
                    storeShouldShowRecommendationFirstUseDialog(false)
                    openRecommendation()
                },
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The secondary button only stores the flag; this composable itself neither closes the
            // sheet nor opens the recommendation.
            PrimaryActionButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.charge_map_recommendation_info_bottom_sheet_secondary_button),
                testTag = "recommendation_first_use.button.secondary",
                buttonStyle = ButtonStyles.secondary(),
                onClick = { storeShouldShowRecommendationFirstUseDialog(false) },
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
