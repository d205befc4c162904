/*
 * Lets the user activate, cancel or switch a tariff, starting from a Tariff and flags in the
 * launching intent. onCreate builds TariffDecisionViewModel with this activity's callbacks and
 * binds it. The booked and terminated outcomes write the tariff into the launching intent and
 * finish with RESULT_OK. Failure and close finish with RESULT_CANCELED. When started with the
 * required-activate flag, a message dialog appears after 300 ms. A later RESULT_OK for either
 * request code in the companion finishes with success, but only while that dialog is still tracked
 * in openDialog.
 */
package com.bravara.lib.mobile_ui.auth.components.tariff.decision

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Pair
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import booking.TariffUseCase
import colors.ColorSets
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.domain.tariffs.model.BookTariffResponse
import com.bravara.lib.domain.tariffs.model.Tariff
import com.bravara.lib.mobile_ui.R
import com.bravara.lib.mobile_ui.commons.WebResourcesUtil
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityTariffDecisionBinding
import decision.TariffDecisionViewModel
import decision.TariffDecisionViewState
import dialogs.MessageDialogFragment
import javax.inject.Inject
import profiles.BaseProfileActivity
import resources.ResourcesProvider
import strings.StringResolver
import tracking.ScreenTracker
import units.UnitConverter

@AndroidEntryPoint
class TariffDecisionActivity : BaseProfileActivity() {
    private lateinit var binding: ActivityTariffDecisionBinding
    private lateinit var decisionViewModel: TariffDecisionViewModel

    /**
     * Set in onCreate from the intent. onActivityResult reads it back to return it.
     */
    lateinit var currentTariff: Tariff

    var isEdit = false

    /**
     * Tracks the dialog from the required-activate flow. onActivityResult finishes with success
     * only when this is non-null, and clears it after every result.
     */
    private var openDialog: MessageDialogFragment? = null

    /**
     * Both use-case fields have the same declared type. The view model takes one for booking and
     * the other for cancelling.
     */
    @Inject
    lateinit var bookTariffUseCase: TariffUseCase

    @Inject
    lateinit var cancelTariffUseCase: TariffUseCase

    @Inject
    lateinit var resourcesProvider: ResourcesProvider

    @Inject
    lateinit var unitConverter: UnitConverter

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these two request codes can finish the screen. Results for other codes still reach
        // the dismissal below.
        if (arrayOf(REQUEST_CODE_REQUIRED_TARIFF, REQUEST_CODE_BANKING_ACCOUNT).contains(requestCode)) {
            // Both conditions are needed. For example, RESULT_OK for 2205 after an earlier result
            // has already cleared openDialog leaves the screen open.
            if (resultCode == RESULT_OK && openDialog != null) {
                // Builds the same result as onBooked: the launching intent carrying the tariff and
                // isEdit.
                intent.putExtra("tariff_extra_key", currentTariff)
                intent.putExtra(ARG_IS_EDIT, isEdit)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Runs for every request code and result, so any returned result closes the dialog.
        openDialog?.dismiss()
        openDialog = null
    }

    override fun onBackPressed() {
        // While the view model disables back, the press is ignored. Otherwise the default handling
        // finishes with whatever result has already been set.
        if (decisionViewModel.backPress.enabled) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent must carry a Tariff under this key. If the extra is missing, the non-null
        // cast throws.
        val tariff = intent.extras?.get("tariff_extra_key") as Tariff
        currentTariff = tariff
        val hasExistingTariff = intent.getBooleanExtra("has_active_tariff_key", false)
        isEdit = intent.getBooleanExtra(ARG_IS_EDIT, false)

        intent.getBooleanExtra(ARG_IS_REQUIRED, false)
        intent.getBooleanExtra(ARG_IS_OPENED_FROM_APP_CONSENT_DIALOG, false)

        // Because of lifecycleScope, the view model's coroutines are cancelled when this activity
        // is destroyed.
        decisionViewModel =
            TariffDecisionViewModel(
                context = baseContext,
                coroutineScope = lifecycleScope,
                bookTariffUseCase = bookTariffUseCase,
                cancelTariffUseCase = cancelTariffUseCase,
                fetchProfilesAndPublishUseCase = fetchProfilesAndPublishUseCase,
                currentTariff = tariff,
                hasExistingTariff = hasExistingTariff,
                isEdit = isEdit,
                onBooked = ::onBooked,
                onTerminated = ::onTerminated,
                onFailed = ::onFailed,
                onInputInvalid = ::onInputInvalid,
                onClose = ::onClose,
                onDocuments = ::onDocuments,
                resourcesProvider = resourcesProvider,
                unitConverter = unitConverter,
            )

        binding =
            ActivityTariffDecisionBinding.inflate(layoutInflater).apply {
                viewModel = decisionViewModel
                executePendingBindings()
            }
        setContentView(binding.root)

        val productUrl = tariff.productInfo
        // The info button appears only when productInfo, its id and its url are all present and
        // non-empty.
        if (productUrl?.id?.isNotEmpty() == true && productUrl.url?.isNotEmpty() == true) {
            binding.textTariffName.setOptionalImageButtonPair(
                Pair(
                    R.drawable.ic_measure,
                    {
                        // Opens the product url with whatever app handles ACTION_VIEW for it.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(productUrl.url)))
                    },
                ),
            )
            // The icon is tinted only when the generic color set already has a primary icon color.
            ColorSets.genericColorSet.value?.iconColors()?.primary()?.let {
                binding.textTariffName.setImageColor(it)
            }
        }

        // In edit mode, the bound name is replaced by the productInfo name, or by the fallback
        // string when there is none.
        if (isEdit) {
            val tariffName =
                productUrl?.name ?: StringResolver.resolve(R.string.auth_tariff_decission_unknown_tariff_name, this)
            binding.textTariffName.text = tariffName
        }

        if (intent.getBooleanExtra(ARG_IS_REQUIRED_ACTIVATE_TARIFF, false)) {
            val tariffName =
                productUrl?.name ?: StringResolver.resolve(R.string.auth_tariff_decission_unknown_tariff_name, this)
            binding.textTariffName.text = tariffName

            // The dialog is posted on the name view with a 300 ms delay. Any dialog already open
            // is dismissed first, so openDialog tracks only one.
            binding.textTariffName.postDelayed(
                {
                    openDialog?.dismiss()
                    val dialog =
                        MessageDialogFragment.newInstance(R.string.auth_tariff_decission_title_privacy_provider_required)
                    openDialog = dialog
                    dialog.show(supportFragmentManager, dialog.tag)
                },
                300,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        ViewCompat.requestApplyInsets(binding.root)
        // This when is used as an expression, so it must cover every view state. A new state needs
        // its own tag here.
        val tag = when (decisionViewModel.viewState) {
            TariffDecisionViewState.ACTIVATE -> "tariff_activate"
            TariffDecisionViewState.CANCEL -> "tariff_cancel"
            TariffDecisionViewState.SWITCH_CONTRACT -> "tariff_switchContract"
        }
        ScreenTracker.trackScreen(tag)
    }

    private fun onBooked(
        tariff: Tariff,
        response: BookTariffResponse,
    ) {
        intent.putExtra("tariff_extra_key", tariff)
        intent.putExtra(ARG_IS_EDIT, isEdit)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Unlike onBooked, this adds only the tariff. An ARG_IS_EDIT value already in the launching
     * intent stays in the result.
     */
    private fun onTerminated(tariff: Tariff) {
        intent.putExtra("tariff_extra_key", tariff)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The error is dropped. The caller sees only RESULT_CANCELED, just as after onClose.
     */
    private fun onFailed(error: AuthError) {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onInputInvalid(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun onClose() {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onDocuments(type: WebResourcesUtil.Type) {
    }

    companion object {
        /**
         * These two codes are the only ones onActivityResult treats as possible success.
         */
        const val REQUEST_CODE_REQUIRED_TARIFF = 2205
        const val REQUEST_CODE_BANKING_ACCOUNT = 2601
        /**
         * Read from the launching intent and also written back into the result intent.
         */
        const val ARG_IS_EDIT = "is_edit_extra_key"
        const val ARG_IS_REQUIRED = "is_requirement_extra_key"
        const val ARG_IS_REQUIRED_ACTIVATE_TARIFF = "is_required_activate_tariff"
        const val ARG_IS_OPENED_FROM_APP_CONSENT_DIALOG = "is_called_from_access_management_extra_key"
    }
}
