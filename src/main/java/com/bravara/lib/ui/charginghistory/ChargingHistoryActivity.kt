/*
 * Runs the charging history screen, whose state lives in a ChargingHistoryViewModel built by hand
 * in onCreate from the injected use cases, with this activity's own methods handed in as
 * callbacks. The view model calls back through them. A toggled item schedules a delayed scroll
 * check, the documents action opens invoices in the fragment container, network errors show a
 * hint, and auth errors go to the auth-required view. The view model must exist before the binding
 * is inflated, because the binding takes it as its viewModel.
 */
package com.bravara.lib.ui.charginghistory

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import charging.GetChargingHistoryUseCase
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.ui.views.HinterView
import com.bravara.lib.ui.views.rating.RatingHelper
import com.bravara.lib.ui.views.rating.RatingSource
import config.AppConfigUseCase
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityChargingHistoryBinding
import invoice.InvoiceDestination
import invoice.InvoiceNavigator
import javax.inject.Inject
import logging.Logger
import model.ChargingHistory
import profiles.WatchProfilesChangesUseCase
import provider.ProfileProvider
import resources.R
import theme.ColorSkinUseCases
import theme.GetThemeModeUseCase
import transition.TransitionType
import units.UnitConverter
import utils.DensityUtils
import utils.ViewUtils

@AndroidEntryPoint
class ChargingHistoryActivity : Hilt_ChargingHistoryActivity() {

    @Inject
    lateinit var appConfigUseCase: AppConfigUseCase

    @Inject
    lateinit var profileProvider: ProfileProvider

    @Inject
    lateinit var unitConverter: UnitConverter

    @Inject
    lateinit var watchProfilesChangesUseCase: WatchProfilesChangesUseCase

    @Inject
    lateinit var invoiceNavigator: InvoiceNavigator

    @Inject
    lateinit var getChargingHistoryUseCase: GetChargingHistoryUseCase

    @Inject
    lateinit var getThemeModeUseCase: GetThemeModeUseCase

    @Inject
    lateinit var colorSkinUseCases: ColorSkinUseCases

    /**
     * Assigned in onCreate only after the view model is built, so any callback that reads it
     * (onNetworkError, scrollToItemIfHidden) throws if it runs before that assignment.
     */
    private lateinit var binding: ActivityChargingHistoryBinding
    private lateinit var chargingHistoryViewModel: ChargingHistoryViewModel

    companion object

    // Scrolls to the first visible position if it is the toggled item, otherwise to the last visible one
    private fun findScrollTargetPosition(manager: LinearLayoutManager, position: Int): Int {
        val firstVisible = manager.findFirstVisibleItemPosition()
        val lastVisible = manager.findLastVisibleItemPosition()
        // Returns the toggled position only when it is the first visible row. For example, with
        // rows 3 to 7 on screen, a toggle at 3 gives 3, and a toggle at 5 gives 7.
        return if (firstVisible == position) firstVisible else lastVisible

    }

    private fun onNetworkError() {
        // Shows the network error text at once as an ERROR hint, in place of the list content
        // staying silent. It reaches here only through the callback given to the view model.
        binding.hinterView.show(
            HinterView.Type.ERROR,
            DensityUtils.resolveString(
                R.string.network_error_message,
                applicationContext
            ),
            0,
            HinterView.Timing.IMMEDIATE,
            2500
        )
    }

    fun onFailed(error: AuthError) {
        // Hands the error to the auth-required view with this activity as host and null as the
        // third argument.
        binding.authRequiredView.handleAuthError(this, error, null)
    }


    private fun handleBackPress() {
        onBackPressed()
    }

    private fun onRetryClick(view: View) {
        // Retry makes the same setLoading(false) call the view model gets right after it is built.
        // The clicked view is not used.
        chargingHistoryViewModel.setLoading(false)
    }

    private fun openInvoices() {
        invoiceNavigator.navigate(
            TransitionType.SLIDE_HORIZONTAL,
            supportFragmentManager,
            binding.fragmentContainer.id,
            InvoiceDestination.Invoices
        )
    }

    private fun scheduleScrollToItem(historyItem: ChargingHistory, position: Int) {
        // The check runs 350 ms later on the list's thread rather than during the toggle. Position
        // and item are captured when the toggle happens.
        binding.chargingHistoryList.postDelayed({ scrollToItemIfHidden(position, historyItem) }, 350L)
    }

    private fun scrollToItemIfHidden(position: Int, historyItem: ChargingHistory) {
        try {
            // Returns quietly when the list has no LinearLayoutManager or the row at position is
            // no longer laid out, for example if it scrolled away during the delay.
            val layoutManager = binding.chargingHistoryList.layoutManager as? LinearLayoutManager ?: return
            val itemView = layoutManager.findViewByPosition(position) ?: return

            // With both flags true, this is true only when the whole row is on screen, so any
            // clipped row counts as hidden.
            val isPartially =
                layoutManager.isViewPartiallyVisible(itemView, true, true)

            // Scrolls only when the item is not expanded, the view model is not loading and the
            // row is not fully shown.
            if (!historyItem.isExpanded() && !chargingHistoryViewModel.isLoading && !isPartially) {
                val target = findScrollTargetPosition(layoutManager, position)
                binding.chargingHistoryList.smoothScrollToPosition(target)
            }
        } catch (e: Exception) {
            // Any exception from the layout lookups or scroll is caught here, so a failed scroll
            // is only logged.
            Logger.e(e, "Failed smooth scroll for charging history item")
        }
    }

    private fun onToggle(historyItem: ChargingHistory, position: Int) {
        scheduleScrollToItem(historyItem, position)
    }

    private fun onDocumentsPressed() {
        openInvoices()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // A fresh instance is made on every onCreate, including after recreation, because it is
        // constructed directly rather than obtained from a provider.
        chargingHistoryViewModel = ChargingHistoryViewModel(
            this,
            profileProvider,
            unitConverter,
            getChargingHistoryUseCase,
            getThemeModeUseCase,
            getActivityScope(),
            watchProfilesChangesUseCase,
            { handleBackPress() },
            ::onToggle,
            ::onDocumentsPressed,
            ::onNetworkError,
            ::onFailed,
            colorSkinUseCases
        ).apply {
            setLoading(false)
        }

        binding = ActivityChargingHistoryBinding.inflate(layoutInflater).apply {
            viewModel = chargingHistoryViewModel
            lifecycleOwner = this@ChargingHistoryActivity
            headerView.setLifecycleOwner(this@ChargingHistoryActivity)
            // The retry label is resolved from resources, and the click is routed to onRetryClick.
            retryView.setRetryAction(DensityUtils.resolveString(R.string.retry, applicationContext)) { view ->
                onRetryClick(view)
            }
            authRequiredView.setLifecycleOwner(this@ChargingHistoryActivity)
        }.also {
            setContentView(it.root)
        }

        // Reads the app config twice for interval and threshold, and leaves it to RatingHelper
        // whether the prompt appears for this screen.
        RatingHelper.showIfNeeded(
            this,
            appConfigUseCase.getAppConfig().ratingPromptInterval(),
            appConfigUseCase.getAppConfig().ratingPromptThreshold(),
            RatingSource.Screen.CHARGING_HISTORY
        )
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen("chargingHistory")
        // Insets are reapplied to the root on every resume. The root is cast to ViewGroup, which
        // fails if the layout root is not one.
        ViewUtils.applyInsets(binding.root as ViewGroup)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the history when the screen started with request code 2205 reports success
        when {
            // Only RESULT_OK acts. Other result codes, and any other request code, fall through
            // with no effect.
            requestCode == 2205 -> when (resultCode) {
                RESULT_OK -> chargingHistoryViewModel.setLoading(false)
            }
        }
    }
}
