/*
 * Composes the onboarding screen in two passes of the same function. Variant 0 wraps the call in
 * the app theme and recurses with variant 1. Variant 1 builds the navigation host from the
 * activity, its preferences and a remembered nav controller. It also passes a start-at-welcome
 * flag taken from the stored onboarding state and three remembered activity callbacks.
 */
package onboarding2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import app.theme.ProvideAppTheme
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavHost
import onboarding.OnboardingState

@Composable
fun OnboardingContent(
    activity: OnboardingActivity,
    variant: Int
) {
        when (variant) {
            0 -> {
                    // Any non-zero variant takes the other branch, so the recursion stops after
                    // one level.
                    ProvideAppTheme { OnboardingContent(activity, 1) }
            }
            else -> {
                    val navController = rememberNavController()
                    app.navigation.compose.NavigationEffects(activity.preferences, navController, activity)
                    // The same preferences object given to NavigationEffects is handed to the host
                    // as component.
                    val navigator = activity.preferences
                    // Recomputed on every recomposition, so the flag is true only while the stored
                    // state equals WELCOME_REACHED.
                    val startAtWelcomeScreen = activity.appState.getOnboardingState() == OnboardingState.WELCOME_REACHED

                    // Each function reference is remembered and recreated when the activity instance changes.
                    val storeOnboardingState: (OnboardingState) -> Unit = remember(activity) { activity::storeOnboardingState }
                    val authenticate: () -> Unit = remember(activity) { activity::authenticate }
                    val navigateRef: () -> Unit = remember(activity) { activity::navigateToMain }

                    OnboardingNavHost(
                        navHostController = activity,
                        component = navigator,
                        navController = navController,
                        showWelcome = startAtWelcomeScreen,
                        storeOnboardingState = storeOnboardingState,
                        authenticate = authenticate,
                        navigateToMap = navigateRef,
                    )
            }
        }
}
