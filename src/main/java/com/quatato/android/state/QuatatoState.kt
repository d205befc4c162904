/*
 * Holds the program's combined state as one immutable value, with one property for each area such
 * as configuration, network, security, identity, login, opt-out and admin settings. Nullable
 * properties start as null, so readers must handle the absent case. The other properties start
 * from their own default instances. Because every property is a val, an update means building a
 * new instance, for example with the data class's generated copy, which leaves the earlier value
 * unchanged.
 */
package com.quatato.android.state

import com.quatato.android.domain.features.codeless.CodelessInteractionTrackingConfiguration
import com.quatato.android.domain.features.identitytransfer.IdentityTransferConfiguration
import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleState
import com.quatato.android.infrastructure.authentication.AuthenticationState
import com.quatato.android.infrastructure.configuration.ConfigurationState
import com.quatato.android.infrastructure.features.adminconfig.AdminConfigState
import com.quatato.android.infrastructure.features.adminmode.AdminModeState
import com.quatato.android.infrastructure.features.captures.preferences.state.CapturePreferencesState
import com.quatato.android.infrastructure.features.identity.IdentityState
import com.quatato.android.infrastructure.features.interactions.DeviceInformationState
import com.quatato.android.infrastructure.features.interactions.InteractionContextState
import com.quatato.android.infrastructure.features.interactions.allowedinteractions.AllowedInteractionsState
import com.quatato.android.infrastructure.features.interactions.appinstall.AppInstallState
import com.quatato.android.infrastructure.features.optimizations.notifications.fullscreen.FullScreenNotificationState
import com.quatato.android.infrastructure.features.optout.OptOutState
import com.quatato.android.infrastructure.features.pokerchip.PokerchipState
import com.quatato.android.infrastructure.features.popover.PopOverState
import com.quatato.android.infrastructure.features.preview.PreviewState
import com.quatato.android.infrastructure.features.sdkmode.SdkModeState
import com.quatato.android.infrastructure.login.LoginState
import com.quatato.android.infrastructure.network.NetworkState
import com.quatato.android.infrastructure.phoneconfiguration.PhoneConfigurationState
import com.quatato.android.infrastructure.security.SecurityState

internal data class QuatatoState @JvmOverloads constructor(
    val configurationState: ConfigurationState? = null,
    val isLifeCycleCallbacksRegistered: Boolean = false,
    val networkState: NetworkState = NetworkState(),
    val securityState: SecurityState = SecurityState(),
    val deviceInformationState: DeviceInformationState? = null,
    val identityTransferConfiguration: IdentityTransferConfiguration = IdentityTransferConfiguration(),
    val codelessInteractionTrackingConfiguration: CodelessInteractionTrackingConfiguration = CodelessInteractionTrackingConfiguration(),
    val activityLifecycleState: ActivityLifecycleState? = null,
    val popOverState: PopOverState = PopOverState(),
    val loginState: LoginState? = null,
    val authenticationState: AuthenticationState? = null,
    val identityState: IdentityState = IdentityState(),
    val previewState: PreviewState? = null,
    val interactionContextState: InteractionContextState? = null,
    val pokerchipState: PokerchipState? = null,
    val sdkModeState: SdkModeState = SdkModeState(),
    val adminModeState: AdminModeState = AdminModeState(),
    val phoneConfigurationState: PhoneConfigurationState = PhoneConfigurationState(),
    val optOutState: OptOutState = OptOutState(),
    val appInstallState: AppInstallState = AppInstallState(),
    val fullScreenNotificationState: FullScreenNotificationState = FullScreenNotificationState(),
    val allowedInteractionsState: AllowedInteractionsState = AllowedInteractionsState(),
    val capturePreferencesState: CapturePreferencesState? = null,
    val adminConfigState: AdminConfigState = AdminConfigState(),
)
