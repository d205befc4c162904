package onboarding2

import app.theme.AppThemeKt
import app.order.ui.c_2
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavHostKt
import app.coroutines2.m_2
import app.coroutines2.n_2
import app.coroutines2.s_2
import app.dispatch3.o0_2
import l3.e_2
import onboarding.OnboardingState

/**
 * Variant 0 wraps a variant 1 instance for the same activity in the app theme, and variant 1
 * builds the onboarding navigation host.
 */
class OnboardingContent(
    val activity: OnboardingActivity,
    val variant: Int
) : Function2<n_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: n_2, changed: Int) {
        when (variant) {
            0 -> {
                val s = composer as s_2
                // The low bit of changed and whether (changed and 3) differs from 2 decide the
                // branch. On false, only camera2.R() runs and nothing is built.
                if (camera2.O(changed and 1, (changed and 3) != 2)) {
                    AppThemeKt.ProvideAppTheme(null, e_2.c(646633082, OnboardingContent(activity, 1), s), s, 48)
                } else {
                    camera2.R()
                }
            }
            else -> {
                val s = composer as s_2
                if (camera2.O(changed and 1, (changed and 3) != 2)) {
                    val navController = c_2.J(arrayOf<o0_2>(), s)
                    // navController is wired to the activity's lifecycleOwnerNavigator before both
                    // are handed to OnboardingNavHost.
                    app.navigation.compose.NavigationEffects(activity.lifecycleOwnerNavigator, navController, activity)
                    val navigator = activity.lifecycleOwnerNavigator
                    // Only exactly WELCOME_REACHED starts at the welcome screen, and any other
                    // stored state does not.
                    val startAtWelcomeScreen = activity.appSettings.onboardingState == OnboardingState.WELCOME_REACHED

                    // Each function reference is remembered and recreated when the activity instance changes.
                    val storeChanged = s.h(activity)
                    var storeStateRef = camera2.L()
                    // The stored reference is reused only when s.h(activity) is false and the slot
                    // holds something other than m_2.a. Otherwise a new bound reference is stored
                    // through s.j0.
                    if (storeChanged || storeStateRef == m_2.a) {
                        val reference: (OnboardingState) -> Unit = activity::storeOnboardingState
                        s.j0(reference)
                        storeStateRef = reference
                    }
                    val storeOnboardingState = storeStateRef as (OnboardingState) -> Unit

                    val authenticateChanged = s.h(activity)
                    var authenticateRef = camera2.L()
                    if (authenticateChanged || authenticateRef == m_2.a) {
                        val reference = activity::authenticate
                        s.j0(reference)
                        authenticateRef = reference
                    }
                    val authenticate = authenticateRef as () -> Unit

                    val navigateChanged = s.h(activity)
                    var navigateRef = camera2.L()
                    if (navigateChanged || navigateRef == m_2.a) {
                        val reference = activity::navigateToMain
                        s.j0(reference)
                        navigateRef = reference
                    }

                    // The same navController and navigator built above are passed here, together
                    // with the three remembered activity references.
                    OnboardingNavHostKt.OnboardingNavHost(
                        null,
                        activity,
                        navigator,
                        navController,
                        startAtWelcomeScreen,
                        storeOnboardingState,
                        authenticate,
                        navigateRef as () -> Unit,
                        s,
                        0
                    )
                } else {
                    camera2.R()
                }
            }
        }
    }
}
