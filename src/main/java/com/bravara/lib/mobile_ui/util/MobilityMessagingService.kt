/*
 * Turns incoming push messages into system notifications and app-side signals. A message with a
 * notification payload is shown as it is on the general channel. A data-only message is converted
 * to JSON and parsed by Gson into a Notification, and its type and event then pick the fallback
 * body text, the activity stack opened on tap, the channel and the tag. Charging pushes also
 * signal chargingPushNotificationService's channel, and profile-deletion pushes are stored in
 * preferences and broadcast. New messaging tokens are handed to the API and help-bot clients and
 * persisted.
 */
package com.bravara.lib.mobile_ui.util

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import apiclient.ApiClient
import app.gardatra.EventChannelHolder
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryActivity
import com.bravara.lib.mobile_ui.gardatra.GardaTraActivity
import com.bravara.lib.mobile_ui.commons.Notification
import com.bravara.lib.mobile_ui.commons.Notification.NotificationEvent
import com.bravara.lib.mobile_ui.commons.Notification.NotificationType
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.config.SharedAppConfig
import app.pricing4.PriceFormatter
import helpbotclient.HelpBotClient
import messaging.BaseMessagingService
import app.chargepoint.NotificationHelper
import org.json.JSONObject
import app.preferences.PreferencesStore
import timber.log.Timber

class MobilityMessagingService : BaseMessagingService() {
    /**
     * Every lateinit field must be assigned before the first message or token callback, or reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var authClient: ApiClient<*>
    lateinit var sharedAppConfig: SharedAppConfig
    lateinit var mobCoreSettings: PreferencesStore
    lateinit var chargingPushNotificationService: EventChannelHolder
    lateinit var helpBotClient: HelpBotClient
    lateinit var unitConverter: PriceFormatter

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val messageNotification = remoteMessage.notification
        if (messageNotification != null) {
            // message that carries a notification payload
            val messageBody = messageNotification.body
            // A payload without a body shows nothing; a title alone is never posted.
            if (messageBody != null) {

                var messageTitle = messageNotification.title
                if (messageTitle.isNullOrEmpty()) {
                    // Passing null asks the helper for a title without any parsed notification to
                    // base it on.
                    messageTitle = NotificationHelper.getNotificationTitle(this, null)
                }

                // Payload notifications are posted with no content intent and no tag.
                NotificationHelper.showNotification(this, messageTitle, messageBody, "GeneralChannel", null, null)
            }
        } else {
            Timber.d("Handling Push: data count: %s", remoteMessage.data.size)

            val data = remoteMessage.data

            // Data messages without a "type" entry are dropped before any JSON conversion or
            // parsing.
            if (!data.containsKey("type")) {
                Timber.d("No type key received.")
                return
            }

            // The string map becomes one flat JSON object, e.g.
            // {"type":"CHARGING","event":"STARTED"}, which Gson reads into a Notification; this
            // same string is what gets stored for profile deletions.
            val json = JSONObject(data).toString()
            val notification: Notification? = try {
                Gson().fromJson(json, Notification::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e, "Could not parse notification json")
                return
            }

            if (notification == null) {
                return
            }

            Timber.d("Handling Push: type is: %s, event is: %s", notification.type, notification.event)
            val type = notification.type
            val event = notification.event
            val link = notification.link

            // Both type and event are required; Gson reads an enum name it does not know as null,
            // so an unrecognised type or event also ends handling here.
            if (null == type || null == event) {
                return
            }

            if (type == NotificationType.PROFILE && event == NotificationEvent.DELETED) {
                // The raw JSON is saved before any notification is built, so it is kept even when
                // no notification ends up being shown.
                saveDeleteProfilePushNotification(json)
            }

            var messageTitle = notification.title
            if (messageTitle.isNullOrEmpty()) {
                messageTitle = NotificationHelper.getNotificationTitle(this, notification)
            }
            var messageBody = notification.body
            if (messageBody.isNullOrEmpty()) {
                // A fallback body is chosen only when the push sent none; any type and event pair
                // not listed leaves it null, which suppresses the notification further down.
                messageBody = when (type) {
                    NotificationType.CHARGING -> {
                        when (event) {
                            NotificationEvent.STARTED -> getString(R.string.push_notifications_charging_started_message)
                            NotificationEvent.STOPPED -> getString(R.string.push_notifications_charging_stopped_message)
                            NotificationEvent.ACCOUNTED -> getString(R.string.push_notifications_charging_accounted_message)
                            NotificationEvent.DOCUMENT -> getString(R.string.push_notifications_charging_new_document_message)
                            NotificationEvent.SOC_REACHED -> {
                                val percentage = notification.percentage
                                percentage?.let {
                                    // toInt drops any fraction, so 80.9 becomes "80" followed by
                                    // the unit string, which is inserted into the SOC message; a
                                    // missing percentage leaves the body null.
                                    val percentageText = "${it.toInt()}${unitConverter.resourcesProvider.getString(R.string.unit_percentage)}"
                                    getString(R.string.push_notifications_charging_soc_reached_message, percentageText)
                                }
                            }
                            else -> null
                        }
                    }
                    NotificationType.FEEDBACK -> {
                        getString(R.string.push_notifications_feedback_message)
                    }
                    NotificationType.DEEPLINK -> {
                        if (event == NotificationEvent.MILEAGE_REMINDER) {
                            getString(R.string.push_notifications_mileage_recording_message)
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }

            if (event != null && type == NotificationType.CHARGING) {
                // Sent for every charging push, before the body and content-intent checks, so
                // listeners are signalled even when no notification is displayed.
                chargingPushNotificationService.channel.trySend(Unit)
            }

            val context = applicationContext
            val contentIntent = if (type == null || event == null || context == null) {
                null
            } else {

                var intent: PendingIntent? = null
                if (intent == null && type == NotificationType.CHARGING) {
                    // Any other charging event maps to null, leaving intent unset so it falls
                    // through to the plain MainActivity default below.
                    val receiverActivity = when (event) {
                        NotificationEvent.STARTED -> GardaTraActivity::class.java
                        NotificationEvent.SOC_REACHED -> GardaTraActivity::class.java
                        NotificationEvent.STOPPED -> ChargingHistoryActivity::class.java
                        NotificationEvent.ACCOUNTED -> ChargingHistoryActivity::class.java
                        NotificationEvent.DOCUMENT -> MainActivity::class.java
                        else -> null
                    }

                    if (receiverActivity != null) {
                        // MainActivity is placed ahead of the target in the array given to
                        // createActivitiesIntent; for DOCUMENT the target is MainActivity as well,
                        // so it appears twice.
                        val mainIntent = Intent(context, MainActivity::class.java)
                        val targetIntent = Intent(context, receiverActivity)

                        // document pushes tell the destination activity which event was received
                        if (event == NotificationEvent.DOCUMENT) {
                            targetIntent.putExtra("invoice_event", event.name)
                        }

                        intent = NotificationHelper.createActivitiesIntent(context, arrayOf(mainIntent, targetIntent))
                    }
                }

                var receiverIntent: Intent? = null
                if (intent != null) {
                    intent
                } else { // no intent so far
                    if (type == NotificationType.PROFILE) {
                        if (event == NotificationEvent.DELETED) {
                            // The broadcast goes out as soon as it is built, carrying "DELETED" as
                            // profile_event, whether or not the notification is later shown.
                            val intent = Intent("profile_type")
                            intent.putExtra("profile_event", event.name)

                            context.sendBroadcast(intent)
                        }

                        // If the package has no launch intent, intent stays null, the content
                        // intent is null and no notification is posted.
                        receiverIntent = context.packageManager
                            .getLaunchIntentForPackage(context.packageName)
                        receiverIntent?.setPackage(null)
                        receiverIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        if (receiverIntent != null) {
                            intent = NotificationHelper.createActivitiesIntent(context, arrayOf(receiverIntent))
                        }
                    } else {
                        if (receiverIntent == null) {
                            receiverIntent = Intent(context, MainActivity::class.java)
                        }
                        // Only RECEIVED feedback pushes open FeedbackActivity, asked to show
                        // messages, on top of MainActivity; other feedback events take the
                        // default.
                        if (type == NotificationType.FEEDBACK && event == NotificationEvent.RECEIVED) {
                            val activities = arrayOf(
                                receiverIntent,
                                Intent(context, FeedbackActivity::class.java).putExtra("extra_key_show_messages", true)
                            )
                            intent = NotificationHelper.createActivitiesIntent(context, activities)
                        } else {
                            if (type == NotificationType.WEBLINK && event == NotificationEvent.MESSAGE) {
                                // open external
                                if (link.isNullOrBlank()) {
                                    // A weblink push with a missing or blank link ends handling
                                    // completely, so no notification is shown for it.
                                    return
                                }
                                try {
                                    intent = NotificationHelper.createActivitiesIntent(context, arrayOf(Intent(Intent.ACTION_VIEW, Uri.parse(link))))
                                } catch (e: Exception) {
                                    // If building the view intent throws, intent stays null and
                                    // the default MainActivity intent below is used instead.
                                    Timber.e(e, "Could not be opened externally: %s", link)
                                }
                            }

                            if (type == NotificationType.DEEPLINK && event == NotificationEvent.MILEAGE_REMINDER) {
                                val targetIntent = Intent(context, MainActivity::class.java)

                                // Without a link the reminder still opens MainActivity, just
                                // without data or the extra flags.
                                if (!link.isNullOrBlank()) {
                                    targetIntent.data = Uri.parse(link)
                                    targetIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                                }

                                intent = NotificationHelper.createActivitiesIntent(context, arrayOf(targetIntent))
                            } else if (intent == null) {
                                // default
                                intent = NotificationHelper.createActivitiesIntent(context, arrayOf(receiverIntent))
                            }
                        }
                    }

                    intent
                }
            }

            // Checked only after the content intent and its side effects, so a null body still
            // lets the charging signal and the profile broadcast happen.
            if (messageBody == null) {
                return
            }

            if (contentIntent != null) {
                // The tag joins the enum names, e.g. CHARGING and STOPPED give "CHARGINGSTOPPED",
                // so pushes with the same type and event share one tag.
                val tag = type.name + event.name
                val channelId: String = when (type) {
                    NotificationType.CHARGING -> "ChargingChannel"
                    NotificationType.FEEDBACK -> "FeedbackChannel"
                    else -> "GeneralChannel"
                }

                val application = baseContext
                NotificationHelper.showNotification(application, messageTitle, messageBody, channelId, contentIntent, tag)
            }
        }
    }

    private fun saveDeleteProfilePushNotification(deleteProfilePushNotification: String) {
        // Stores the whole JSON string under "k_delete_profile_notification", replacing any
        // earlier one.
        val preferencesEditor = mobCoreSettings.getPreferences().edit()
        preferencesEditor.putString("k_delete_profile_notification", deleteProfilePushNotification)
        preferencesEditor.apply()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // hand the new token to the clients
        authClient.config.messagingToken = token
        helpBotClient.token = token

        // persist the token
        val preferencesEditor = mobCoreSettings.getPreferences().edit()
        preferencesEditor.putString("k_messaging_token", token)
        preferencesEditor.apply()
    }

}
