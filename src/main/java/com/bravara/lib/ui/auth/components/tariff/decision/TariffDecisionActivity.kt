/*
 * Hosts the screen where a user activates, cancels or switches a tariff, and turns the outcome
 * into a result for the calling screen. onCreate reads the tariff and flags from the launching
 * intent and builds a TariffDecisionViewModel, passing this activity's private methods as
 * callbacks. The view model reports booking, termination, failure, invalid input, close and
 * document requests through those callbacks. The `dialog` field links showOrderError to
 * onActivityResult: a result only finishes the screen while an order-error dialog is recorded.
 */
package com.bravara.lib.ui.auth.components.tariff.decision

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.core.view.u0_2
import androidx.lifecycle.lifecycleScope
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.domain.tariffs.model.BookTariffResponse
import com.bravara.lib.domain.tariffs.model.Tariff
import com.bravara.lib.ui.auth.AuthErrorMapper
import com.bravara.lib.ui.auth.RequirementsActivity
import com.bravara.lib.ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.ui.commons.dialog.DialogBuilder
import com.bravara.lib.ui.commons.dialog.DialogPayload
import com.bravara.lib.ui.commons.dialog.MobDialog
import com.bravara.lib.ui.views.HinterView
import ff.DrawableResources
import ff.StringResources
import ia.Analytics
import ie.ProductInformation
import javax.inject.Inject
import kotlinx.coroutines.launch
import o8.TariffStore
import og.WebResourcesUtil
import og.asString
import og.isOneOf
import ql.QualityLevels
import qg.DialogType
import r8.BookTariffUseCase
import r8.CancelTariffUseCase
import th.TariffDecisionBinding
import x9.ErrorState

class TariffDecisionActivity : Hilt_TariffDecisionActivity() {

    companion object

    @Inject
    lateinit var tariffStore: TariffStore

    @Inject
    lateinit var bookTariffUseCase: BookTariffUseCase

    @Inject
    lateinit var cancelTariffUseCase: CancelTariffUseCase

    private lateinit var binding: TariffDecisionBinding
    /**
     * Created in onCreate before the binding is inflated, because binding.setViewModel and every
     * callback below read it.
     */
    private lateinit var decisionViewModel: TariffDecisionViewModel

    /**
     * Set only by showOrderError; cleared by its button or by onActivityResult.
     */
    private var dialog: MobDialog? = null
    private lateinit var currentTariff: Tariff
    private var isEdit: Boolean = false
    private var isRequirement: Boolean = false
    private var isCalledFromAccessManagement: Boolean = false
    /**
     * Called by the view model on failure. A null error gets a generic hint with duration 4500.
     * Otherwise the mapped action picks the path: a no-action error on step 0 marks the input
     * field, a later no-action error becomes a hint with duration 6000, and any other action opens
     * the order-error dialog.
     */
    private fun onFailed(error: AuthError?) {
        if (error == null) {
            binding.hinterView.showHint(
                HinterView.Style.ERROR,
                getString(StringResources.generic_error),
                0,
                HinterView.MessageType.IMMEDIATE,
                4500
            )
            return
        }

        val action = AuthErrorMapper(error).resolveAction(AuthErrorMapper.Strategy.TariffDecision)
        val isFirstStep = decisionViewModel.currentStep() == 0

        // Only when both other activities report active and the error needs an action, the typed
        // input is saved into the tariff's product information and this activity's own intent is
        // started for a result.
        if (AccessManagementActivity.isActive() && RequirementsActivity.isActive() && action != AuthErrorMapper.Action.NO_ACTION_REQUIRED) {
            decisionViewModel.inputValue()?.also {
                currentTariff.productInformation()
                    ?.setUserInput(it)
            }
            intent.putExtra("tariff_extra_key", currentTariff)
            startForResult(4901452, intent)
        } else when {
            action == AuthErrorMapper.Action.NO_ACTION_REQUIRED && isFirstStep -> {
                onInputInvalid(error.message)
            }

            action == AuthErrorMapper.Action.NO_ACTION_REQUIRED -> {
                binding.hinterView.showHint(HinterView.Style.ERROR, error.message, message_type = HinterView.MessageType.DEFAULT, duration = 6000)
            }
            else -> {
                showOrderError(error)
            }
        }
    }

    /**
     * A null response marks the result as an edit; a non-null one returns the tariff with the
     * activation-success marker. RESULT_OK is set in both cases before finishing.
     */
    private fun onBooked(tariff: Tariff, ok: BookTariffResponse?) {
        when (ok) {
            null -> {
                intent.putExtra("is_edit_extra_key", true)
            }
            else -> {
                intent.putExtra("tariff_extra_key", tariff)
                intent.putExtra("tariff_action_result_extra_key", "tariff_activation_success")
            }
        }
        setResult(Activity.RESULT_OK, intent)

        if (AccessManagementActivity.isActive()) {

            lifecycleScope.launch {

                userUseCase().execute(Unit)
            }
        }

        finish()
    }

    /**
     * Routes through onBackPressed, so the view model's canClose flag also gates its own close
     * requests.
     */
    private fun onClose() {
        onBackPressed()
    }

    /**
     * Returns the cancelled tariff with the cancellation-success marker and closes the screen.
     */
    private fun onTerminated(tariff: Tariff) {
        intent.putExtra("tariff_extra_key", tariff)
        intent.putExtra(
            "tariff_action_result_extra_key",
            "tariff_cancellation_success"
        )
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Shows the product information with the default text when the description is null; the
     * button's handler is empty.
     */
    private fun showCancelDialog(info: ProductInformation) {
        DialogBuilder(DialogType.DECISION_CANCELLABLE)
            .setTitle(info.title())
            .setSubtitle(info.subtitle())
            .setMessage(info.description() ?: StringResources.product_information_default.asString(this))
            .addButton(MobDialog.Button.Style.DEFAULT, getString(StringResources.info_dialog_button)) { }
            .build()
            .showDialog(this, "showInfoDlg")
    }

    private fun showOrderError(error: AuthError) {
        DialogBuilder(DialogType.DECISION)
            .addButton(MobDialog.Button.Style.DEFAULT, getString(StringResources.order_error_button)) {
                ErrorState.clear()
                dialog = null
            }
            .build()
            .also {
                // The returned dialog is kept so onActivityResult can tell that an order error is
                // pending.
                dialog = it.showErrorDialog(this, "orderTariff", DialogPayload.Error(error), null, currentTariff)
            }
    }

    private fun onDocuments(type: WebResourcesUtil.Type) {
        WebResourcesUtil.open(this, type)
    }

    /**
     * runOnUiThread lets this be called from any thread while the view is touched on the UI
     * thread.
     */
    private fun onInputInvalid(error: String) {
        runOnUiThread {
            binding.inputField.showError(error)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For example, request code 2205 with RESULT_OK and an open order-error dialog returns the
        // current tariff and edit flag and finishes. Code 2601 without a dialog only falls through
        // to the cleanup below.
        if (requestCode.isOneOf(2205, 2601)
            && resultCode == Activity.RESULT_OK
        ) {
            if (dialog != null) {
                intent.putExtra("tariff_extra_key", currentTariff)
                intent.putExtra("is_edit_extra_key", isEdit)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        // Runs for every result, so any order-error dialog is closed and forgotten afterwards.
        dialog?.dismiss()
        dialog = null
    }

    override fun onBackPressed() {
        // Back navigation is ignored while the view model's canClose flag is false.
        if (decisionViewModel.canClose().get()) {
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the extra is missing, so callers must always pass a Tariff.
        currentTariff = intent.extras?.get("tariff_extra_key") as Tariff
        val hasActiveTariff = intent.getBooleanExtra("has_active_tariff_key", false)
        isEdit = intent.getBooleanExtra("is_edit_extra_key", false)
        isRequirement = intent.getBooleanExtra("is_requirement_extra_key", false)
        isCalledFromAccessManagement =
            intent.getBooleanExtra("is_called_from_access_management_extra_key", false)

        decisionViewModel = TariffDecisionViewModel(
            context = baseContext,
            scope = lifecycleScope,
            bookTariffUseCase = bookTariffUseCase,
            cancelTariffUseCase = cancelTariffUseCase,
            currentuserId = userUseCase(),
            tariff = currentTariff,
            hasActiveTariff = hasActiveTariff,
            isEdit = isEdit,
            onBooked = ::onBooked,
            onTerminated = ::onTerminated,
            onFailure = ::onFailed,
            onInputResourceInvalid = ::onInputInvalid,
            onClose = ::onClose,
            onShowDocuments = ::onDocuments
        )

        binding = TariffDecisionBinding.inflate(layoutInflater)
        binding.setViewModel(decisionViewModel)
        binding.z()
        setContentView(binding.root)

        /** If [currentTariff] has a [ProductInformation] with a title and a description, add an
         * info button to the input field that opens the description in a dialog.
         */
        currentTariff.productInformation()?.also { info ->
            if (info.title().isNotEmpty() && !info.description().isNullOrEmpty()) {
                binding.inputField.setOptionalImageButtonPair(
                    Pair(DrawableResources.ic_info, View.OnClickListener {
                        showCancelDialog(info)
                    })
                )
                // The icon is tinted only when the configuration supplies a header color.
                QualityLevels.config()?.settingsColor?.headersPrimarySection?.also {
                    binding.inputField.apply { setImageColor(it) }
                }
            }
        }
        // In edit mode the field is prefilled with the stored user input, or the default text when
        // there is none.
        if (isEdit) {
            binding.inputField.apply {
                text = currentTariff.productInformation()?.userInput() ?: StringResources.product_information_default.asString(this@TariffDecisionActivity)
            }
        }
        if(intent.getBooleanExtra("is_required_activate_tariff", false)) {
            binding.inputField.apply {
                text = currentTariff.productInformation()?.userInput() ?: StringResources.product_information_default.asString(this@TariffDecisionActivity)
                // After a delay of 300 the activation is prepared and confirmed without user
                // input. prepareActivation is called first, so confirm acts on an activation.
                postDelayed({
                    decisionViewModel.prepareActivation()
                    decisionViewModel.confirm()
                }, 300)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        u0_2.n0(binding.root)
        // The when covers all three modes, so adding a mode forces a new analytics label here.
        val label = when (decisionViewModel.mode()) {
            TariffDecisionViewModel.Mode.ACTIVATE -> "tariff_activate"
            TariffDecisionViewModel.Mode.CANCEL -> "tariff_cancel"
            TariffDecisionViewModel.Mode.SWITCH_CONTRACT -> "tariff_switchContract"
        }
        Analytics.trackScreen(label)
    }
}
