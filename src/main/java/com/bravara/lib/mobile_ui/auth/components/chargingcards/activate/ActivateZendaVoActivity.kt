/*
 * Hosts the card activation screen in Compose and ends it with a result for the caller: RESULT_OK
 * after activation, RESULT_CANCELED on back. A scanner result arriving through onActivityResult is
 * read from its "qrcodedata" extra and passed to the view model as the card number. The view model
 * holds the number and form state, while the activity only shows dialogs and finishes. On each
 * resume the activity records a screen view and removes a visible loading dialog.
 */
package com.bravara.lib.mobile_ui.auth.components.chargingcards.activate

import app.analytics.TrackingUtils.trackScreenView
import app.bridge.DelegateHolder
import app.events2.SharedEvents
import app.injection.AppComponent
import app.onboarding.OnboardingStateStore
import app.preferences.PreferencesStore
import app.dialog.DialogType
import app.support3.TypedHolder
import com.bravara.ev.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.base.ResultFinishingActivity
import app.belvarix.ActivateZendaVoContent
import com.google.android.gms.common.api.CommonStatusCodes
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.BaseDialogFragment
import javax.inject.Inject
import app.navigation.NavigationStepHandler
import timber.log.Timber

/**
 * ActivateZendaVoActivity is an activity that allows users to activate their charging cards;
 * a scanned QRCode fills in the card number.
 */
@AndroidEntryPoint
class ActivateZendaVoActivity : ResultFinishingActivity() {
    @Inject
    lateinit var navigationStepHandler: NavigationStepHandler

    val viewModel: ActivateZendaVoViewModel by viewModels()

    private var injected = false

    /** Fills the injected fields once, from the activity component and its parent. */
    override fun inject() {
        // The flag makes repeated inject calls do nothing, so injectBaseFields runs and the fields
        // are set only once.
        if (!injected) {
            injected = true
            val activityComponent = injectBaseFields()
            val component = activityComponent.parent
            // The remote config holder (the card number's length limits).
            getRemoteConfigUseCase = activityComponent.delegateHolder()
        }
    }

    @Inject
    lateinit var getRemoteConfigUseCase: DelegateHolder

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the QRCode scanner
        if (requestCode == 21221) {
            // Only a success code reads the intent; any other code is logged with its status name
            // and the number is left unchanged.
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    val qrCode = data.getStringExtra("qrcodedata")
                    // A missing extra is ignored silently. Otherwise updateCardNumber resets the
                    // form to Idle unless the same number is already loading.
                    qrCode?.let { viewModel.updateCardNumber(it) }
                } else {
                    Timber.e("No QRCode captured, intent data is null")
                }
            } else {
                Timber.e("Error reading QRCode: %s", CommonStatusCodes.getStatusCodeString(resultCode))
            }
        }
    }

    /**
     * Back always cancels and finishes, without calling the superclass handling.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ActivateZendaVoContent(this).Content()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both steps run on every resume, including the return from the scanner.
        trackScreenView("profile_zendaVoActivation")
        removeLoadingDialog()
    }

    /** The profile doesn't meet the card's requirements: [message] says which, in a dialog. */
    fun showRequirementDialog(message: String) {
        // The dialog offers only a cancel button with no listener, so it just closes and the
        // screen stays open.
        val builder = TypedHolder(DialogType.DECISION_CANCELLABLE)
        builder.setMessage(message)
        builder.addCancelButton(getString(R.string.dialog_generic_action_cancel), null)
        builder.build().show(supportFragmentManager, "zendaVoRequirementDialog")
    }

    /** The card was activated: the caller gets RESULT_OK. */
    fun onZendaVoEnabled(cardNumber: String) {
        // The card number is not placed in the result; the caller gets only RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    @JvmField var loadingDialog: BaseDialogFragment? = null

    private fun removeLoadingDialog() {
        // A dialog that is set but not visible is left alone and keeps its reference.
        if (loadingDialog?.isVisible == true) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }
}
