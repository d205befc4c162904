/*
 * Creates the push messaging service under Robolectric, hands it Firebase RemoteMessages that
 * carry only a data map, and reads back what the notification manager holds. deliver() is the
 * common path: it calls onMessageReceived, idles the main looper so posted work runs, and returns
 * every notification posted so far. tapTargets() opens a notification's content PendingIntent to
 * list the activity classes it would start, in order. The service's own members are read directly
 * to check effects beyond notifications.
 */
package com.bravara.lib.mobile_ui.util

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.feedback.FeedbackActivity
import com.bravara.lib.mobile_ui.gardatra.GardaTraActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** a Firebase message delivered to the push service -> the notification it posts and where a tap leads. */
@RunWith(RobolectricTestRunner::class)
class MobilityMessagingServiceTest {

    private lateinit var backend: BackendServer
    private lateinit var service: MobilityMessagingService

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        // create() runs onCreate, so the service's members are set up before any test calls into
        // it.
        service = Robolectric.buildService(MobilityMessagingService::class.java).create().get()
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun deliver(vararg data: Pair<String, String>): List<Notification> {
        // Only the data payload matters; "app@fcm" is the recipient the builder requires.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(*data)).build())
        shadowOf(Looper.getMainLooper()).idle()
        val manager = ApplicationProvider.getApplicationContext<Context>()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Every notification posted so far in this test, so results pile up over several deliver
        // calls.
        return shadowOf(manager).allNotifications
    }

    /**
     * The PendingIntent's saved intents, first to last, as class names; null where an intent has
     * no component.
     */
    private fun tapTargets(notification: Notification): List<String?> =
        shadowOf(notification.contentIntent).savedIntents.map { it.component?.className }

    @Test
    fun feedbackAnswerPushOpensTheFeedbackMessages() {
        val posted = deliver("type" to "FEEDBACK", "event" to "RECEIVED")
        assertEquals(1, posted.size)
        val notification = posted[0]
        assertEquals("New answer", notification.extras.getCharSequence(NotificationCompat.EXTRA_TITLE).toString())
        assertEquals("You have received an answer to your feedback.", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals("FeedbackChannel", notification.channelId)
        // MainActivity comes first, beneath the target screen, so a tap opens feedback with the
        // main screen behind it.
        assertEquals(listOf(MainActivity::class.java.name, FeedbackActivity::class.java.name), tapTargets(notification))
        // Index 1 is the feedback screen's intent, which must ask for the message list.
        assertTrue(shadowOf(notification.contentIntent).savedIntents[1].getBooleanExtra("extra_key_show_messages", false))
    }

    @Test
    fun stateOfChargePushNamesThePercentageAndSignalsTheChargingScreen() {
        // The charging screen waits on the channel (a rendezvous channel: a signal reaches a waiting receiver).
        val signal = CoroutineScope(Dispatchers.Unconfined).async { service.chargingPushNotificationService.channel.receive() }
        // The Unconfined coroutine above started at once on this thread, so receive() is already
        // waiting when this push is handled.
        val posted = deliver("type" to "CHARGING", "event" to "SOC_REACHED", "percentage" to "80")
        // The "percentage" value 80 shows up in the text as "80%".
        assertEquals("Your car is charged to 80%.", posted.single().extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        assertEquals(listOf(MainActivity::class.java.name, GardaTraActivity::class.java.name), tapTargets(posted.single()))
        // isCompleted is true only if the service sent on the channel while handling the push.
        assertTrue(signal.isCompleted)
    }

    @Test
    fun pushWithoutTypeOrWithUnknownEventShowsNothing() {
        // Both calls share one notification list, so the second check only means something because
        // the first left it empty.
        assertTrue(deliver("event" to "STARTED").isEmpty())
        assertTrue(deliver("type" to "GENERIC", "event" to "STARTED").isEmpty())
    }

    @Test
    fun newTokenIsKeptForTheHelpBot() {
        service.onNewToken("token-1")
        // The arguments "inst", null and null build a chat URL; only its messagingToken parameter
        // is checked.
        assertTrue(service.helpBotClient.chatUrl("inst", null, null).contains("messagingToken=token-1"))
        // The token must also be stored under k_messaging_token in the service's preferences.
        assertEquals("token-1", service.mobCoreSettings.getPreferences().getString("k_messaging_token", null))
    }
}
