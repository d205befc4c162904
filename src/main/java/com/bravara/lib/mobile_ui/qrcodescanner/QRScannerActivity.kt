/*
 * Hosts the QR scanner screen for one scanner type read from the intent extras. The type is
 * normalised back into the extras as the enum. The activity then shows the Compose screen and asks
 * for the camera permission if it is not yet granted. When the screen reports a scanned charging
 * point, startCharging picks an activity in this app's package by class name: the auto-charge
 * activation activity if shouldActivateAutoCharge returns true, and the start-charging activity
 * otherwise. It passes the EVSE id, the hotline and a from-QR flag. The scanner finishes whether
 * or not that target resolves.
 */
package com.bravara.lib.mobile_ui.qrcodescanner

import app.events2.SharedEvents
import app.injection.AppComponent
import app.onboarding.OnboardingStateStore
import app.preferences.PreferencesStore
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.autocharge.shouldActivateAutoCharge
import app.base.PermissionType
import app.base.ResultFinishingActivity
import app.chargingstations.model.ChargingPointInfo
import app.dialog.BaseDialogFragment
import app.dialog.DialogType
import timber.log.Timber
import app.navigation.NavigationStepHandler
import app.checkout2.ProfileSyncManager
import app.camera2.ChargingProductType as ScannerType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
internal class QRScannerActivity :
    ResultFinishingActivity() {
    @Inject
    lateinit var navigationStepHandler: NavigationStepHandler

    @Inject
    lateinit var profileProvider: ProfileSyncManager

    var decisionDialog: BaseDialogFragment? = null
    var resultDialog: BaseDialogFragment? = null

    /**
     * Makes repeated inject calls no-ops after the first.
     */
    private var injected = false

    // Member injection (BaseActivity2 runs it once a context exists, before onCreate).
    override fun inject() {
        if (!injected) {
            injected = true
            val activityComponent = injectBaseFields()
            val component = activityComponent.parent
            // The holder's value is cast, so a value of another type throws ClassCastException.
            profileProvider = component.profileProviderHolder.get() as ProfileSyncManager
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scanner type arrives either as enum name or as serialized enum.
        val scannerTypeName = intent?.extras?.getString("charging_point_extra")
        val scannerType: ScannerType? = if (scannerTypeName != null) {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            ScannerType.valueOf(scannerTypeName)
        } else {
            // The as? cast yields null for a value of another type.
            intent.extras?.getSerializable("charging_point_extra") as? ScannerType
        }
        // Without a type, onCreate returns before setting any content or requesting the
        // permission.
        if (scannerType == null) {
            return
        }
        // The view model reads the type from the extras as the enum: the shortcut's name is put back as the enum.
        intent.putExtra("charging_point_extra", scannerType)
        // Created once per onCreate and passed in, so the screen reads and writes one shared
        // state, starting at DECISION.
        val dialogType = mutableStateOf(DialogType.DECISION)
        setContent {
            QRScannerScreen(
                scannerType = scannerType,
                dialogType = dialogType,
                onChargingPointScanned = ::startCharging,
            )
        }
        // The permission result comes back tagged with PermissionType.CAMERA's request code.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf("android.permission.CAMERA"),
                PermissionType.CAMERA.requestCode
            )
        }
    }

    fun startCharging(chargingPoint: ChargingPointInfo) {
        // A null isAutoChargeSupported counts as not supported, because only an explicit true
        // passes true.
        val chargingIntent = if (shouldActivateAutoCharge(this, profileProvider, chargingPoint.isAutoChargeSupported == true)) {
            // Both targets are explicit components named by class string within this app's
            // package.
            Intent("android.intent.action.MAIN").apply {
                component = ComponentName(
                    applicationContext.packageName,
                    "com.bravara.lib.mobile_ui.autocharge.AutoChargeActivationActivity"
                )
            }
        } else {
            Intent("android.intent.action.MAIN").apply {
                component = ComponentName(
                    applicationContext.packageName,
                    "com.bravara.lib.mobile_ui.startcharging.StartChargingActivity"
                )
            }
        }
        val bundle = Bundle()
        bundle.putString("evse_id_extra_key", chargingPoint.evseId)
        bundle.putString("hotline_extra_key", chargingPoint.supportHotLine)
        bundle.putBoolean("charging_is_from_qr", true)
        chargingIntent.putExtras(bundle)
        // Nothing is launched when the component does not resolve, and the error is only logged.
        val activities = packageManager.queryIntentActivities(chargingIntent, PackageManager.MATCH_DEFAULT_ONLY)
        if (activities.isNotEmpty()) {
            startActivity(chargingIntent)
            // Finishing after the launch takes the scanner off the back stack.
            finish()
            return
        }
        Timber.e("Unable to start the intent safely")
        finish()
    }
}
