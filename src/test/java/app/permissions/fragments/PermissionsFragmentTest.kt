package app.permissions.fragments

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModelProvider
import app.auth.Screen
import app.auth.StandInJobTest
import app.auth.giveConsents
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.main.MenuViewModel
import menu2.MenuItemType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * the permission settings from the menu. The app's own dispatchers run the screens (no Compose
 * test rule: its unconfined effect dispatcher would resume the save on OkHttp's thread after the
 * backend's answer, and navigate from there).
 */
@RunWith(RobolectricTestRunner::class)
class PermissionsFragmentTest : StandInJobTest() {

    private fun openPermissionsFromTheMenu(): MainActivity {
        val main = mainScreen()
        ViewModelProvider(main)[MenuViewModel::class.java].onMenuItemClicked(MenuItemType.PATH_PERMISSION_SETTINGS)
        return main
    }

    /** Taps the button that shows [text] (the menu behind the page has entries with the same texts). */
    private fun tapButton(main: MainActivity, text: String) {
        val roots = mutableListOf<SemanticsNode>()
        fun find(view: View) {
            if (view is ViewRootForTest) roots += view.semanticsOwner.rootSemanticsNode
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(main.window.decorView)
        fun search(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
            ) node else node.children.firstNotNullOfOrNull { search(it) }
        roots.firstNotNullOf { search(it) }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun signedInAChangedConsentIsSavedWithTheBackend() {
        // The user gave the consents once (so the main screen doesn't prompt for them).
        backend.giveConsents()
        signIn.signIn()
        val main = openPermissionsFromTheMenu()
        assertTrue(JobScreens.awaitTexts(main, "Your privacy").toString(), JobScreens.texts(main).contains("Your privacy"))
        tapButton(main, "Settings")
        assertTrue(JobScreens.awaitTexts(main, "Interestprofile").toString(), JobScreens.texts(main).contains("Interestprofile"))
        // The first switch is the interest profile's (profiling).
        JobScreens.toggle(main)
        JobScreens.settle(2)
        tapButton(main, "Save settings")
        // The second consent the backend gets (the first one was given before).
        assertTrue(JobScreens.await { backend.requests().count { it == "POST /v1/users/permissions -> 200" } == 2 })
        val kept = JobScreens.get(backend, "v1/users/permissions")
        assertTrue(kept, Regex("\"confirmed\":true,\"textVersion\":\"[^\"]*\",\"topicId\":\"PROFILING\"").containsMatchIn(kept))
        // The saved settings close (a back step, taken on the main thread).
        assertTrue(JobScreens.texts(main).toString(), JobScreens.await { "Save settings" !in JobScreens.texts(main) })
        // Reopened, they show the consent the backend keeps, and saving again keeps it.
        tapButton(main, "Settings")
        assertTrue(JobScreens.await { firstSwitch(main) != null })
        assertEquals(ToggleableState.On, firstSwitch(main))
        tapButton(main, "Save settings")
        assertTrue(JobScreens.await { backend.requests().count { it == "POST /v1/users/permissions -> 200" } == 3 })
        assertTrue(Regex("\"confirmed\":true,\"textVersion\":\"[^\"]*\",\"topicId\":\"PROFILING\"").containsMatchIn(JobScreens.get(backend, "v1/users/permissions")))
    }

    /** The state of the first switch on the page (the interest profile's), null while none shows. */
    private fun firstSwitch(main: MainActivity): ToggleableState? {
        val roots = mutableListOf<SemanticsNode>()
        fun find(view: View) {
            if (view is ViewRootForTest) roots += view.semanticsOwner.unmergedRootSemanticsNode
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        find(main.window.decorView)
        fun search(node: SemanticsNode): ToggleableState? =
            node.config.getOrNull(SemanticsProperties.ToggleableState) ?: node.children.firstNotNullOfOrNull { search(it) }
        return roots.firstNotNullOfOrNull { search(it) }
    }

    @Test
    fun signedOutTheMenuEntryAsksForTheLogin() {
        val main = openPermissionsFromTheMenu()
        var next: Intent? = null
        // The entry waits (at most 5 s) for the login state before it decides.
        Screen.idleUntil {
            while (next == null) {
                val i = shadowOf(main).nextStartedActivity ?: break
                if (i.component?.className == AccessManagementActivity::class.java.name) next = i
            }
            next != null
        }
        val login = Robolectric.buildActivity(AccessManagementActivity::class.java, next!!).setup().get()
        Screen.idle()
        assertTrue(Screen.texts(login).toString(), Screen.texts(login).contains("Login required"))
    }
}
