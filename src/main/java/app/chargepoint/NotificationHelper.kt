/*
 * Builds and posts the app's push notifications. Channel ids map to localized titles, messages and
 * group ids, with any channel other than charging and feedback falling back to the general
 * variants, and group ids map to group names. A notification's title is chosen from its type and
 * event. A channel gets lights, private lockscreen visibility and a vibration pattern.
 * showNotification builds the notification and posts it through the system NotificationManager.
 */
package app.chargepoint

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.commons.Notification
import com.bravara.lib.mobile_ui.util.MobilityMessagingService

object NotificationHelper {

    @JvmStatic
    fun createActivitiesIntent(context: Context, intents: Array<Intent>): PendingIntent {
        // Every call uses request code 1, so with FLAG_UPDATE_CURRENT a later call with equal
        // intents updates the extras of the existing pending intent instead of creating a new one.
        // FLAG_IMMUTABLE stops the receiver from altering it.
        return PendingIntent.getActivities(
            context, 1, intents,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @JvmStatic
    fun getChannelMessage(context: Context, channelId: String): String {
        return when (channelId) {
            "ChargingChannel" -> context.getString(R.string.push_notifications_channel_charging_message)
            "FeedbackChannel" -> context.getString(R.string.push_notifications_channel_feedback_message)
            else -> context.getString(R.string.push_notifications_channel_general_message)
        }
    }

    @JvmStatic
    fun getChannelTitle(context: Context, channelId: String): String {
        return when (channelId) {
            "ChargingChannel" -> context.getString(R.string.push_notifications_channel_charging_title)
            "FeedbackChannel" -> context.getString(R.string.push_notifications_channel_feedback_title)
            else -> context.getString(R.string.push_notifications_channel_general_title)
        }
    }

    @JvmStatic
    fun getNotificationTitle(service: MobilityMessagingService, notification: Notification?): String {
        // Starts from the default title, which is kept when the notification is null, lacks a type
        // or event, or matches none of the cases below.
        var title = (
            "" +
            service.getString(R.string.push_notifications_default_title)
        )
        if (notification != null && notification.type != null && notification.event != null) {
            if (notification.type == Notification.NotificationType.CHARGING) {
                // Only these five charging events change the title; any other charging event keeps
                // the default.
                when (notification.event) {
                    Notification.NotificationEvent.STARTED -> title =
                        service.getString(R.string.push_notifications_charging_started_title)

                    Notification.NotificationEvent.STOPPED -> title =
                        service.getString(R.string.push_notifications_charging_stopped_title)

                    Notification.NotificationEvent.ACCOUNTED -> title =
                        service.getString(R.string.push_notifications_charging_accounted_title)

                    Notification.NotificationEvent.DOCUMENT -> title =
                        service.getString(R.string.push_notifications_charging_new_document_title)

                    Notification.NotificationEvent.SOC_REACHED -> title =
                        service.getString(R.string.push_notifications_charging_soc_reached_title)

                    else -> {
                    }
                }
            } else if (notification.type == Notification.NotificationType.FEEDBACK) {
                // Feedback notifications get a single title whatever their event.
                title = service.getString(R.string.push_notifications_feedback_title)
            } else if (notification.type == Notification.NotificationType.DEEPLINK
                && notification.event == Notification.NotificationEvent.MILEAGE_REMINDER) {
                // Deep links change the title only for the mileage reminder event.
                title = service.getString(R.string.push_notifications_mileage_recording_title)
            }
        }
        return title
    }

    @JvmStatic
    fun getChannelGroupId(channelId: String): String {
        return when (channelId) {
            "ChargingChannel" -> "ChargingGroup"
            "FeedbackChannel" -> "FeedbackGroup"
            else -> "GeneralGroup"
        }
    }

    @JvmStatic
    fun getChannelGroupName(context: Context, channelGroupId: String): String {
        return when (channelGroupId) {
            "ChargingGroup" -> context.getString(R.string.push_notifications_channel_charging_title)
            "FeedbackGroup" -> context.getString(R.string.push_notifications_channel_feedback_message)
            else -> context.getString(R.string.push_notifications_channel_general_message)
        }
    }

    @JvmStatic
    fun configureChannelVibration(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.enableVibration(true)
        channel.lightColor = 255
        channel.lockscreenVisibility = android.app.Notification.VISIBILITY_PRIVATE
        // In an Android vibration pattern the first value is the delay before vibrating, and the
        // values then alternate between on and off. This pattern therefore waits 500 ms, vibrates
        // 300 ms, pauses 500 ms and vibrates 300 ms.
        val shortVibrationMillis = 500L
        val longVibrationMillis = 300L
        val vibrationPattern = arrayOf(
            shortVibrationMillis,
            longVibrationMillis,
            shortVibrationMillis,
            longVibrationMillis
        ).toLongArray()
        channel.vibrationPattern = vibrationPattern
    }

    @JvmStatic
    fun showNotification(
        context: Context,
        title: String,
        text: String?,
        channelId: String?,
        contentIntent: PendingIntent?,
        tag: String?
    ) {
        // If the notification service is unavailable or is not a NotificationManager, nothing is
        // posted.
        val manager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as? NotificationManager ?: return
        // A null channel id is passed on as an empty string.
        val builder = NotificationCompat.Builder(context, channelId ?: "")
        builder.setSmallIcon(R.drawable.ic_notification)
        builder.setContentTitle(title)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        // text is set on bigTextStyle and on the builder.
        bigTextStyle.bigText(text)
        builder.setStyle(bigTextStyle)
        builder.setContentText(text)
        builder.setAutoCancel(true)
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent)
        }
        // The id is the current time in whole seconds, so a second notification with the same tag
        // posted within the same second replaces the first; for example 1,700,000,000,999 ms gives
        // id 1,700,000,000.
        val id = (System.currentTimeMillis() / 1000).toInt()
        val notification = builder.build()
        manager.notify(tag, id, notification)
    }

}
