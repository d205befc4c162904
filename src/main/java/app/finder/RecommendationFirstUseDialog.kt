package app.finder

import androidx.compose.runtime.Composable
import components.RecommendationFirstUseContent

/**
 * The finder's first-use sheet of the recommendation: either button stores that it was seen (the
 * finder then starts the nearby search directly), the primary one also starts the nearby search.
 */
@Composable
fun RecommendationFirstUseDialog(fragment: FinderFragment) {
    RecommendationFirstUseContent(
        openRecommendation = { fragment.startNearbySearch() },
        storeShouldShowRecommendationFirstUseDialog = { show ->
            fragment.mobCoreSettings.getPreferences().edit()
                .putBoolean("k_show_recommendation_first_use", show).apply()
        },
    )
}
