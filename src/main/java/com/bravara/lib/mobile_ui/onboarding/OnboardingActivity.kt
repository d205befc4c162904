package com.bravara.lib.mobile_ui.onboarding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.e1_2
import androidx.lifecycle.ViewModelProvider
import generated.GeneratedComponent
import menu.ComponentManager
import permissions.PermissionChecks
import app.dispatch4.PageProgressController
import result.ResultLauncher
import app.ui5.ActivityLauncherBase
import app.core.MixedComponent
import app.onboarding.OnboardingStateStore
import compose.setComposeContent
import onboarding2.OnboardingContent
import app.callbacks.CallbackRegistry
import viewmodels.createActivityViewModelProvider
import charging.ChargingSyncRunner
import com.bravara.lib.mobile_ui.main.MainActivity
import javax.inject.Inject

/**
 * Hosts the onboarding Compose screen and asks for the notification permission on Android 13 and
 * newer.
 */
class OnboardingActivity : ActivityLauncherBase(), GeneratedComponent {

    @Inject
    lateinit var appState: OnboardingStateStore

    private val permissionLauncher: ResultLauncher<String> = registerForActivityResult(e1_2(2)) { }
    var viewModel: PageProgressController? = null
    @Inject
    lateinit var preferences: MixedComponent
    @Inject
    lateinit var tracker: ChargingSyncRunner

    private val componentLock = Any()
    private var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
            }
        }
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return createActivityViewModelProvider(this, super.getDefaultViewModelProviderFactory())
    }

    @Volatile
    private var componentManager: ComponentManager? = null

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    fun getComponentManager(): ComponentManager {
        if (componentManager == null) {
            // Double-checked locking: the @Volatile field plus this lock ensure only one
            // ComponentManager is ever created, even with concurrent callers.
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this, 0)
                }
            }
        }
        return componentManager!!
    }

    fun initViewModel(savedInstanceState: Bundle?) {
        // This is where super.onCreate runs, so onCreate must call initViewModel before setting
        // content or launching permission requests.
        super.onCreate(savedInstanceState)
        val controller = getComponentManager().createPageProgressController()
        viewModel = controller
        // Extras are applied only while target is null, and onDestroy clears target.
        if (controller.target == null) {
            controller.setExtras(defaultViewModelCreationExtras)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Init component
        initViewModel(savedInstanceState)
        // set compose content
        this.setComposeContent { OnboardingContent(this) }
        // request push permission on Android 13 (SDK 33) and newer
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // The request is skipped if the permission is already granted.
            if (PermissionChecks.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != android.content.pm.PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onDestroy() {
        super<ActivityLauncherBase>.onDestroy()
        viewModel?.target = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super<ActivityLauncherBase>.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reports true only when the first permission is POST_NOTIFICATIONS and its result is
        // granted. A cancelled request arrives with empty arrays and reports false.
        CallbackRegistry.notifyCallbacks(
            3,
            permissions.isNotEmpty() && permissions[0] == Manifest.permission.POST_NOTIFICATIONS && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED,
            true
        )
    }

    fun navigateToMain(){
        val intent = Intent(this, MainActivity::class.java)
        // Flags the MainActivity launch as coming from onboarding. finish() drops this screen so
        // Back cannot return to it.
        intent.putExtra("_ex_fronboarding", true)
        startActivity(intent)
        finish()
    }
}
