package app.navigation.compose

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import app.core.MixedComponent
import navigation.CallPhoneNumber
import navigation.DashboardRequirementsInstance
import navigation.HomeRequirementsInstance
import navigation.LoginRequirementsInstance
import navigation.NavigateUpWithResult
import navigation.OpenActivityByIntent
import navigation.OpenInAppBrowser
import navigation.OpenWebView
import navigation.SendEmailTo
import navigation.SettingsRequirementsInstance
import navigation.TypeSafeDirection
import timber.log.Timber

/**
 * Carries out the navigation commands that the screens of this host post to [navigator]:
 * routes and results go to [navController], everything that leaves the compose graph (activities,
 * browser, mail, phone, back, finish) to [activity], and a fragment pop to [fragment]'s manager
 * (the activity's when there is no fragment). Collection runs while this composable is in the
 * composition; a command sent while no host collects is dropped (the flow keeps no replay).
 */
@Composable
fun NavigationEffects(
    navigator: MixedComponent,
    navController: NavController,
    activity: Activity?,
    fragment: Fragment? = null,
) {
    LaunchedEffect(navigator, navController, activity, fragment) {
        navigator.navigationEvents.collect { command ->
            handleNavigationCommand(command, navController, activity, fragment)
        }
    }
}

private fun handleNavigationCommand(command: Any, navController: NavController, activity: Activity?, fragment: Fragment?) {
    when (command) {
        // The screen is done: its activity closes.
        DashboardRequirementsInstance.instance -> activity?.finish()
        // Leaves the fragment that hosts the compose graph.
        HomeRequirementsInstance.instance -> {
            val manager = fragment?.parentFragmentManager ?: (activity as? FragmentActivity)?.supportFragmentManager
            manager?.popBackStack()
        }
        // A back tap: the activity's back dispatcher decides (the nav host pops its stack first).
        LoginRequirementsInstance.instance -> activity?.onBackPressed()
        SettingsRequirementsInstance.instance -> navController.navigateUp()
        is TypeSafeDirection<*> -> navController.navigate(command.navRoute, command.navOptions, command.navExtras)
        is NavigateUpWithResult -> {
            // Without a previous entry the result is dropped, but the screen still navigates up.
            val savedState = navController.previousBackStackEntry?.savedStateHandle
            if (savedState != null) {
                for (key in command.results.keySet()) {
                    @Suppress("DEPRECATION")
                    savedState[key] = command.results.get(key)
                }
            }
            navController.navigateUp()
        }
        is OpenActivityByIntent -> activity?.startActivity(command.intent)
        is OpenInAppBrowser -> {
            if (activity != null) {
                // onActivityResult is for a launch for result; no sender passes one.
                CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(command.url))
            }
        }
        is OpenWebView -> activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(command.url)))
        is SendEmailTo -> {
            if (activity != null) {
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + command.emailAddress)))
                } catch (e: Exception) {
                    // No mail client: logged, not rethrown.
                    Timber.e(e, "Could not open E-Mail client")
                }
            }
        }
        is CallPhoneNumber -> {
            try {
                activity?.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + command.phoneNumber)))
            } catch (e: ActivityNotFoundException) {
                // No dialer app: logged, not rethrown.
                Timber.e(e, "Could not open dialer")
            }
        }
        // Any other command falls back to navigating up.
        else -> navController.navigateUp()
    }
}
