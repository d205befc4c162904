/*
 * Builds the settings activity's Compose UI: SettingsScreen wraps a navigation host in the app
 * theme and connects the activity's navigator and notice queue, while SettingsNavHost maps four
 * serializable route objects to the overview, theme, device-identifier and data-services pages.
 * The overview opens the other pages through the local NavHostController. The overview, theme and
 * device-identifier back buttons go through the activity's MixedComponent navigator, but data
 * services pops itself with navigateUp. Switch rows draw from the overview view model's uiState
 * and report toggles back to it, and the theme page keeps its own selection, seeded from
 * AppCompatDelegate's default night mode.
 */
package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.charging6.AppSnackbarHost
import app.charging6.ObserveHinterEvents
import app.core.MixedComponent
import app.navigation.compose.NavigationEffects
import app.settings2.ThemeSetting
import app.theme.ProvideAppTheme
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.onboarding.optin.dataservices.DataServicesScreen
import com.bravara.lib.mobile_ui.settings.SettingsActivity
import com.bravara.lib.mobile_ui.settings.presentation.overview.SettingsOverviewViewModel
import com.bravara.lib.mobile_ui.settings.presentation.theme.SettingsThemeViewModel
import com.bravara.lib.mobile_ui.settings.presentation.deviceidentifier.SettingsDeviceIdentifierViewModel
import components.DeviceIdentifierContent
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen
import kotlinx.serialization.Serializable
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor
import timber.log.Timber

/** The destinations of the settings activity's graph. */
object SettingsNavRoute {
    @Serializable
    object OverviewRoute

    @Serializable
    object ThemeRoute

    @Serializable
    object DeviceIdentifierRoute

    @Serializable
    object DataServicesRoute
}

/**
 * The settings activity's content, in the app theme: the settings graph on the theme's background,
 * the navigation commands of its screens carried out for the activity, and the activity's notices
 * shown in a snackbar at the bottom. (Source form of the lowered settings.SettingsContent.)
 */
@Composable
fun SettingsScreen(activity: SettingsActivity) {
    ProvideAppTheme {
        // The Box fills the window with the theme background and is the parent the snackbar aligns
        // to; later children draw over earlier ones, so the snackbar sits above the navigation
        // host.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(themeColor(LocalAppColors.current?.background?.background)),
        ) {
            // rememberNavController keeps one controller across recompositions; it is created
            // before both its users, so NavigationEffects and the NavHost work on the same back
            // stack.
            val navController = rememberNavController()
            NavigationEffects(activity.lifecycleOwnerNavigator, navController, activity)
            // The host receives the same navigator object as NavigationEffects, so the pages'
            // navigateBack calls go to the source those effects are given.
            SettingsNavHost(navController, activity.lifecycleOwnerNavigator)
            // One host state, shared by the notice collector and the snackbar host.
            val hostState = remember { SnackbarHostState() }
            // Collects the activity's hinterEventQueue with the composition's lifecycle owner,
            // feeding its notices into the shared host state.
            ObserveHinterEvents(hostState, activity.hinterEventQueue, LocalLifecycleOwner.current)
            // Composed last in the Box, so it draws over the pages, pinned to the bottom edge at
            // full width.
            AppSnackbarHost(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                hostState,
            )
        }
    }
}

/** The settings graph: the overview and the pages it opens (theme, device identifier, data services). */
@Composable
fun SettingsNavHost(navController: NavHostController, navigator: MixedComponent) {
    // The graph opens on the overview; the other pages are pushed from it, so navigateUp on them
    // returns there.
    NavHost(navController = navController, startDestination = SettingsNavRoute.OverviewRoute) {
        composable<SettingsNavRoute.OverviewRoute> {
            // The overview is the only page given the NavHostController, since it is the one that
            // opens the others; its own back button uses the navigator.
            SettingsOverviewScreen(navController, navigator)
        }
        composable<SettingsNavRoute.ThemeRoute> {
            SettingsThemeScreen(navigator)
        }
        composable<SettingsNavRoute.DeviceIdentifierRoute> {
            DeviceIdentifierScreen(navigator)
        }
        // Data services takes callbacks instead of the navigator; finishing and going back both
        // just pop this page off the settings stack.
        composable<SettingsNavRoute.DataServicesRoute> {
            DataServicesScreen(
                onNavigateBack = { navController.navigateUp() },
                onFinished = { navController.navigateUp() },
            )
        }
    }
}

/**
 * The settings overview: one row per settings page, the app language (the system's per-app
 * language settings) and the clearing of the search history (after a confirmation).
 */
@Composable
internal fun SettingsOverviewScreen(
    navController: NavHostController,
    navigator: MixedComponent,
    model: SettingsOverviewViewModel = hiltViewModel(),
) {
    TrackScreen("settings")
    val context = LocalContext.current
    val colors = LocalAppColors.current
    // collectAsState turns the view model's uiState flow into Compose state, so each new state
    // recomposes the page and the switches read the latest dataState.
    val uiState by model.uiState.collectAsState()
    val switches = uiState.dataState
    // rememberSaveable keeps the dialog flag across configuration changes such as rotation, so an
    // open confirmation stays open.
    var showClearHistoryDialog by rememberSaveable { mutableStateOf(false) }
    TopBarScreen(
        title = stringResource(R.string.menu_settings_title),
        navigationButton = TopBarIconButton(
            icon = R.drawable.ic24_arrow_left,
            tintColor = themeColor(colors?.topBar?.icon),
            automationId = "settings.button.close",
            onClick = { navigator.navigateBack() },
        ),
    ) {
        // The column scrolls vertically, so all rows stay reachable on short screens or with large
        // fonts.
        Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            SettingsRow(stringResource(R.string.settings_section_theme_title), "settings.theme") {
                navController.navigate(SettingsNavRoute.ThemeRoute)
            }
            SettingsRow(stringResource(R.string.settings_section_language_title), "settings.language") {
                // Language is not stored by this page; the row hands off to the system settings.
                openLanguageSettings(context)
            }
            SettingsRow(stringResource(R.string.onboarding_opt_in_data_services_title), "settings.data_services") {
                navController.navigate(SettingsNavRoute.DataServicesRoute)
            }
            SettingsRow(stringResource(R.string.device_identifier_title_bar_title), "settings.device_identifier") {
                navController.navigate(SettingsNavRoute.DeviceIdentifierRoute)
            }
            // The switch shows the value from uiState and only reports a toggle to the model; it
            // does not flip by itself, so it moves only once the model publishes a new state.
            SettingsSwitchRow(
                stringResource(R.string.settings_section_search_history_title),
                switches.isSearchHistoryEnabled,
                "settings.search.history",
                model::setSearchHistoryEnabled,
            )
            // This row only opens the confirmation; the history is cleared from the dialog's
            // accept button.
            SettingsRow(stringResource(R.string.settings_section_search_dialog_clear_history_title), "settings.search.clear_history") {
                showClearHistoryDialog = true
            }
            SettingsSwitchRow(
                stringResource(R.string.settings_section_autostart_title),
                switches.isAutostartEnabled,
                "settings.autostart",
                model::setAutostartEnabled,
            )
            // The switch reads isTrackingEventsEnabled but writes through
            // setTrackingAcceptedOverall, so the two must agree for the switch to follow a toggle.
            SettingsSwitchRow(
                stringResource(R.string.settings_section_tracking_events_title),
                switches.isTrackingEventsEnabled,
                "settings.tracking_events",
                model::setTrackingAcceptedOverall,
            )
        }
    }
    // Every way out of the dialog (dismissing it, cancel, accept) resets the flag; only accept
    // also calls clearSearchHistory, after hiding the dialog.
    if (showClearHistoryDialog) {
        AlertDialog(
            onDismissRequest = { showClearHistoryDialog = false },
            title = { Text(stringResource(R.string.settings_section_search_dialog_clear_history_title)) },
            text = { Text(stringResource(R.string.settings_section_search_dialog_clear_history_message)) },
            confirmButton = {
                TextButton(
                    onClick = {
                        showClearHistoryDialog = false
                        model.clearSearchHistory()
                    },
                    modifier = Modifier.testTag("settings.search.dialog.clear_history.accept"),
                ) {
                    Text(stringResource(R.string.settings_section_search_dialog_clear_history_accept))
                }
            },
            dismissButton = {
                TextButton(onClick = { showClearHistoryDialog = false }) {
                    Text(stringResource(R.string.settings_section_search_dialog_clear_history_cancel))
                }
            },
        )
    }
}

/**
 * The theme page: light, dark or the system's setting. The choice is stored and applied through
 * the view model's theme use case; the page starts from the night mode the app runs with.
 */
@Composable
internal fun SettingsThemeScreen(
    navigator: MixedComponent,
    model: SettingsThemeViewModel = hiltViewModel(),
) {
    TrackScreen("settings_theme")
    val colors = LocalAppColors.current
    // The selection is seeded once from the night mode set now and then saved across configuration
    // changes; it is never read back from the view model.
    var selected by rememberSaveable { mutableStateOf(currentThemeSetting()) }
    TopBarScreen(
        title = stringResource(R.string.settings_section_theme_title),
        navigationButton = TopBarIconButton(
            icon = R.drawable.ic24_arrow_left,
            tintColor = themeColor(colors?.topBar?.icon),
            automationId = "settings.theme.button.back",
            onClick = { navigator.navigateBack() },
        ),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // One option per ThemeSetting value, in declaration order; the tag uses the lowercased
            // enum name, so THEME_SETTING_DARK gives settings.theme.theme_setting_dark.
            ThemeSetting.values().forEach { setting ->
                ThemeOption(
                    label = stringResource(themeLabel(setting)),
                    selected = setting == selected,
                    tag = "settings.theme.${setting.name.lowercase()}",
                ) {
                    // The radio selection moves before the use case runs and stays even if the
                    // call throws; a failure is only logged.
                    selected = setting
                    try {
                        // Called directly in the click handler, so it runs on the main thread
                        // before the handler returns.
                        model.themeRepository.execute(setting)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }
    }
}

/**
 * The device-identifier page (as in the excluded app/ui11/ComposeScreens.kt): the installation
 * identifier, copied to the clipboard on a tap.
 */
@Composable
internal fun DeviceIdentifierScreen(
    mixed: MixedComponent,
    model: SettingsDeviceIdentifierViewModel = hiltViewModel(),
) {
    TrackScreen("settings_deviceDetection")
    val colors = LocalAppColors.current
    TopBarScreen(
        title = stringResource(id = R.string.device_identifier_title_bar_title),
        navigationButton = TopBarIconButton(
            icon = R.drawable.ic24_arrow_left,
            tintColor = themeColor(colors?.topBar?.icon),
            dotVisible = false,
            automationId = "settings.information_and_data.device_identifier.button.close",
            onClick = { mixed.navigateBack() },
        ),
    ) {
        // DeviceIdentifierContent receives the whole view model and draws the page body from it.
        DeviceIdentifierContent(model)
    }
}

/**
 * clickable comes before padding, so the padded area is part of the touch target; the title takes
 * the spare width and pushes the chevron to the end, and a divider follows each row.
 */
@Composable
private fun SettingsRow(title: String, tag: String, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .testTag(tag)
            .padding(
                horizontal = dimensionResource(R.dimen.margin_medium),
                vertical = dimensionResource(R.dimen.margin_medium),
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = LocalAppTypography.current.bodyLarge,
            color = themeColor(colors?.text?.primary),
        )
        Icon(
            painter = painterResource(R.drawable.ic24_chevron_right),
            contentDescription = null,
            tint = themeColor(colors?.icon?.primary),
        )
    }
    HorizontalDivider(
        thickness = dimensionResource(R.dimen.divider_height),
        color = themeColor(colors?.background?.divider),
    )
}

/**
 * Unlike SettingsRow the row itself takes no clicks: only the Switch reacts and carries the test
 * tag, and there is no vertical padding.
 */
@Composable
private fun SettingsSwitchRow(title: String, checked: Boolean, tag: String, onCheckedChange: (Boolean) -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.margin_medium)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = LocalAppTypography.current.bodyLarge,
            color = themeColor(colors?.text?.primary),
        )
        Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = Modifier.testTag(tag))
    }
    HorizontalDivider(
        thickness = dimensionResource(R.dimen.divider_height),
        color = themeColor(colors?.background?.divider),
    )
}

/**
 * selectable makes the whole row pick the option and the RadioButton calls the same onSelect, so
 * both reach one handler; the test tag sits on the row.
 */
@Composable
private fun ThemeOption(label: String, selected: Boolean, tag: String, onSelect: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = onSelect)
            .testTag(tag)
            .padding(horizontal = dimensionResource(R.dimen.margin_medium)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            style = LocalAppTypography.current.bodyLarge,
            color = themeColor(LocalAppColors.current?.text?.primary),
        )
        RadioButton(selected = selected, onClick = onSelect)
    }
}

/**
 * The when has no else branch, so adding a ThemeSetting value fails compilation until it gets a
 * label here.
 */
private fun themeLabel(setting: ThemeSetting): Int = when (setting) {
    ThemeSetting.THEME_SETTING_LIGHT -> R.string.settings_section_theme_light
    ThemeSetting.THEME_SETTING_DARK -> R.string.settings_section_theme_dark
    ThemeSetting.THEME_SYSTEM_SETTING -> R.string.settings_section_theme_system
}

/**
 * Maps AppCompat's process-wide default night mode back to a setting: only MODE_NIGHT_NO and
 * MODE_NIGHT_YES give light and dark, and any other mode counts as the system setting.
 */
private fun currentThemeSetting(): ThemeSetting = when (AppCompatDelegate.getDefaultNightMode()) {
    AppCompatDelegate.MODE_NIGHT_NO -> ThemeSetting.THEME_SETTING_LIGHT
    AppCompatDelegate.MODE_NIGHT_YES -> ThemeSetting.THEME_SETTING_DARK
    else -> ThemeSetting.THEME_SYSTEM_SETTING
}

/**
 * Opens the system's language page for this app (Android 13 and later), else the device's
 * language settings. ChangeLanguageReceiver reacts to the change.
 */
private fun openLanguageSettings(context: Context) {
    // From API 33 (TIRAMISU) the intent targets this package's per-app language page through a
    // package URI; older versions get the general locale settings.
    val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        Intent(Settings.ACTION_APP_LOCALE_SETTINGS, Uri.fromParts("package", context.packageName, null))
    } else {
        Intent(Settings.ACTION_LOCALE_SETTINGS)
    }
    // startActivity throws ActivityNotFoundException when no activity handles the intent; the
    // exception is caught and logged, so the tap then does nothing instead of crashing.
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        Timber.e(e)
    }
}
