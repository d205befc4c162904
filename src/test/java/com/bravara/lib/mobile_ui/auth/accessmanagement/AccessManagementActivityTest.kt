/*
 * Signs a user in against a backend stub, opens the account screen as the main screen's menu
 * would, and walks the profile flows: switching, renaming, adding, deleting and opening invoices.
 * Waits go through polling helpers (Screen.idleUntil, JobScreens.await) whose Boolean result is
 * passed to assertTrue, usually with the fragment list or the backend's request log as the failure
 * message. Changes are checked in the backend's request log and, for profile changes, often also
 * in ProfileSyncManager's state. The visible page is taken to be the last fragment of the
 * activity's fragment manager.
 */
package com.bravara.lib.mobile_ui.auth.accessmanagement

import androidx.test.core.app.ApplicationProvider
import app.auth.StandInJobTest
import app.checkout2.ProfileSyncManager
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.mobplus.mobile.App
import app.auth.Screen
import app.navigation.CloseTarget
import app.work.HttpStack
import app.auth.giveConsents
import app.auth.post
import android.view.View
import androidx.databinding.DataBindingUtil
import app.ui.binding.ProfileBinding
import app.ui.binding.ToolbarBinding
import com.bravara.lib.mobile_ui.JobScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.ProfileFragment
import tariff3.TariffFragment
import hilt.EditProfileNameFragment
import app.ui.fragment.DeleteProfileFragment
import app.connection.LoginSupport

/** the access management of a signed-in user: the account entry shows the profile. */
@RunWith(RobolectricTestRunner::class)
class AccessManagementActivityTest : StandInJobTest() {

    /**
     * Runs before every test, so each test starts signed in.
     */
    @Before
    fun signTheUserIn() = signIn.signIn()

    /** As the user does: the main screen (which refreshes the profiles), then the account entry of its menu. */
    private fun openAccountFromTheMenu(): AccessManagementActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The profile holder is read from the app's component and cast to ProfileSyncManager so
        // its loaded profiles can be seen.
        val profiles = (main.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        // Waits until the main screen's refresh has filled the profile list, so the account screen
        // opens with profiles already loaded.
        assertTrue(Screen.idleUntil { profiles.profiles.isNotEmpty() })
        // The intent the menu's account entry starts (NavigationEventCollector, ITEM_PROFILE).
        val intent = HttpStack.buildIntent(main, CloseTarget.INSTANCE, null, null)
        return Robolectric.buildActivity(AccessManagementActivity::class.java, intent).setup().get()
    }

    /**
     * The last fragment the manager lists, taken as the page on top; null when the manager holds
     * none.
     */
    private fun top(activity: AccessManagementActivity) = activity.supportFragmentManager.fragments.lastOrNull()

    @Test
    fun accountEntryShowsTheProfile() {
        backend.giveConsents()
        val activity = openAccountFromTheMenu()
        // The failure message carries the top fragment and the backend's requests, to show where
        // the flow stopped.
        assertTrue(top(activity).toString() + backend.requests(), Screen.idleUntil { top(activity) is ProfileFragment })
    }

    @Test
    fun theProfileSwitchMakesTheOtherProfileTheActiveOne() {
        backend.giveConsents()
        // Adds a second profile named Work before the screen opens; with two profiles the app bar
        // shows the switch.
        backend.post("v1/profiles", """{"profileName":"Work"}""")
        val activity = openAccountFromTheMenu()
        assertTrue(Screen.idleUntil { top(activity) is ProfileFragment })
        // The app bar's first child carries a ToolbarBinding whose menuButton is the profile
        // switch.
        val appBar = ((top(activity) as ProfileFragment).binding as ProfileBinding).appBar
        val switch = DataBindingUtil.getBinding<ToolbarBinding>(appBar.getChildAt(0))!!.menuButton
        // Two profiles: the app bar shows the profile switch; it opens the switcher sheet.
        assertTrue(Screen.idleUntil { switch.visibility == View.VISIBLE })
        switch.performClick()
        assertTrue(JobScreens.awaitTexts(activity, "Work").toString(), JobScreens.texts(activity).contains("Work"))
        JobScreens.click(activity, "Work")
        // The backend log must show the select PUT with select=2 answered with 200.
        assertTrue(backend.requests().toString(), JobScreens.await { "PUT /v1/profiles?select=2 -> 200" in backend.requests() })
        val profiles = (activity.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        // The sync manager must report Work as the current profile before the page text is
        // checked.
        assertTrue(JobScreens.await { profiles.currentProfile?.profileName == "Work" })
        // The sheet (which lists both) closed and the profile page shows the new profile (an owner's: its name).
        assertTrue(JobScreens.texts(activity).toString(), JobScreens.await { JobScreens.texts(activity).let { "Work" in it && "Privat" !in it } })
    }

    /** Taps the button that shows [text] in the dialog [tag] over [activity]. */
    private fun tapDialogButton(activity: AccessManagementActivity, tag: String, text: String) {
        // Waits until the dialog with this tag has a view, because its buttons don't exist before
        // that.
        assertTrue(Screen.idleUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null })
        val buttons = ArrayList<View>()
        // findViewsWithText matches case-insensitively by containment, so the single() below keeps
        // only the TextView whose text equals [text] exactly.
        activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewsWithText(buttons, text, View.FIND_VIEWS_WITH_TEXT)
        var button = buttons.single { (it as? android.widget.TextView)?.text?.toString() == text }
        // The label may sit inside a non-clickable view, so this climbs to the nearest ancestor
        // that has a click listener.
        while (!button.hasOnClickListeners()) button = button.parent as View
        button.performClick()
        Screen.idle()
    }

    @Test
    fun theOwnerRenamesTheProfile() {
        backend.giveConsents()
        val activity = openAccountFromTheMenu()
        // The page shows the owner's edit button once the profile is there.
        assertTrue(Screen.idleUntil { top(activity) is ProfileFragment && "Edit profile" in Screen.texts(activity) })
        ((top(activity) as ProfileFragment).binding as ProfileBinding).secondaryButton.performClick()
        tapDialogButton(activity, "dlgEditProfile", "Edit")
        assertTrue(Screen.idleUntil { top(activity) is EditProfileNameFragment })
        val form = (top(activity) as EditProfileNameFragment).binding
        // inputField is a container with its own setText; the text colour is then checked on its
        // single EditText child.
        form.inputField.setText("Home")
        // The typed name shows: its colour is not transparent.
        val typed = (0 until form.inputField.childCount).map { form.inputField.getChildAt(it) }.filterIsInstance<android.widget.EditText>().single()
        // An alpha of 0 would mean the typed text is invisible.
        assertTrue(android.graphics.Color.alpha(typed.currentTextColor) != 0)
        // The save button's clickable inside.
        fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
        clickable(form.button)!!.performClick()
        // The rename of profile 1 must reach the backend as a PATCH answered with 200.
        assertTrue(backend.requests().toString(), JobScreens.await { "PATCH /v1/profiles/1 -> 200" in backend.requests() })
        val profiles = (activity.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        assertTrue(JobScreens.await { profiles.currentProfile?.profileName == "Home" })
        // Back on the profile page, which shows the new name.
        assertTrue(Screen.texts(activity).toString(), JobScreens.await { top(activity) is ProfileFragment && "Home" in Screen.texts(activity) })
    }

    @Test
    fun theAppBarsPlusMakesANewProfileWhoseTariffOfferCloses() {
        backend.giveConsents()
        val activity = openAccountFromTheMenu()
        assertTrue(Screen.idleUntil { top(activity) is ProfileFragment })
        val appBar = ((top(activity) as ProfileFragment).binding as ProfileBinding).appBar
        // searchButton is the app bar's plus, which adds a profile.
        val add = DataBindingUtil.getBinding<ToolbarBinding>(appBar.getChildAt(0))!!.searchButton
        // isShown holds only when this view and all its ancestors are visible.
        assertTrue(add.isShown)
        add.performClick()
        assertTrue(top(activity).toString(), Screen.idleUntil { top(activity)?.javaClass?.simpleName == "AddProfileFragment" })
        // Its button makes the profile, then goes on to the tariffs for it.
        Screen.click(activity, "ask_for_profile_creation.button.primary")
        assertTrue(backend.requests().toString(), JobScreens.await { "POST /v1/profiles -> 200" in backend.requests() })
        val profiles = (activity.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        // Two profiles: the first one and the one just created.
        assertTrue(JobScreens.await { profiles.profiles.size == 2 })
        assertTrue(top(activity).toString(), JobScreens.await { top(activity) is TariffFragment })
        // The offer's close (X) leaves it for the profile page.
        assertTrue(Screen.idleUntil { runCatching { Screen.click(activity, "tariff_overview.navigation.button") }.isSuccess })
        assertTrue(activity.supportFragmentManager.fragments.toString(), JobScreens.await {
            // The tariff page must be removed, not just covered by the profile page.
            top(activity) is ProfileFragment && activity.supportFragmentManager.fragments.none { it is TariffFragment }
        })
    }

    @Test
    fun theInvoicesRowOpensTheInvoiceOverview() {
        backend.giveConsents()
        val activity = openAccountFromTheMenu()
        // The owner's menu shows its rows; the invoices row opens the invoice overview.
        assertTrue(Screen.texts(activity).toString(), Screen.idleUntil { top(activity) is ProfileFragment && "Invoices" in Screen.texts(activity) })
        // privacyButton is the invoices row.
        val invoices = ((top(activity) as ProfileFragment).binding as ProfileBinding).privacyButton
        invoices.performClick()
        assertTrue(top(activity).toString(), Screen.idleUntil { top(activity)?.javaClass?.simpleName == "InvoiceOverviewFragment" })
        // Back on the profile page, the same row opens the overview again.
        activity.onBackPressed()
        assertTrue(top(activity).toString(), Screen.idleUntil { top(activity) is ProfileFragment })
        invoices.performClick()
        assertTrue(top(activity).toString(), Screen.idleUntil { top(activity)?.javaClass?.simpleName == "InvoiceOverviewFragment" })
    }

    @Test
    fun theAccountOpenedBeforeTheProfilesLoadShowsTheProfilePageOnly() {
        backend.giveConsents()
        // Straight after sign-in, without the main screen: no profile list is loaded yet.
        val intent = HttpStack.buildIntent(ApplicationProvider.getApplicationContext(), CloseTarget.INSTANCE, null, null)
        val activity = Robolectric.buildActivity(AccessManagementActivity::class.java, intent).setup().get()
        val profiles = (activity.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        assertTrue(activity.supportFragmentManager.fragments.toString() + profiles.profiles + backend.requests(), Screen.idleUntil { profiles.profiles.isNotEmpty() && top(activity) is ProfileFragment })
        // Idles further so that any screen added after the profiles arrive has time to appear.
        Screen.idle(2000)
        // The user has a profile: nobody asks to create one.
        assertEquals(listOf("ProfileFragment"), activity.supportFragmentManager.fragments.map { it.javaClass.simpleName })
    }

    @Test
    fun aClosedProfilePageNoLongerListensToTheLoginState() {
        backend.giveConsents()
        // countObservers is the number of observers on the shared login state, taken before the
        // page exists.
        val before = LoginSupport.sharedState.countObservers()
        val intent = HttpStack.buildIntent(ApplicationProvider.getApplicationContext(), CloseTarget.INSTANCE, null, null)
        val controller = Robolectric.buildActivity(AccessManagementActivity::class.java, intent).setup()
        assertTrue(Screen.idleUntil { top(controller.get()) is ProfileFragment })
        // Takes the page all the way through destroy, after which the observer count must be back
        // to its earlier value.
        controller.pause().stop().destroy()
        Screen.idle()
        assertEquals(before, LoginSupport.sharedState.countObservers())
    }

    @Test
    fun theOwnerDeletesTheProfile() {
        backend.giveConsents()
        // A second profile is added so that one profile remains after the active one is deleted.
        backend.post("v1/profiles", """{"profileName":"Work"}""")
        val activity = openAccountFromTheMenu()
        assertTrue(Screen.idleUntil { top(activity) is ProfileFragment && "Edit profile" in Screen.texts(activity) })
        ((top(activity) as ProfileFragment).binding as ProfileBinding).secondaryButton.performClick()
        tapDialogButton(activity, "dlgEditProfile", "Delete")
        assertTrue(Screen.idleUntil { top(activity) is DeleteProfileFragment })
        // The delete screen's confirm button.
        val confirm = ArrayList<View>()
        // The confirm button is found by its content description, which here is the text key.
        top(activity)!!.requireView().findViewsWithText(confirm, "delete_profile.button.delete", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        var button = confirm.single()
        while (!button.hasOnClickListeners()) button = button.parent as View
        button.performClick()
        // The removal runs under its dialog: the backend deletes the active profile, the page shows the other one.
        assertTrue(backend.requests().toString(), JobScreens.await { "DELETE /v1/profiles/1 -> 200" in backend.requests() })
        assertTrue(Screen.texts(activity).toString(), JobScreens.await {
            // No error dialog (dlgError) may be open once the page settles.
            top(activity) is ProfileFragment && activity.supportFragmentManager.findFragmentByTag("dlgError") == null &&
                Screen.texts(activity).let { "Work" in it && "Privat" !in it }
        })
    }
}
