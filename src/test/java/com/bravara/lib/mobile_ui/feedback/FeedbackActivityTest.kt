/*
 * Drives the feedback screens under Robolectric against a backend and a sign-in server that are
 * started fresh for each test and stopped after it. setUp signs a user in before any feedback
 * activity is built, as follows. The login coroutine runs on an unconfined dispatcher until it
 * waits on the browser, completePending finishes that step, and idleUntil waits for the login to
 * end. send builds the composer, fills it, presses the app bar button and waits for the POST. The
 * other tests open the messages page directly through the extra_key_show_messages extra, or check
 * the sign-in prompt across a logout.
 */
package com.bravara.lib.mobile_ui.feedback

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthManager
import app.feedback.send.FeedbackSendFragment
import app.feedback2.FeedbackAnswerFragment
import app.ui.binding.CardItemBinding2
import app.ui.binding.FeedbackComposerBinding
import app.ui.binding.ToolbarBinding
import backendstub.BackendServer
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.feedback.details.FeedbackDetailsActivity
import java.net.URL
import java.time.Duration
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
import signinstub.DeviceKeyStore
import signinstub.SignInBrowser
import signinstub.SignInServer

/** sending feedback (support, "contact" tab) as a signed-in user: the backend keeps it. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    private lateinit var backend: BackendServer
    private lateinit var signIn: SignInServer
    private lateinit var browser: SignInBrowser

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        signIn = SignInServer.start()
        // This is the account that setUp later completes the sign-in with.
        signIn.addUser("driver@example.com", "secret-1")
        DeviceKeyStore.install()
        browser = SignInBrowser(signIn)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Dispatchers.Unconfined starts login on the current thread immediately, so it has already
        // reached its first suspension when the next line runs. async keeps a handle whose
        // isCompleted is polled below.
        val login = CoroutineScope(Dispatchers.Unconfined).async { AuthManager.login(activity, android.R.color.white) }
        // Fills in the pending sign-in with the account's credentials. A false result fails setUp
        // before any test body runs.
        assertTrue(browser.completePending("driver@example.com", "secret-1"))
        assertTrue(SignInBrowser.idleUntil { login.isCompleted })
    }

    @After
    fun tearDown() {
        // Both servers are stopped after every test, so the next test starts with new ones.
        signIn.stop()
        backend.stop()
    }

    /**
     * Runs the main looper tasks due within the next 500 ms of Robolectric's clock, so that posted
     * UI work and fragment transactions can finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** The composer page, filled in, and the app bar's send button pressed (then the app left, with [leave]). */
    private fun send(subject: String, message: String, leave: Boolean = false): FeedbackActivity {
        val controller = Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        val activity = controller.get()
        idle()
        // The composer must be the only FeedbackSendFragment present; single fails otherwise.
        val composer = activity.supportFragmentManager.fragments.filterIsInstance<FeedbackSendFragment>().single()
        val form = DataBindingUtil.getBinding<FeedbackComposerBinding>(composer.requireView())!!
        form.thirdInput.setText(subject)
        form.firstInput.setText(message)
        val appBar = DataBindingUtil.getBinding<ToolbarBinding>(activity.binding.appBar.getChildAt(0))!!
        // The send action is the toolbar's menuButton. It must be visible, so the click is not
        // sent to a hidden view.
        assertEquals(View.VISIBLE, appBar.menuButton.visibility)
        appBar.menuButton.performClick()
        // With leave set, the activity is paused and stopped right after the tap, so the upload
        // has to complete while the screen is in the background.
        if (leave) controller.pause().stop()
        // Only waits for the POST to be recorded and does not assert its status, so each test
        // checks the recorded "-> 200" itself.
        SignInBrowser.idleUntil { backend.requests().any { it.startsWith("POST /v1/feedback") } }
        idle()
        return activity
    }

    @Test
    fun sentFeedbackIsKeptByTheBackend() {
        val activity = send("Charger out of order", "The charger at the station doesn't start.")
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v1/feedback -> 200"))
        // Reads the stored feedback subjects from the backend over plain HTTP, which is
        // independent of the app's own client.
        val kept = URL(backend.baseUrl() + "v1/feedbacksubjects").readText()
        assertTrue(kept, kept.contains("\"subject\":\"Charger out of order\""))
        // A successful send must end the composer, which shows as the activity finishing.
        assertTrue(JobScreens.await { activity.isFinishing })
    }

    @Test
    fun feedbackSentWhileTheUserLeftTheAppStillEndsTheComposer() {
        val activity = send("Charger out of order", "The charger at the station doesn't start.", leave = true)
        assertTrue(backend.requests().toString(), backend.requests().contains("POST /v1/feedback -> 200"))
        assertTrue(JobScreens.await { activity.isFinishing })
    }

    @Test
    fun afterASignOutTheLoginPromptShowsItsButtonAgain() {
        val controller = Robolectric.buildActivity(FeedbackActivity::class.java).setup()
        idle()
        // The prompt card is authRequiredView's first child. Its binding is fetched once and
        // checked again after the logout.
        val prompt = DataBindingUtil.getBinding<CardItemBinding2>(controller.get().binding.authRequiredView.getChildAt(0))!!
        // Signed in: nothing to do, the prompt's button is hidden.
        assertEquals(View.INVISIBLE, prompt.actionButton.visibility)
        // The logout runs while the activity is paused. The button is checked only after resume
        // and idle.
        controller.pause()
        val logout = CoroutineScope(Dispatchers.Unconfined).async { AuthManager.logout(controller.get()) }
        // completePending without credentials finishes the browser step that the logout waits on.
        assertTrue(browser.completePending())
        assertTrue(SignInBrowser.idleUntil { logout.isCompleted })
        controller.resume()
        idle()
        assertEquals(View.VISIBLE, prompt.actionButton.visibility)
    }

    @Test
    fun withoutFeedbackTheMessagesPageShowsItsEmptyMessageNotTheSpinner() {
        // The extra opens the messages page instead of the composer.
        val intent = Intent(ApplicationProvider.getApplicationContext(), FeedbackActivity::class.java).putExtra("extra_key_show_messages", true)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        val messages = activity.supportFragmentManager.fragments.filterIsInstance<FeedbackAnswerFragment>().single()
        // With no feedback stored, the list view model must report its empty view. After idling,
        // the binding must show the blank view and hide the spinner.
        assertTrue(JobScreens.await { messages.feedbackListViewModel.emptyViewVisibility.get() == View.VISIBLE })
        idle()
        assertEquals(View.VISIBLE, messages.binding.blankView.visibility)
        assertEquals(View.GONE, messages.binding.progress.visibility)
    }

    @Test
    fun anAnsweredFeedbackShowsItsMessageAndAnswerInItsDetails() {
        // A feedback the account sent earlier, and support's answer to it.
        JobScreens.post(backend, "v1/feedback", "{\"subject\":\"Card not accepted\",\"message\":\"The card reader stays dark.\"}")
        // Queues an answer for the feedback just posted. Both the answer and the original message
        // must appear in the details.
        backend.state.answerFeedback("The reader was replaced today.")
        // The messages page (as the push for an answer opens it); a tap on the feedback opens its details.
        val intent = Intent(ApplicationProvider.getApplicationContext(), FeedbackActivity::class.java).putExtra("extra_key_show_messages", true)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        val messages = activity.supportFragmentManager.fragments.filterIsInstance<FeedbackAnswerFragment>().single()
        // Waits for the list to load the posted subject before the first row is tapped, since the
        // tap would otherwise hit nothing.
        assertTrue(JobScreens.await { "Card not accepted" in JobScreens.texts(activity) })
        messages.binding.recyclerView.getChildAt(0).performClick()
        // Robolectric does not launch the details screen by itself, so the intent the tap started
        // is taken from the shadow and built by hand.
        val details = Robolectric.buildActivity(FeedbackDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val shown = JobScreens.awaitTexts(details, "The card reader stays dark.", "The reader was replaced today.")
        assertTrue(shown.toString(), shown.containsAll(listOf("The card reader stays dark.", "The reader was replaced today.")))
    }
}
