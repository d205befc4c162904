/*
 * Hosts the main Compose screen. On create it sets up Hilt's saved state, may request the
 * notification permission, sets content, observes the view model, launches startup coroutines,
 * starts the legal-version check and publishes two launcher shortcuts. Later lifecycle callbacks
 * launch more MainViewModelCoroutine blocks and handle one-shot intent extras. onStart sends users
 * who are not onboarded to OnboardingActivity. Dialogs (what's new, update, permission reminder)
 * are built with TypedHolder and shown under tags, and MainViewModel.mutableLiveData reports
 * whether one was shown.
 */
package com.bravara.lib.mobile_ui.main

import app.ui.MainSheetContent
import app.ui.MultiStepContinuation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import app.navigation.ConfirmTarget
import app.navigation.NavigationStepHandler
import app.navigation.FinishTarget

import app.feedback.send.ClickHandler

import androidx.activity.enableEdgeToEdge

import app.dispatch2.ActionTask

import onboarding.OnboardingState

import app.actions.ActionLambda

import app.ui3.ComposeViewHelper

import androidx.activity.compose.setContent
import androidx.browser.customtabs.CustomTabsIntent

import com.bravara.ev.R
import com.bravara.lib.mobile_ui.gardatra.GardaTraActivity
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerActivity

import androidx.core.content.ContextCompat



import app.work.HttpStack

import app.destinations.DeepLinkRouter
import app.destinations.PathHolder

import app.base.BaseDialogActivity
import androidx.lifecycle.Observer

import menu2.MainActivityCallback
import menu2.MainActivityCoroutine
import menu2.MainComposables
import menu2.MainViewModelCoroutine
import menu2.PermissionPromptDialog
import menu2.MainFlags
import menu2.MenuItemType

import java.util.ArrayList

import app.connection.LoginSupport

import app.sheet.BottomSheetHost


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.camera2.ChargingProductType

import androidx.compose.runtime.Composable

import drawer.DrawerMenuHost



import app.scope.AppScope

import app.ui11.ComposeUiHelpers

import shared.createActivityViewModelProvider

import app.onboarding.OnboardingStateStore

import app.callbacks.CallbackRegistry

import app.camera3.MiscHelpers

import updates.UpdateType

import app.support3.TypedHolder

import app.base.LegalDocument
import app.base.PermissionType

import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

import app.analytics.AnalyticsParam
import app.analytics.TrackingUtils

import app.dialog.ButtonStyle
import app.dialog.DialogConfig
import app.dialog.DialogType

import androidx.core.os.bundleOf

import listitems.WhatsNewDialog

import app.permissions5.PermissionReminderDialog

import dagger.hilt.internal.GeneratedComponentManager

class MainActivity : BaseDialogActivity(), DrawerMenuHost, GeneratedComponentManager<Any> {

    companion object {
        @JvmField
        val INITIAL_FLAGS = 0
    }

    /**
     * Taken from the component manager in setupSavedState and cleared in onDestroy.
     */
    var savedStateHolder: SavedStateHandleHolder? = null

    /**
     * Volatile together with lock lets componentManager() create the manager lazily with
     * double-checked locking.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null

    lateinit var miscHelpers: MiscHelpers
    lateinit var whatsNewTutorialUtil: WhatsNewTutorial
    lateinit var globalScope: AppScope
    lateinit var activityHelper: PathHolder
    lateinit var deepLinkRouter: DeepLinkRouter

    /**
     * Becomes true the first time the what's new dialog is shown. The dismiss callback then
     * re-enters showWhatsNewOrUpdates and falls through to the document branch.
     */
    var whatsNewShown: Boolean = false
    var dialog: PermissionPromptDialog? = null

    val lock: Any = Object()
    var injected = false

    init {
        // Listeners added here run when the context becomes available, which happens inside the
        // super.onCreate call in setupSavedState.
        addOnContextAvailableListener(NavigationStepHandler(this, 7))
    }

    /**
     * Creates MainViewModel lazily from viewModelStore and the overridden factory below. Every
     * mainViewModel() call returns the same instance, which also survives configuration changes.
     */
    val viewModelDelegate: ViewModelLazy<MainViewModel> =
        ViewModelLazy(
            MainViewModel::class,
            { viewModelStore },
            { defaultViewModelProviderFactory },
            { defaultViewModelCreationExtras },
        )

    /**
     * Result launchers must be registered before the activity is started, so this is a field
     * initializer. The boolean grant result goes to MainActivityCallback.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { MainActivityCallback(this, 0).invoke(it) }

    /** Receives the result of the activity that [launchActivity] started last. */
    var activityResultCallback: ((ActivityResult) -> Unit)? = null

    /**
     * One launcher serves every launchActivity call, and each result goes to whichever callback
     * was stored most recently.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            activityResultCallback?.invoke(result)
        }

    /**
     * Starts [intent] for a result; [onResult] receives it when the started activity finishes.
     */
    fun launchActivity(intent: Intent, onResult: (ActivityResult) -> Unit) {
        // The callback is stored before launching so it is in place when the result arrives.
        activityResultCallback = onResult
        activityResultLauncher.launch(intent)
    }

    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    /**
     * Wraps the default factory with createActivityViewModelProvider; viewModelDelegate reads this
     * getter, so MainViewModel is created through the wrapper.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = createActivityViewModelProvider(this, super.defaultViewModelProviderFactory)

    /**
     * Shows at most one dialog per call. What's new comes first if it was not shown yet, there are
     * items and the stored k_whats_new_ver is below 407. Otherwise the document update dialog
     * appears when docList is non-empty; otherwise nothing is shown and mutableLiveData becomes
     * false. For example, with items and two documents, the user sees what's new, and dismissing
     * it shows the document dialog.
     */
    fun showWhatsNewOrUpdates(docList: ArrayList<LegalDocument>?) {
        // A "what's new" dialog takes precedence over document updates
        fun showWhatsNew() {
            val whatsNewDialog =
                WhatsNewDialog()
            whatsNewDialog.setItems(whatsNewTutorialUtil.items)
            // A single item means the dialog shows no tutorial.
            if (whatsNewTutorialUtil.items.size == 1) {
                whatsNewDialog.hasTutorial = false
            }
            whatsNewDialog.titleRes = R.string.whats_new_dialog_title
            whatsNewDialog.messageRes = R.string.dialog_generic_action_close
            // Re-enters with the same docList; whatsNewShown, already set, sends the second call
            // to the other branches.
            whatsNewDialog.dismissAction = { showWhatsNewOrUpdates(docList) }
            whatsNewDialog.showIfAbsent(this, "dlg_whats_new")
            // True marks that a dialog is up; showUpdateDialog sets the same value.
            mainViewModel().mutableLiveData.setValue(true)

            // Show it just once
            whatsNewShown = true
        }

        if (!whatsNewShown &&
            whatsNewTutorialUtil.items.isNotEmpty() &&
            whatsNewTutorialUtil.settings.getPreferences().getInt("k_whats_new_ver", 0) < 407
        ) {
            showWhatsNew()
        }
        else if (ComposeUiHelpers.isNotNullOrEmpty(docList))
        {
            showUpdateDialog(UpdateType.DOCUMENT_UPDATE, docList)
        }
        else
        {
            mainViewModel().mutableLiveData.setValue(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This calls super.onCreate, so it must stay first, before view models or the saved state
        // are used.
        setupSavedState(savedInstanceState)

        val sdkInt = Build.VERSION.SDK_INT
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // whole block.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            val openedOutsideOnboarding =
                intent != null && !intent.getBooleanExtra("_ex_fronboarding", false)
            val hasNotificationPermission =
                sdkInt >= Build.VERSION_CODES.TIRAMISU &&
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) == PackageManager.PERMISSION_GRANTED
            // Only a granted state is recorded; a denial writes nothing here.
            if (hasNotificationPermission) {
                TrackingUtils.setUserProperty(
                    AnalyticsParam.PUSH_NOTIFICATIONS,
                    "enabled"
                )
            }
            if (openedOutsideOnboarding && !hasNotificationPermission) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        enableEdgeToEdge()
        setContent(content = MainComposables.content)
        // Bound to this activity's lifecycle, so updates stop when it is destroyed.
        mainViewModel().liveData.observe(this, Observer(MainActivityCallback(this, 0)))
        lifecycleScope.launch(block = MainActivityCoroutine(this, 2))
        launchStartupTasks()

        val model = mainViewModel()
        val appSettings = model.appSettings
        // Each version falls back to OnboardingStateStore.todayKey; the !! below throw if a value
        // still comes back null.
        val privacyVersion =
            appSettings.preferences.getString("k_privacy_version", OnboardingStateStore.todayKey)
        val userVersion =
            appSettings.preferences.getString("k_user_version", OnboardingStateStore.todayKey)
        val termsVersion =
            appSettings.preferences.getString("k_terms_version", OnboardingStateStore.todayKey)
        // The arguments are passed as terms, privacy, user, which is not the order they are read
        // in.
        model.viewModelScope.launch(
            block = MultiStepContinuation(model, termsVersion!!, privacyVersion!!, userVersion!!, null, 17)
        )

        // With no ShortcutManager the method returns here; the setup above has already run.
        val shortcutManager = getSystemService(ShortcutManager::class.java) ?: return

        // Each shortcut lists MainActivity first and its target last. Android launches the last
        // intent and puts the others on the back stack, so Back from the target returns here.
        val mainIntent = Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, MainActivity::class.java)
        val gardaTraIntent =
            Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, GardaTraActivity::class.java)
        val qrScannerIntent =
            Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, QRScannerActivity::class.java).also {
                it.putExtra(
                    "charging_point_extra",
                    ChargingProductType.CHARGING_POINT.toString()
                )
            }

        val shortcut1Intents = arrayOf(mainIntent, qrScannerIntent)
        val shortcut1 = ShortcutInfo.Builder(this, "shortcut_id_qr_scanner")
            .setShortLabel(ComposeUiHelpers.getStringResource(R.string.shortcut_qr_code_scanner_title, this))
            .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_qr))
            .setIntents(shortcut1Intents)
            .build()

        val shortcut2Intents = arrayOf(mainIntent, gardaTraIntent)
        val shortcut2 = ShortcutInfo.Builder(this, "shortcut_id_charging_monitor")
            .setShortLabel(ComposeUiHelpers.getStringResource(R.string.shortcut_charge_monitor_title, this))
            .setIcon(Icon.createWithResource(this, R.drawable.ic_shortcut_charging_monitor))
            .setIntents(shortcut2Intents)
            .build()

        // Setting dynamicShortcuts replaces all existing dynamic shortcuts, so each onCreate
        // republishes the same two ids.
        shortcutManager.dynamicShortcuts = arrayOf(shortcut1, shortcut2).asList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy so the holder is released last.
        savedStateHolder?.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Makes getIntent() return the new intent here and in later callbacks.
        setIntent(intent)
        if (getIntent().getStringExtra("invoice_event") != null) {
            // Navigation happens only when loggedIn is exactly true; null counts as logged out.
            // The extra is removed either way, so it is handled once.
            if (LoginSupport.sharedState.loggedIn == true) {
                HttpStack.navigate(this, ConfirmTarget.INSTANCE, null, null, 28)
            }
            // remove the extra from the intent
            getIntent().removeExtra("invoice_event")
        }
        // Startup tasks run again for every new intent, not only on create.
        launchStartupTasks()
        val model = mainViewModel()
        model.viewModelScope.launch(block = MainViewModelCoroutine(model, 2))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val model = mainViewModel()
        model.viewModelScope.launch(block = MainViewModelCoroutine(model, 0))
        val intent: Intent = getIntent()
        // The extra is removed before navigating, so the same intent does not trigger the finish
        // navigation twice; the flag travels in the bundle.
        if (intent.getBooleanExtra("ContractTermination", false)) {
            intent.removeExtra("ContractTermination")
            val arguments = bundleOf(Pair("ContractTermination", true))
            HttpStack.navigate(
                this,
                FinishTarget.INSTANCE,
                null,
                arguments,
                20
            )
        }
    }

    /**
     * Only the first permission is checked, and it counts as granted if any result is granted.
     * POST_NOTIFICATIONS always maps to NOTIFICATIONS; other request codes map to their
     * PermissionType, with LOCATION as the fallback. Empty arrays, as from a cancelled request, do
     * nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A local var shadows the parameter so the notification case can replace the code.
        var requestCode = requestCode
        val permission = if (permissions.isNotEmpty()) permissions[0] else null
        val resultsEmpty = grantResults.isEmpty()
        if (permission != null && !resultsEmpty) {
            val permissionGranted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
            val isNotification = permission.contentEquals(Manifest.permission.POST_NOTIFICATIONS)
            if (isNotification) {
                requestCode = PermissionType.NOTIFICATIONS.requestCode
            }
            val permissionType =
                PermissionType.values().firstOrNull { it.requestCode == requestCode }
                    ?: PermissionType.LOCATION
            handlePermissionResult(permissionType, permissionGranted, true)
        }
    }

    override fun onResume() {
        super.onResume()
        val model = mainViewModel()
        model.viewModelScope.launch(block = MainViewModelCoroutine(model, 1))
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start. A user who is not onboarded gets OnboardingActivity, and
        // finish() removes this activity from the stack behind it.
        val onboarded = mainViewModel().appSettings.getOnboardingState() == OnboardingState.ONBOARDED
        if (onboarded) return
        startActivity(Intent(this, OnboardingActivity::class.java))
        finish()
    }

    fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Non-null here, because the block above created the manager if it was missing.
        return componentManager!!
    }

    fun mainViewModel(): MainViewModel = viewModelDelegate.value

    /**
     * When onboarded, the task runs in lifecycleScope and is cancelled when this activity is
     * destroyed. Otherwise it runs in globalScope.scope, because onStart finishes the activity in
     * that case.
     */
    fun launchStartupTasks() {
        val scope: CoroutineScope =
            if (mainViewModel().appSettings.getOnboardingState() == OnboardingState.ONBOARDED) {
                lifecycleScope
            } else {
                globalScope.scope
            }
        scope.launch(block = MainActivityCoroutine(this, 0))
    }

    /**
     * Calls super.onCreate itself, and onCreate never calls it directly, so this must run exactly
     * once, at the start of onCreate.
     */
    fun setupSavedState(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = componentManager().savedStateHandleHolder
        savedStateHolder = holder
        // An invalid holder receives the default creation extras.
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    @Deprecated("The drawer button is no longer set from a view.")
    override fun setOnDrawerMenuButton(view: View) {
    }

    /**
     * Every permission type first writes the location analytics property from permissionGranted.
     * LOCATION then notifies callbacks under key 1 and NOTIFICATIONS under key 3; other types only
     * get the analytics write.
     */
    fun handlePermissionResult(
        permissionType: PermissionType,
        permissionGranted: Boolean,
        fromDialog: Boolean
    ) {
        TrackingUtils.setUserProperty(
            AnalyticsParam.LOCATION,
            if (permissionGranted) "enabled" else "disabled"
        )
        if (permissionType == PermissionType.LOCATION) {
            // A bottom sheet appears only for a denial from the system dialog when the stored
            // request count is above 2, that is 3 or more.
            if (!permissionGranted && fromDialog &&
                mainViewModel().settings.getPreferences().getInt("k_amount_location_permission_requests", 0) > 2
            ) {
                // The sheet content receives the hide lambda so it can close itself.
                val content: @Composable (() -> Unit) -> Unit = { hide -> MainSheetContent(this, hide) }
                BottomSheetHost.show(this, content)
            }
            CallbackRegistry.notifyCallbacks(1, permissionGranted, fromDialog)
            return
        }
        if (permissionType == PermissionType.NOTIFICATIONS) {
            CallbackRegistry.notifyCallbacks(3, permissionGranted, fromDialog)
        }
    }

    fun showPermissionReminderDialog(count: Int) {
        // No reminder is shown while a deep link is pending.
        if (deepLinkRouter.pendingLink != null) {
            return
        }

        // Count 1 gives the second dialog and 2 the third; 0 and every other value give the first.
        val dialogType = when (count) {
            1 -> PermissionReminderDialog.SECOND_DIALOG
            2 -> PermissionReminderDialog.THIRD_DIALOG
            else -> PermissionReminderDialog.FIRST_DIALOG
        }
        val optionsBuilder = TypedHolder(DialogType.DECISION)

        (optionsBuilder.config as DialogConfig).title = getString(dialogType.title)
        optionsBuilder.setMessage(getString(dialogType.message))

        val allowText: String = getString(R.string.permission_reminder_dialog_primary_button_title)
        optionsBuilder.addButton(
            allowText,
            ButtonStyle.DEFAULT,
            null,
            View.OnClickListener { onPermissionPromptAllow(optionsBuilder) }
        )

        val cancelText: String = getString(R.string.dialog_generic_action_cancel)
        // The cancel action runs ActionTask with the same count.
        optionsBuilder.addCancelButton(cancelText, { ActionTask(count, 2).invoke() })
        optionsBuilder.build().showIfAbsent(this, "dlg_permission_prompt")
        TrackingUtils.trackScreenView("popUp_permissions")
        // Set only after the dialog has been shown; the early return above leaves both fields
        // unchanged.
        MainFlags.permissionPromptShown = true
        dialog = null
    }

    /**
     * The eco-permission prompt's allow button: closes the dialog and opens the permissions
     * screen of the menu.
     */
    fun onPermissionPromptAllow(optionsBuilder: TypedHolder) {
        // dismissAllowingStateLoss also works after the state has been saved.
        optionsBuilder.build().dismissAllowingStateLoss()
        // ViewModelProvider(this) returns the MenuViewModel scoped to this activity.
        ViewModelProvider(this)[MenuViewModel::class.java].openMenuItem(MenuItemType.PATH_PERMISSION_SETTINGS)
    }

    /**
     * A document update adds one link button per document, each opening its URL in a Custom Tab.
     * Other types add an update icon and an accept button. The cancel button runs ActionLambda;
     * its label is the document accept text or the update cancel text. Only types other than MINOR
     * and DOCUMENT_UPDATE become cancellable. The tag is "up" plus the type name, so each type has
     * its own tag.
     */
    fun showUpdateDialog(
        updateType: UpdateType,
        docList: ArrayList<LegalDocument>?
    ) {
        val isDocumentUpdate = updateType == UpdateType.DOCUMENT_UPDATE
        val notCancellable = updateType == UpdateType.MINOR || isDocumentUpdate
        val acceptText: String =
            if (isDocumentUpdate) getString(R.string.documents_dialog_update_action_accept)
            else getString(R.string.update_dialog_action_cancel)

        val titleText = getString(if (isDocumentUpdate) R.string.documents_dialog_update_title else R.string.update_dialog_title)
        val messageText =
            getString(if (isDocumentUpdate) R.string.documents_dialog_update_message else R.string.update_dialog_message)

        val optionsBuilder = TypedHolder(DialogType.DECISION)
        val dialogConfig = optionsBuilder.config as DialogConfig
        if (isDocumentUpdate) {
            // docList!! throws on null; showWhatsNewOrUpdates reaches here only after a non-empty
            // check.
            for (document in docList!!) {
                optionsBuilder.addButton(
                    document.getTitle(this),
                    ButtonStyle.LINK,
                    null,
                    View.OnClickListener { CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(document.getUrl(this))) }
                )
            }
        } else {
            dialogConfig.iconRes = R.drawable.ic_update
            optionsBuilder.addButton(
                getString(R.string.update_dialog_action_accept),
                ButtonStyle.DEFAULT,
                null,
                ClickHandler(this, 13)
            )
        }
        dialogConfig.title = titleText
        optionsBuilder.setMessage(messageText)
        optionsBuilder.addCancelButton(
            acceptText,
            { ActionLambda(optionsBuilder, isDocumentUpdate, this, docList, 2).invoke() }
        )
        // Only ever set to true; otherwise the config's default applies.
        if (!notCancellable) {
            dialogConfig.cancellable = true
        }
        optionsBuilder.build().showIfAbsent(this, "up" + updateType.name)
        mainViewModel().mutableLiveData.setValue(true)
    }
}
