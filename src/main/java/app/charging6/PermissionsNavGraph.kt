package app.charging6

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.analytics.TrackingUtils
import app.connection.LoginSupport
import app.consent.EcoPermissionsToConsent
import app.consent.LorvoMexTopic
import app.consent.OffersConsentTopic
import app.core.MixedComponent
import app.feature.permissions.SaveSettingsFailed
import app.feature.permissions.SaveSettingsSucceeded
import app.permissions5.PermissionLinkType
import app.permissions5.PermissionsSettingsUiModel
import app.permissions5.PermissionsUiModel
import app.permissions6.PermissionsDetailRoute
import app.theme.LocalTypography
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.user.permissions.presentation.detailscreen.PermissionsDetailsViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenEvent
import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen.PermissionsSettingsViewModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable

/** The permissions overview: the consent text, the links to the details and the settings, accept or skip. */
@Serializable
object PermissionsOverviewRoute

/** The single consents (topics and offer channels) to switch on and off. */
@Serializable
object PermissionsSettingsRoute

/**
 * The eco permissions flow of the permissions fragment: the overview, the detail texts of its
 * links and the settings. [arguments] are the fragment's ("PermissionsFragment_from_onboarding"
 * marks the flow of the registration, which the tracking tells apart). Accepting, skipping and
 * saving the settings finish the flow; [onLoadFailed] ends it when the consents can't be handled
 * (true: the screen gave up). The fragment's [navigator] leaves the flow through the callbacks.
 */
@Composable
fun PermissionsNavGraph(
    arguments: Bundle?,
    navController: NavHostController,
    navigator: MixedComponent,
    onAccepted: () -> Unit,
    onSkipped: () -> Unit,
    onLoadFailed: (Boolean) -> Unit,
    onSettingsSaved: () -> Unit,
    onClose: () -> Unit,
) {
    val isRegistration = arguments?.getBoolean("PermissionsFragment_from_onboarding", false) ?: false
    NavHost(navController = navController, startDestination = PermissionsOverviewRoute) {
        composable<PermissionsOverviewRoute> {
            PermissionsMainScreen(
                viewModel = hiltViewModel(),
                isRegistration = isRegistration,
                onLinkClick = { type ->
                    // The settings link of the registration's flow has its own event name.
                    trackPermissionsTap(
                        if (type == PermissionLinkType.SETTINGS && isRegistration) "registration_permission_settings" else type.trackId
                    )
                    if (type == PermissionLinkType.SETTINGS) {
                        navController.navigate(PermissionsSettingsRoute)
                    } else {
                        navController.navigate(PermissionsDetailRoute(type.name))
                    }
                },
                onAccepted = onAccepted,
                onSkipped = onSkipped,
                onLoadFailed = onLoadFailed,
                onClose = onClose,
            )
        }
        composable<PermissionsDetailRoute> {
            PermissionsDetailScreen(viewModel = hiltViewModel(), onBack = { navController.popBackStack() })
        }
        composable<PermissionsSettingsRoute> {
            PermissionsSettingsScreen(
                viewModel = hiltViewModel(),
                onSaved = onSettingsSaved,
                onBack = { navController.popBackStack() },
            )
        }
    }
}

/** Sends [eventName] to Firebase, directly and through Tracking. */
private fun trackPermissionsTap(eventName: String) {
    val provider = AnalyticsProvider.FIREBASE
    provider.service.logEvent(null, eventName)
    Tracking.recordEvent(eventName, provider, null)
}

/**
 * Accepting on the overview grants every consent (all topics and all offer channels), stamped now.
 * The loading flag is up while the consents are sent; the outcome comes as SUCCESS or FAILURE.
 */
internal suspend fun PermissionsMainScreenViewModel.acceptAllConsents() {
    state.value = PermissionsUiModel(true)
    // The view model's settingsRepository is the worker that sends consents (mode 3, as the DI builds it).
    val result = settingsRepository(
        EcoPermissionsToConsent(
            Date(),
            LorvoMexTopic(true, 1),
            LorvoMexTopic(true, 3),
            LorvoMexTopic(true, 0),
            OffersConsentTopic(true, true, true, true),
            LorvoMexTopic(true, 2),
        )
    )
    state.value = PermissionsUiModel(false)
    if (result.isSuccess) {
        TrackingUtils.setUserProperty(AnalyticsParam.CONSENT_STATUS, "enabled")
        sendEvent(PermissionsMainScreenEvent.SUCCESS)
    } else {
        sendEvent(PermissionsMainScreenEvent.FAILURE)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionsMainScreen(
    viewModel: PermissionsMainScreenViewModel,
    isRegistration: Boolean,
    onLinkClick: (PermissionLinkType) -> Unit,
    onAccepted: () -> Unit,
    onSkipped: () -> Unit,
    onLoadFailed: (Boolean) -> Unit,
    onClose: () -> Unit,
) {
    val state by viewModel.state.collectAsState()
    val typography = LocalTypography.current
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { event ->
            when (event) {
                PermissionsMainScreenEvent.SUCCESS -> onAccepted()
                PermissionsMainScreenEvent.FAILURE -> onLoadFailed(true)
            }
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                actions = {
                    IconButton(onClick = onClose, modifier = Modifier.testTag("permissions.close")) {
                        Icon(painterResource(R.drawable.ic24_close), contentDescription = null)
                    }
                },
            )
        },
    ) { insets ->
        Box(Modifier.fillMaxSize().padding(insets)) {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(stringResource(R.string.permission_text_topic_ecopermission), style = typography.bodyMedium)
                listOf(
                    PermissionLinkType.PARTNERS,
                    PermissionLinkType.OFFERS_AND_SERVICES,
                    PermissionLinkType.INTEREST_PROFILE,
                    PermissionLinkType.REVOCATION,
                    PermissionLinkType.SETTINGS,
                ).forEach { type ->
                    TextButton(onClick = { onLinkClick(type) }, modifier = Modifier.testTag("permissions.link.${type.name}")) {
                        Text(stringResource(type.text))
                    }
                }
                Button(
                    onClick = {
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.trackAcceptTap(isRegistration)
                            viewModel.acceptAllConsents()
                        }
                    },
                    enabled = !state.isLoading,
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag("permissions.accept"),
                ) {
                    Text(stringResource(R.string.permission_main_screen_accept_button_title))
                }
                OutlinedButton(
                    onClick = {
                        val swId = LoginSupport.sharedState.username
                        viewModel.viewModelScope.launch {
                            swId?.let { viewModel.trackSkipTap(it, isRegistration) }
                            onSkipped()
                        }
                    },
                    enabled = !state.isLoading,
                    modifier = Modifier.fillMaxWidth().testTag("permissions.skip"),
                ) {
                    Text(stringResource(R.string.permission_main_screen_skip_button_title))
                }
            }
            if (state.isLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/** The texts behind one link of the overview; the revocation's phone number and e-mail address open the dialer and the mail app. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionsDetailScreen(viewModel: PermissionsDetailsViewModel, onBack: () -> Unit) {
    val texts by viewModel.state.collectAsState()
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(texts.titleBarText.orEmpty()) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("permissions.detail.back")) {
                        Icon(painterResource(R.drawable.ic24_arrow_left), contentDescription = null)
                    }
                },
            )
        },
    ) { insets ->
        Column(
            modifier = Modifier.fillMaxSize().padding(insets).verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(texts.description.orEmpty(), style = LocalTypography.current.bodyMedium)
            texts.links.orEmpty().forEach { link ->
                TextButton(onClick = {
                    val uri = if (link.tag == "phone") Uri.parse("tel:${link.text}") else Uri.parse("mailto:${link.text}")
                    val action = if (link.tag == "phone") Intent.ACTION_DIAL else Intent.ACTION_SENDTO
                    runCatching { context.startActivity(Intent(action, uri)) }
                }) {
                    Text(link.text)
                }
            }
        }
    }
}

/**
 * The single consents as switches (the offer channels only with the offers topic on); saving sends
 * them as shown. A saved setting finishes the flow; a failed save shows its message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PermissionsSettingsScreen(viewModel: PermissionsSettingsViewModel, onSaved: () -> Unit, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    val failedMessage = stringResource(R.string.permission_settings_screen_save_settings_failed)
    val scope = rememberCoroutineScope()
    LaunchedEffect(viewModel) {
        viewModel.eventFlow.collect { result ->
            when (result) {
                SaveSettingsSucceeded -> onSaved()
                SaveSettingsFailed -> scope.launch { snackbarHostState.showSnackbar(failedMessage) }
            }
        }
    }
    val update: ((PermissionsSettingsUiModel) -> PermissionsSettingsUiModel) -> Unit = { change ->
        viewModel.state.update(change)
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("permissions.settings.back")) {
                        Icon(painterResource(R.drawable.ic24_arrow_left), contentDescription = null)
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { insets ->
        Box(Modifier.fillMaxSize().padding(insets)) {
            Column(
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                ConsentSwitch(state.profilingTitle, state.profilingText, state.profilingEnabled, "profiling") { on ->
                    update { it.copy(profilingEnabled = on) }
                }
                ConsentSwitch(
                    state.commercialDataSharingTitle, state.commercialDataSharingText,
                    state.commercialDataSharingEnabled, "commercial_data_sharing",
                ) { on -> update { it.copy(commercialDataSharingEnabled = on) } }
                ConsentSwitch(state.offersTitle, state.offersText, state.offersEnabled, "offers") { on ->
                    update { it.copy(offersEnabled = on) }
                }
                if (state.offersEnabled) {
                    Text(state.channelText, style = LocalTypography.current.bodySmall)
                    ChannelSwitch(stringResource(R.string.permission_channel_type_phone), state.isPhoneChannelEnabled, "phone") { on ->
                        update { it.copy(isPhoneChannelEnabled = on) }
                    }
                    ChannelSwitch(stringResource(R.string.permission_channel_type_email), state.isEmailChannelEnabled, "email") { on ->
                        update { it.copy(isEmailChannelEnabled = on) }
                    }
                    ChannelSwitch(stringResource(R.string.permission_channel_type_sms), state.isSmsChannelEnabled, "sms") { on ->
                        update { it.copy(isSmsChannelEnabled = on) }
                    }
                }
                ConsentSwitch(
                    state.newEcoProviderTitle, state.newEcoProviderText,
                    state.newEcoProviderEnabled, "new_eco_provider",
                ) { on -> update { it.copy(newEcoProviderEnabled = on) } }
                Button(
                    onClick = { viewModel.viewModelScope.launch { viewModel.saveConsents() } },
                    enabled = !state.isLoading,
                    modifier = Modifier.fillMaxWidth().testTag("permissions.settings.save"),
                ) {
                    Text(stringResource(R.string.permission_settings_screen_save_button_title))
                }
            }
            if (state.isLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

@Composable
private fun ConsentSwitch(title: String, text: String, checked: Boolean, tag: String, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f).padding(end = 16.dp)) {
            Text(title, style = LocalTypography.current.bodyMediumSemiBold)
            Text(text, style = LocalTypography.current.bodySmall)
        }
        Switch(checked = checked, onCheckedChange = onChange, modifier = Modifier.testTag("permissions.settings.$tag"))
    }
}

@Composable
private fun ChannelSwitch(label: String, checked: Boolean, tag: String, onChange: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
        Text(label, style = LocalTypography.current.bodyMedium, modifier = Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange, modifier = Modifier.testTag("permissions.settings.channel.$tag"))
    }
}
