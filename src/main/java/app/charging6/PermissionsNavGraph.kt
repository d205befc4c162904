/*
 * Runs the consent flow in Compose navigation with three routes: the main screen, the settings and
 * the detail text of a link, each with its own Hilt view model. PermissionsNavGraph picks the
 * start route from the fragment arguments and wires every screen's results to the caller's
 * callbacks. Each screen collects its view model's eventFlow in a LaunchedEffect and turns the
 * events into those callbacks. Work such as accepting, saving and tracking a skip is launched in
 * the screen's coroutine scope. The settings screen edits the view model's state in place with
 * update, and the save button asks the model to save it.
 */
package app.charging6

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.connection.LoginSupport
import app.core.MixedComponent
import app.feature.permissions.SaveSettingsFailed
import app.feature.permissions.SaveSettingsSucceeded
import app.permissions5.PermissionLinkType
import app.permissions6.PermissionsDetailRoute
import colorutils.toColor
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.user.permissions.presentation.detailscreen.PermissionsDetailsViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenEvent
import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import scaffold.AppScaffold
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor
import toolbar.ToolbarIcon
import widgets.AppPrimaryButton
import widgets.LoadingOverlay

/** The permissions main screen ("layer one"): accept all, later, or open the settings. */
@Serializable
object PermissionsOverviewRoute

/** The permission settings: one switch per consent topic and the offer channels. */
@Serializable
object PermissionSettingsRoute

/**
 * The permissions graph of [PermissionsFragment]. The arguments choose the start: the settings
 * when "PermissionsFragment_should_navigate_to_settings" is set, else the main screen; a missing
 * key or bundle counts as false. "PermissionsFragment_from_onboarding" marks the registration
 * flow, which tracks its taps under the registration event names. Each callback ends a step of the
 * flow: the consents were saved, accepting failed, loading the consents failed (true: the
 * permissions could not be fetched), the user chose later, or saving the settings failed.
 */
@Composable
fun PermissionsNavGraph(
    arguments: Bundle?,
    navController: NavHostController,
    navigator: MixedComponent,
    onEcoPermissionsSaved: () -> Unit,
    onAcceptEcoPermissionsFailed: () -> Unit,
    onLayerOneGetEcoPermissionsFailed: (Boolean) -> Unit,
    onLayerOneLaterOperationDone: () -> Unit,
    onPermissionSettingsSaveFailed: () -> Unit,
) {
    // Bundle.getBoolean already gives false for an absent key, so the elvis only matters when the
    // fragment passed no arguments at all.
    val navigateToSettings = arguments?.getBoolean("PermissionsFragment_should_navigate_to_settings") ?: false
    val isFromOnboarding = arguments?.getBoolean("PermissionsFragment_from_onboarding") ?: false
    // When the settings are the start, the main screen is never on the back stack, and the
    // settings back handling depends on that.
    NavHost(
        navController = navController,
        startDestination = if (navigateToSettings) PermissionSettingsRoute else PermissionsOverviewRoute,
    ) {
        composable<PermissionsOverviewRoute> {
            // The onboarding flag is passed on as isRegistration to acceptAll and trackSkipTap. A
            // detail link navigates with the enum's name as the route argument. The settings entry
            // hands its event name both to the Firebase service and to Tracking before navigating.
            PermissionsMainScreen(
                isRegistration = isFromOnboarding,
                onLinkClick = { type -> navController.navigate(PermissionsDetailRoute(type.name)) },
                onSettingsClick = {
                    val eventName = if (isFromOnboarding) "registration_permission_settings" else "permissions_settings_tap"
                    val provider = AnalyticsProvider.FIREBASE
                    provider.getService().logEvent(null, eventName)
                    Tracking.recordEvent(eventName, provider, null)
                    navController.navigate(PermissionSettingsRoute)
                },
                onSaved = onEcoPermissionsSaved,
                onAcceptFailed = onAcceptEcoPermissionsFailed,
                onLoadFailed = onLayerOneGetEcoPermissionsFailed,
                onLater = onLayerOneLaterOperationDone,
            )
        }
        composable<PermissionSettingsRoute> {
            PermissionsSettingsScreen(
                // Opened from the main screen, back returns there; as the start, back leaves the flow.
                onBackClick = { if (!navController.popBackStack()) navigator.navigateBack() },
                onSaved = onEcoPermissionsSaved,
                onSaveFailed = onPermissionSettingsSaveFailed,
            )
        }
        // The detail screen only gets a back action here; popping returns to the main screen that
        // pushed it.
        composable<PermissionsDetailRoute> {
            PermissionsDetailScreen(onBackClick = { navController.popBackStack() })
        }
    }
}

/**
 * The main screen: the consent text with its links (each opens its detail text, the settings link
 * the settings), the accept button and the later button. A failed start-up load ends the step
 * through [onLoadFailed]; the accept result through [onSaved] or [onAcceptFailed].
 */
@Composable
private fun PermissionsMainScreen(
    isRegistration: Boolean,
    onLinkClick: (PermissionLinkType) -> Unit,
    onSettingsClick: () -> Unit,
    onSaved: () -> Unit,
    onAcceptFailed: () -> Unit,
    onLoadFailed: (Boolean) -> Unit,
    onLater: () -> Unit,
    model: PermissionsMainScreenViewModel = hiltViewModel(),
) {
    // The state feeds only the loading overlay at the end of the screen.
    val state by model.state.collectAsState()
    // This scope belongs to the composition: the accept and skip calls launched in it are
    // cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()
    // FAILURE means a failed save while accepting, else the failed start-up load.
    var accepting by remember { mutableStateOf(false) }
    // Keyed on the view model, so the collection starts once per model and runs for as long as the
    // screen is in composition.
    LaunchedEffect(model) {
        model.eventFlow.collect { event ->
            when (event) {
                // SUCCESS ends the step the same way whether or not accepting was set, and it
                // clears the flag.
                PermissionsMainScreenEvent.SUCCESS -> {
                    accepting = false
                    onSaved()
                }
                // Trace: tapping accept sets accepting to true, so a FAILURE then calls
                // onAcceptFailed once and resets the flag. A FAILURE with no accept pending is
                // read as the start-up load failing and calls onLoadFailed with true.
                PermissionsMainScreenEvent.FAILURE -> if (accepting) {
                    accepting = false
                    onAcceptFailed()
                } else {
                    onLoadFailed(true)
                }
            }
        }
    }
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // The scrolling column takes the height the two buttons leave via weight(1f), so the buttons
    // stay at the bottom however long the text is.
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            Text(
                text = stringResource(R.string.permission_main_screen_title),
                style = typography.headline.copy(color = themeColor(colors?.text?.primary)),
            )
            Text(
                text = stringResource(R.string.permission_main_screen_content_paragraph),
                modifier = Modifier.padding(top = 16.dp),
                style = typography.body.copy(color = themeColor(colors?.text?.secondary)),
            )
            // PARTNER/PARTNERS and REVOKE/REVOCATION open the same texts; SETTINGS opens the settings.
            for (type in PermissionLinkType.entries) {
                // Each link logs its own trackId through both analytics calls. Then SETTINGS goes
                // to the settings route, and every other type goes to its detail text.
                TextButton(onClick = {
                    val provider = AnalyticsProvider.FIREBASE
                    provider.getService().logEvent(null, type.trackId)
                    Tracking.recordEvent(type.trackId, provider, null)
                    if (type == PermissionLinkType.SETTINGS) onSettingsClick() else onLinkClick(type)
                }) {
                    Text(text = stringResource(type.text), style = typography.bodyMediumSemiBold)
                }
            }
        }
        // accepting is set before acceptAll is launched, so a FAILURE event emitted during the
        // save already finds it true.
        AppPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.permission_main_screen_accept_button_title),
            onClick = {
                accepting = true
                scope.launch { model.acceptAll(isRegistration) }
            },
        )
        TextButton(
            modifier = Modifier.fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.permission_main_buttons_text_button_top_padding)),
            onClick = {
                // The skip is tracked in the background; the flow moves on at once.
                val swId = LoginSupport.sharedState.username
                if (swId != null) {
                    // Without a username the skip is not tracked at all, but onLater still runs.
                    scope.launch { model.trackSkipTap(swId, isRegistration) }
                }
                onLater()
            },
        ) {
            Text(text = stringResource(R.string.permission_main_screen_later_button_title), style = typography.body)
        }
    }
    // Placed after the Column; it shows while state.isLoading is true, and the view model controls
    // that value.
    LoadingOverlay(state.isLoading)
}

/**
 * The settings: one switch per consent topic with its text and text version, the offer channels
 * under the offers topic, and the save button. The result of the save ends the step.
 */
@Composable
private fun PermissionsSettingsScreen(
    onBackClick: () -> Unit,
    onSaved: () -> Unit,
    onSaveFailed: () -> Unit,
    model: PermissionsSettingsViewModel = hiltViewModel(),
) {
    // The state is read for every switch, checkbox and text below, and for the overlay.
    val state by model.state.collectAsState()
    val scope = rememberCoroutineScope()
    LaunchedEffect(model) {
        // Only the save result arrives here. Both outcomes end the step through the caller's
        // callbacks, so the screen itself shows no message.
        model.eventFlow.collect { result ->
            when (result) {
                SaveSettingsSucceeded -> onSaved()
                SaveSettingsFailed -> onSaveFailed()
            }
        }
    }
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    AppScaffold(
        title = stringResource(R.string.permission_settings_screen_title),
        navigationIcon = ToolbarIcon(
            iconResId = R.drawable.ic24_arrow_left,
            tint = LocalAppColors.current?.icon?.primary.toColor(),
            onClick = onBackClick,
        ),
    ) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                // Each switch writes straight into the view model's state with update and copy,
                // changing only its own field; the collected state then recomposes the switch.
                // Nothing is saved until the save button is tapped.
                ConsentTopic(state.profilingTitle, state.profilingText, state.profilingTextVersion, state.profilingEnabled) { on ->
                    model.state.update { it.copy(profilingEnabled = on) }
                }
                ConsentTopic(
                    state.commercialDataSharingTitle,
                    state.commercialDataSharingText,
                    state.commercialDataSharingTextVersion,
                    state.commercialDataSharingEnabled,
                ) { on -> model.state.update { it.copy(commercialDataSharingEnabled = on) } }
                ConsentTopic(state.offersTitle, state.offersText, state.offersTextVersion, state.offersEnabled) { on ->
                    model.state.update { it.copy(offersEnabled = on) }
                }
                // The channels count only while the offers topic is on.
                if (state.offersEnabled) {
                    // The channel text, the three channel checkboxes and the channel version are
                    // composed only while offersEnabled is true. Turning the topic off hides them
                    // but keeps their values in the state.
                    Text(
                        text = state.channelText,
                        style = typography.body.copy(color = themeColor(colors?.text?.secondary)),
                    )
                    ChannelRow(stringResource(R.string.permission_channel_type_phone), state.isPhoneChannelEnabled) { on ->
                        model.state.update { it.copy(isPhoneChannelEnabled = on) }
                    }
                    ChannelRow(stringResource(R.string.permission_channel_type_email), state.isEmailChannelEnabled) { on ->
                        model.state.update { it.copy(isEmailChannelEnabled = on) }
                    }
                    ChannelRow(stringResource(R.string.permission_channel_type_sms), state.isSmsChannelEnabled) { on ->
                        model.state.update { it.copy(isSmsChannelEnabled = on) }
                    }
                    Text(text = state.channelTextVersion, style = typography.caption)
                }
                // The new provider topic comes after the channels, so it sits below them when
                // offers are on.
                ConsentTopic(
                    state.newEcoProviderTitle,
                    state.newEcoProviderText,
                    state.newEcoProviderTextVersion,
                    state.newEcoProviderEnabled,
                ) { on -> model.state.update { it.copy(newEcoProviderEnabled = on) } }
            }
            // The result is not read from this call; it comes back as an event on the eventFlow
            // collected above.
            AppPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.permission_settings_screen_save_button_title),
                onClick = { scope.launch { model.saveConsents() } },
            )
        }
        // Inside the scaffold content, after the form, and shown while state.isLoading is true.
        LoadingOverlay(state.isLoading)
    }
}

/**
 * One consent topic: its title beside a switch, then the text and its version below, ending with
 * an 8 dp gap. It emits these as separate children of the caller's column, and onChange receives
 * the switch's new checked value.
 */
@Composable
private fun ConsentTopic(title: String, text: String, textVersion: String, enabled: Boolean, onChange: (Boolean) -> Unit) {
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    Row(Modifier.fillMaxWidth().padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            style = typography.bodyMediumSemiBold.copy(color = themeColor(colors?.text?.primary)),
        )
        Switch(checked = enabled, onCheckedChange = onChange)
    }
    Text(text = text, style = typography.body.copy(color = themeColor(colors?.text?.secondary)))
    Text(text = textVersion, style = typography.caption.copy(color = themeColor(colors?.text?.secondary)))
    Spacer(Modifier.height(8.dp))
}

/**
 * A channel checkbox followed by its label. Only the checkbox reacts to taps, and onChange
 * receives its new checked value.
 */
@Composable
private fun ChannelRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = onChange)
        Text(text = label, style = LocalAppTypography.current.body)
    }
}

/**
 * The text behind a link of the main screen; the revocation text lists the phone number and
 * e-mail address, which open the dialler and the mail app.
 */
@Composable
private fun PermissionsDetailScreen(onBackClick: () -> Unit, model: PermissionsDetailsViewModel = hiltViewModel()) {
    val texts by model.state.collectAsState()
    val context = LocalContext.current
    val colors = LocalAppColors.current
    val typography = LocalAppTypography.current
    // The title and the description fall back to empty strings while they are null.
    AppScaffold(
        title = texts.titleBarText ?: "",
        navigationIcon = ToolbarIcon(
            iconResId = R.drawable.ic24_arrow_left,
            tint = LocalAppColors.current?.icon?.primary.toColor(),
            onClick = onBackClick,
        ),
    ) {
        Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState())) {
            Text(
                text = texts.description ?: "",
                style = typography.body.copy(color = themeColor(colors?.text?.primary)),
            )
            // Without links, only the description is shown. Each link's tap builds a URI: the
            // phone tag puts tel: before the link text, the email tag puts mailto: before it, and
            // any other tag uses its url. A missing url leaves the tap doing nothing.
            texts.links?.forEach { link ->
                TextButton(onClick = {
                    val uri = when (link.tag) {
                        "phone" -> Uri.parse("tel:" + link.text)
                        "email" -> Uri.parse("mailto:" + link.text)
                        else -> link.url?.let { Uri.parse(it) }
                    }
                    if (uri != null) {
                        // The action matches the scheme: ACTION_DIAL opens the dialler with the
                        // number filled in without calling, ACTION_SENDTO opens a mail app for the
                        // mailto address, and ACTION_VIEW opens any other link.
                        val action = if (link.tag == "phone") Intent.ACTION_DIAL else if (link.tag == "email") Intent.ACTION_SENDTO else Intent.ACTION_VIEW
                        // The exception is swallowed, so the user gets no feedback for the tap.
                        try {
                            context.startActivity(Intent(action, uri))
                        } catch (e: ActivityNotFoundException) {
                            // No app on the device handles this link.
                        }
                    }
                }) {
                    // The button label is the link's text for every tag, so a phone link shows the
                    // number it dials.
                    Text(text = link.text, style = typography.bodyMediumSemiBold)
                }
            }
        }
    }
}
