package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia

import app.access.AccessManagementFragment
import app.auth.Screen
import app.auth.StandInJobTest
import app.auth.giveConsents
import app.checkout2.ProfileSyncManager
import app.navigation.CloseTarget
import app.ui.binding.ProfileBinding
import app.work.HttpStack
import com.bravara.lib.mobile_ui.JobScreens
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.mobplus.mobile.App
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import profile.ProfileFragment

/**
 * the profile page's car card: "add car" opens the car selection; a car chosen on its details becomes the
 * profile's car (the backend keeps it) and the profile page shows it.
 */
@RunWith(RobolectricTestRunner::class)
class CarSelectorTest : StandInJobTest() {

    @Before
    fun signTheUserIn() {
        signIn.signIn()
        backend.giveConsents()
    }

    private fun top(activity: AccessManagementActivity) = activity.supportFragmentManager.fragments.lastOrNull()

    @Test
    fun addCarLeadsToTheCarsAndTheChosenCarBecomesTheProfilesCar() {
        // As the user goes: the main screen, the menu's account entry, the profile page.
        val main = mainScreen()
        val profiles = (main.application as App).component.profileProviderHolder.get() as ProfileSyncManager
        assertTrue(Screen.idleUntil { profiles.profiles.isNotEmpty() })
        val intent = HttpStack.buildIntent(main, CloseTarget.INSTANCE, null, null)
        val activity = Robolectric.buildActivity(AccessManagementActivity::class.java, intent).setup().get()
        assertTrue(Screen.idleUntil { top(activity) is ProfileFragment && "Dashboard add car" in Screen.texts(activity) })

        // The car card's button (no car yet) opens the car selection with the backend's cars.
        ((top(activity) as ProfileFragment).binding as ProfileBinding).primaryButton.performClick()
        assertTrue(top(activity).toString(), Screen.idleUntil { top(activity) is AccessManagementFragment })
        JobScreens.awaitTexts(activity, "Brand")
        JobScreens.settle()
        JobScreens.scrollToEnd(activity)
        val cars = JobScreens.awaitTexts(activity, "Kirin", "Leaf Classic 40 kWh")
        assertTrue(cars.toString(), "Leaf Classic 40 kWh" in cars)

        // A car's details, and the choice.
        Screen.click(activity, "car_selector.car.car-3")
        assertTrue(JobScreens.texts(activity).toString(), JobScreens.await { "Choose this car" in JobScreens.texts(activity) })
        Screen.click(activity, "car_selector.details.button.select")
        assertTrue(backend.requests().toString(), JobScreens.await { "PATCH /v1/profiles/1/vehicle -> 200" in backend.requests() })
        assertTrue(profiles.currentProfile.toString(), JobScreens.await { profiles.currentProfile?.vehicleIdentifier == "car-3" })
        // The first choice explains itself; closed, the selector goes and the profile page shows the car.
        JobScreens.awaitTexts(activity, "Close")
        JobScreens.click(activity, "Close")
        val shown = JobScreens.awaitTexts(activity, "Kirin", "Leaf Classic")
        assertTrue(activity.supportFragmentManager.fragments.toString(), JobScreens.await { top(activity) is ProfileFragment })
        assertTrue(shown.toString(), "Leaf Classic" in shown && "Dashboard car details" in shown)
    }
}
