package com.bravara.lib.mobile_ui.auth.accessmanagement

import androidx.test.core.app.ApplicationProvider
import app.auth.Screen
import app.auth.TestSignIn
import app.auth.giveConsents
import app.permissions.fragments.PermissionsFragment
import app.navigation.CloseTarget
import app.navigation.NavigationTarget
import app.work.HttpStack
import backendstub.BackendServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.ProfileFragment

/** J18: the access management of a signed-in user: the account entry shows the profile; without the consents given, it asks for them first. */
@RunWith(RobolectricTestRunner::class)
class AccessManagementActivityTest {

    private lateinit var backend: BackendServer
    private lateinit var signIn: TestSignIn

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        signIn = TestSignIn()
        // Picasso's provider (the profile's pictures), which the merged manifest of a real build registers.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        signIn.signIn()
    }

    @After
    fun tearDown() {
        signIn.stop()
        backend.stop()
    }

    private fun open(target: NavigationTarget): AccessManagementActivity {
        val intent = HttpStack.buildIntent(ApplicationProvider.getApplicationContext(), target, null, null)
        return Robolectric.buildActivity(AccessManagementActivity::class.java, intent).setup().get()
    }

    private fun top(activity: AccessManagementActivity) = activity.supportFragmentManager.fragments.lastOrNull()

    @Test
    fun accountEntryShowsTheProfile() {
        backend.giveConsents()
        val activity = open(CloseTarget.INSTANCE)
        assertTrue(top(activity).toString() + backend.requests(), Screen.idleUntil { top(activity) is ProfileFragment })
    }

    @Test
    fun withoutTheConsentsTheAccountAsksForThemFirst() {
        val activity = open(CloseTarget.INSTANCE)
        assertTrue(top(activity).toString() + backend.requests(), Screen.idleUntil { top(activity) is PermissionsFragment })
        assertTrue(Screen.idleUntil { Screen.texts(activity).contains("Your privacy") })
    }
}
