/*
 * Hosts the onboarding flow. onCreate sets up the activity's injection component, shows the
 * Compose onboarding content and, on Android 13 and newer, asks for the notification permission if
 * it is missing. The component manager is created lazily, once, and supplies the saved-state
 * holder that onCreate fills and onDestroy clears. Progress is saved through storeOnboardingState
 * into the state store's preferences. authenticate signs in, marks the user onboarded, runs the
 * sync runner and then hands over to MainActivity, closing this activity.
 */
package com.bravara.lib.mobile_ui.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.navigation.NavigationStepHandler
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import app.core.MixedComponent
import app.onboarding.OnboardingStateStore
import onboarding2.OnboardingContent
import app.callbacks.CallbackRegistry
import shared.createActivityViewModelProvider
import charging.ChargingSyncRunner
import com.bravara.lib.mobile_ui.main.MainActivity
import javax.inject.Inject
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.auth.AuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import onboarding.OnboardingState

class OnboardingActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    @Inject
    lateinit var appState: OnboardingStateStore

    /**
     * The result callback ignores the answer, so granting or denying triggers nothing from this
     * launcher.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    var savedStateHandleHolder: SavedStateHandleHolder? = null
    @Inject
    lateinit var preferences: MixedComponent
    @Inject
    lateinit var tracker: ChargingSyncRunner

    /**
     * Lock object that guards the one-time creation of componentManager in getComponentManager.
     */
    private val componentLock = Any()
    var injected = false

    init {
        // Registered in the constructor so the listener is in place before onCreate makes the
        // context available.
        addOnContextAvailableListener(NavigationStepHandler(this, 10))
    }

    /**
     * Every view model obtained from this activity goes through createActivityViewModelProvider,
     * which is given the platform's default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = createActivityViewModelProvider(this, super.defaultViewModelProviderFactory)

    /**
     * Volatile so that a thread skipping the lock in getComponentManager still sees a fully
     * constructed manager.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    fun getComponentManager(): ActivityComponentManager {
        // Double-checked locking: the outer check avoids the lock once the manager exists, and the
        // inner check stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    fun initViewModel(savedInstanceState: Bundle?) {
        // super.onCreate runs here, before the holder is read, so the activity's own creation has
        // finished when the extras are set.
        super.onCreate(savedInstanceState)
        val controller = getComponentManager().savedStateHandleHolder
        savedStateHandleHolder = controller
        // Extras are applied only while the holder is invalid, and onDestroy clears it.
        if (controller.isInvalid) {
            controller.setExtras(defaultViewModelCreationExtras)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Init component
        initViewModel(savedInstanceState)
        // set compose content
        this.setContent { OnboardingContent(this, 0) }
        // request push permission on Android 13 (SDK 33) and newer
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onDestroy() {
        super<AppCompatActivity>.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super<AppCompatActivity>.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reports under callback id 3 whether notifications were granted. This is true only if the
        // first permission is POST_NOTIFICATIONS and its first result is PERMISSION_GRANTED. Empty
        // arrays, as from a cancelled request, give false.
        CallbackRegistry.notifyCallbacks(
            3,
            permissions.isNotEmpty() && permissions[0] == Manifest.permission.POST_NOTIFICATIONS && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED,
            true
        )
    }

    /**
     * Stores the onboarding step reached. Reaching the welcome step also records the current
     * versions of the privacy policy, terms and terms of use as accepted. The write runs on IO and
     * isn't tied to this activity.
     */
    fun storeOnboardingState(onboardingState: OnboardingState) {
        // GlobalScope keeps the write running even after navigateToMain has finished the activity.
        GlobalScope.launch(Dispatchers.IO) {
            val preferences = appState.preferences
            if (onboardingState == OnboardingState.WELCOME_REACHED) {
                preferences.edit().putString("k_privacy_version", OnboardingStateStore.todayKey).apply()
                preferences.edit().putString("k_terms_version", OnboardingStateStore.todayKey).apply()
                preferences.edit().putString("k_user_version", OnboardingStateStore.todayKey).apply()
            }
            // Written after the version keys, and stored as the enum name, for example
            // "ONBOARDED".
            preferences.edit().putString("k_onboarding_state", onboardingState.name).apply()
        }
    }

    /**
     * Signs in. On success the user counts as onboarded, the identity is synchronized and the main
     * screen opens; a failure is shown as a toast.
     */
    fun authenticate() {
        lifecycleScope.launch {
            // runCatching turns any exception from login into a failed Result instead of ending
            // the coroutine.
            val result = runCatching { AuthManager.login(this@OnboardingActivity, android.R.color.white) }
            if (result.isSuccess) {
                storeOnboardingState(OnboardingState.ONBOARDED)
                // A failing sync is swallowed so it cannot block the move to the main screen.
                runCatching { tracker.runCatchingSuspend(Unit) }
                navigateToMain()
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                // Shows the failure's message, which may be null, as a short toast.
                runOnUiThread { Toast.makeText(this@OnboardingActivity, error.message, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    fun navigateToMain(){
        val intent = Intent(this, MainActivity::class.java)
        // Adds a true flag extra. finish then takes onboarding off the back stack, so Back does
        // not return to it.
        intent.putExtra("_ex_fronboarding", true)
        startActivity(intent)
        finish()
    }
}
