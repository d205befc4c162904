/*
 * Hosts the voucher check screen and turns the view model's outcome into this activity's result.
 * onCreate builds the view model by hand from the injected use cases and this activity's
 * callbacks, then binds it into the layout. The view model reports back only through those
 * callbacks. Success finishes with RESULT_OK, while failure or closing finishes with
 * RESULT_CANCELED. Invalid input only shows a toast and keeps the screen open.
 */
package com.bravara.lib.mobile_ui.auth.components.chargingcards.voucher

import activities.BaseActivity
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.ViewCompat
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.domain.zendavo.model.ZendaVoVoucher
import app.remoteconfig.GetRemoteConfigUseCase
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityChargingCardVoucherBinding
import domain.PostCheckVoucherUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import tracking.ScreenTracker
import voucher.ZendaVoVoucherViewModel

@AndroidEntryPoint
class ZendaVoVoucherActivity : BaseActivity() {
    private lateinit var binding: ActivityChargingCardVoucherBinding

    private lateinit var voucherViewModel: ZendaVoVoucherViewModel

    @Inject
    lateinit var getRemoteConfigUseCase: GetRemoteConfigUseCase

    @Inject
    lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var postCheckVoucherUseCase: PostCheckVoucherUseCase

    /**
     * The view model also uses this as its close action, so the close button and the system back
     * press give the same cancelled result. Super is not called, so only this finish() closes the
     * screen.
     */
    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is built here rather than taken from a provider, so each new activity
        // instance gets a fresh one.
        voucherViewModel =
            ZendaVoVoucherViewModel(
                context = this,
                coroutineScope = coroutineScope,
                postVoucherUseCase = postCheckVoucherUseCase,
                closeAction = ::onBackPressed,
                onSuccess = ::onSuccessfullyRedeemed,
                onError = ::onRedeemFailed,
                onInputInvalid = ::onInputInvalid,
                getRemoteConfigUseCase = getRemoteConfigUseCase,
            )

        binding =
            ActivityChargingCardVoucherBinding.inflate(layoutInflater).apply {
                // A lifecycle owner is needed for LiveData used in binding expressions to update
                // the views.
                lifecycleOwner = this@ZendaVoVoucherActivity
                viewModel = voucherViewModel
                executePendingBindings()
            }

        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Asks for window insets to be dispatched again each time the screen comes back to the
        // front.
        ViewCompat.requestApplyInsets(binding.root)
        ScreenTracker.trackScreen("profile_zendaVo_voucher")
    }

    /**
     * The caller only receives RESULT_OK. The redeemed voucher is not put into the result.
     */
    private fun onSuccessfullyRedeemed(voucher: ZendaVoVoucher) {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The error is not passed on, so to the caller this looks the same as pressing back.
     */
    private fun onRedeemFailed(error: AuthError) {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Shows the view model's message only. The activity stays open so the input can be corrected.
     */
    private fun onInputInvalid(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
