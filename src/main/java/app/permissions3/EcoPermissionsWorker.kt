/*
 * Runs one suspend permissions operation, chosen by the constructor's mode, and casts the untyped
 * input to the type that mode expects. Modes 0 and 2 pass the service's pricing info to the tariff
 * object, either to decide whether to show a prompt or to load permissions. Mode 1 reads a
 * per-email prompt counter from preferences, mode 3 builds a consent DTO and sends it through the
 * tariff's api, and any other mode records a prompt. The counter that recordPermissionPrompt
 * increments uses the same key that mode 1 reads, so each recorded prompt raises the count
 * reported later.
 */
package app.permissions3

import app.consent.EcoPermissionsToConsent
import app.ui.helpers.ScreenComposables
import com.bravara.ev.R
import com.bravara.lib.data.user.permissions.api.model.ChannelToConsentDto
import com.bravara.lib.data.user.permissions.api.model.EcoPermissionsToConsentDto
import com.bravara.lib.data.user.permissions.api.model.TopicToConsentDto
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EcoPermissionsWorker(
    val ecoPermissionsService: PermissionsFeatureService,
    val mode: Int,
) : ScreenComposables() {

    /**
     * An input of the wrong type fails at the cast with ClassCastException. Modes 3 and above
     * return Unit, so only modes 0 to 2 yield a value the caller can use; for example, mode 7 with
     * an email string records a prompt and returns Unit.
     */
    override suspend fun executeSuspend(input: Any?): Any? {
        return when (mode) {
            0 -> {
                val email = input as String
                val pricingInfo = ecoPermissionsService.pricingInfo
                ecoPermissionsService.tariff.shouldShowPrompt(
                    email,
                    pricingInfo,
                )
            }
            1 -> {
                val email = input as String
                // The key is suffixed with the email, so an email with no recorded prompt reads as
                // 0.
                ecoPermissionsService.tariff.tokenStore.prefs
                    .getInt("Permissions.PermissionsPromptShownCount_$email", 0)
            }
            2 -> {
                val remoteFirst = input as Boolean
                val pricingInfo = ecoPermissionsService.pricingInfo
                ecoPermissionsService.tariff.getEcoPermissions(
                    pricingInfo,
                    remoteFirst,
                )
            }
            3 -> {
                updateEcoPermissions(input as EcoPermissionsToConsent)
                Unit
            }
            else -> {
                recordPermissionPrompt(input as String)
                Unit
            }
        }
    }

    private suspend fun updateEcoPermissions(model: EcoPermissionsToConsent) {
        val ecoPermissionsToConsentProvider =
            ecoPermissionsService.tariff.api
        val context = ecoPermissionsService.tariff.promptPreferences.context

        // Five topics in a fixed order, each turned into a DTO with its enabled flag plus title,
        // version text and topic id resolved from string resources.
        val topics =
            listOf(
                model.masterTopic,
                model.profilingTopic,
                model.commercialDataSharingTopic,
                model.offersTopic,
                model.newEcoProviderTopic,
            ).map { topic ->
                TopicToConsentDto(
                    topic.enabled,
                    context.getString(topic.titleResId),
                    context.getString(topic.versionTextResId),
                    context.getString(topic.topicIdResId),
                )
            }

        // All three channel flags come from the offers topic, and each is paired with a
        // channel-type label resource.
        val channels =
            listOf(
                    model.offersTopic.pushEnabled to R.string.permission_channel_type_email,
                    model.offersTopic.emailEnabled to R.string.permission_channel_type_phone,
                    model.offersTopic.smsEnabled to R.string.permission_channel_type_sms,
                )
                .map { (enabled, resId) ->
                    ChannelToConsentDto(enabled, context.getString(resId))
                }

        val offerText = context.getString(R.string.permission_settings_screen_offer_channels_description)
        val versionText = context.getString(R.string.permission_text_version_channel_text)
        // First address that is neither loopback nor link-local; empty if there is none
        val deviceIp =
            run {
                // Interfaces and their addresses are scanned in enumeration order, and the scan
                // returns at the first match.
                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val addresses = interfaces.nextElement().inetAddresses
                    while (addresses.hasMoreElements()) {
                        val address = addresses.nextElement()
                        if (!address.isLinkLocalAddress && !address.isLoopbackAddress) {
                            return@run address.hostAddress ?: ""
                        }
                    }
                }
                ""
            }
        // The date is formatted in UTC, and the pattern pads the millisecond count to six digits,
        // so 123 ms prints as 000123.
        val issuedAt =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(model.issuedAt)

        val dto =
            EcoPermissionsToConsentDto(
                offerText,
                versionText,
                channels,
                deviceIp,
                issuedAt,
                topics,
            )

        // Nothing here catches exceptions, so a failure from this call propagates to the caller of
        // executeSuspend.
        ecoPermissionsToConsentProvider.updateEcoPermissions(dto)
    }

    /**
     * Stores the current UTC time as the last-prompt timestamp, then increments the per-email
     * shown counter by reading it and writing it back, so a stored 2 becomes 3.
     */
    private suspend fun recordPermissionPrompt(email: String) {
        val prefs =
            ecoPermissionsService.tariff.tokenStore.prefs
        val timestamp =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date())
        val editor = prefs.edit()
        editor.putString("Permissions.PermissionsLastPromptTimestamp_$email", timestamp)
        editor.apply()
        editor.apply()
        val count = prefs.getInt("Permissions.PermissionsPromptShownCount_$email", 0)
        val countEditor = prefs.edit()
        countEditor.putInt("Permissions.PermissionsPromptShownCount_$email", count + 1)
        countEditor.apply()
        countEditor.apply()
    }

}
