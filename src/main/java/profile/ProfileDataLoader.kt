/*
 * Runs one of nine profile-screen loads as a suspend function object, chosen by the integer kind
 * given at construction; invoke ignores its scope argument and dispatches on kind. Each load calls
 * a use case or loader held by the view model, mostly through runCatchingSuspend, and turns the
 * Result into observable fields on the view model or into events sent through sendEvent. The view
 * model is the only state the loads share, and several of them read the shared login state for the
 * username. A kind outside 0 to 8, including the default -1, does nothing, so an instance built
 * with the default kind is useful only for direct method calls such as loadProfileOverview.
 */
package profile

import android.text.SpannableString
import androidx.lifecycle.viewModelScope
import app.connection.LoginSupport
import app.events.FragmentStartEvent
import app.events.FragmentStopEvent
import app.export.ExportFormat
import app.holder.ColoredSpannableBuilder
import app.session2.ThemeStore
import app.ui.screens.getAuthErrorOrNull
import banner.BannerRequest
import banner.BannerType
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import files.CacheFileTarget
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import app.charging.model.FinancialUserData
import app.sales.BrandedTelvoVanSwitchDetails

class ProfileDataLoader(private val viewModel: ProfileViewModel, private val kind: Int = -1) : suspend (CoroutineScope) -> Unit {

    /** As the callers launch it: the view model, the (always null) continuation, the load's kind. */
    constructor(viewModel: ProfileViewModel, continuation: Continuation<*>?, kind: Int) : this(viewModel, kind)

    /** Kinds 0 to 8 are the loads below, in their order. */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> collectProfiles()
            1 -> collectContracts()
            2 -> loadLoginState()
            3 -> exportPdf()
            4 -> loadProfileOverview()
            5 -> awaitLogin()
            6 -> endSession()
            7 -> loadBanner()
            8 -> loadCardExpiry()
        }
    }

    suspend fun collectProfiles() {
        // the index selects which source the collector handles
        // An empty list asks for a new profile: wait until the list was fetched (the page fetches it
        // itself), so the empty list held before is not taken for "no profiles".
        viewModel.profileSync.profilesLoaded.first { it }
        // Collection suspends for as long as the change flow emits, and each value goes to the
        // collector set up for source 0.
        viewModel.watchProfilesChangesUseCase.changes().collect(ProfileFlowCollector(viewModel, 0))
    }

    suspend fun collectContracts() {
        // Uses the same collector type as the profile stream, with source index 1, and feeds it
        // connection-state changes.
        viewModel.connectionStateUseCase.observeChanges().collect(ProfileFlowCollector(viewModel, 1))
    }

    suspend fun loadLoginState() {
        // The username must be set before this kind runs, because it is read with a non-null
        // assertion before the loader is called.
        viewModel.userStatusLoader.runCatchingSuspend(LoginSupport.sharedState.username!!)
    }

    /**
     * A successful export with a non-null path shows that path as a message, a null path navigates
     * to payment instead, and any failure dismisses the profile.
     */
    suspend fun exportPdf() {
        viewModel.pdfExporter.runCatchingSuspend(
            CacheFileTarget(
                viewModel.stringResources.applicationContext().cacheDir,
                ExportFormat.PDF.extension
            )
        ).onSuccess { path ->
            viewModel.sendEvent((path as String?)?.let(::ProfileMessage) ?: NavigateToPaymentEvent.INSTANCE)
        }.onFailure {
            viewModel.sendEvent(ProfileDismissed.INSTANCE)
        }
    }

    suspend fun loadProfileOverview() {
        // A null result skips every field update inside the let block but still reaches
        // onProfileLoaded below.
        viewModel.overviewLoader.runCatchingSuspend(Unit).onSuccess { data ->
            (data as FinancialUserData?)?.let { financial ->
                viewModel.lastInvoiceText.set(financial.balanceOverview?.let { overview -> viewModel.priceFormatter.formatEuroCents(overview.lastInvoiceAmountInEuro.times(100.0)) } ?: viewModel.stringResources.getString2(R.string.empty))
                // The formatter takes cents, so each euro amount is scaled by 100 first; for
                // example, 12.5 euros becomes 1250.0. A missing balance overview leaves each text
                // as the empty string resource.
                viewModel.lastTurnoverText.set(financial.balanceOverview?.let { overview -> viewModel.priceFormatter.formatEuroCents(overview.lastTurnoverAmountInEuro.times(100.0)) } ?: viewModel.stringResources.getString2(R.string.empty))
                viewModel.currentBalanceText.set(financial.balanceOverview?.let { overview -> viewModel.priceFormatter.formatEuroCents(overview.currentBalanceInEuro.times(100.0)) } ?: viewModel.stringResources.getString2(R.string.empty))
                // Null or blank identifiers fall back to the general empty resource, so each line
                // of the hint still has a value part.
                val customerNumber = financial.evcoId.takeUnless(String?::isNullOrBlank) ?: viewModel.stringResources.getString2(R.string.general_empty)
                val billingAccount = financial.billingAccountId.takeUnless(String?::isNullOrBlank) ?: viewModel.stringResources.getString2(R.string.general_empty)
                val customerNumberTitle = viewModel.stringResources.getString2(R.string.profile_overview_hint_customer_number_title)
                val billingAccountTitle = viewModel.stringResources.getString2(R.string.profile_overview_hint_billing_account_title)
                // Either color is null when no theme colors are loaded, and that null is passed to
                // addColorSpan as it is.
                val default = ThemeStore.currentThemeColors?.buttonColors?.muted
                val surface = ThemeStore.currentThemeColors?.buttonColors?.surface
                // Titles and values are joined into two lines; the spans below give the titles the
                // muted color and the values the surface color.
                val raw ="$customerNumberTitle $customerNumber\n$billingAccountTitle $billingAccount"
                val holder = ColoredSpannableBuilder(SpannableString(raw))
                holder.addColorSpan(customerNumberTitle, default)
                holder.addColorSpan(customerNumber, surface)
                holder.addColorSpan(billingAccountTitle, default)
                holder.addColorSpan(billingAccount, surface)
                viewModel.participantHint.set(holder.buildSpannable())
                // Full opacity shows the header once the figures and the hint are in place.
                viewModel.headerAlpha.set(1.0f)
            }
            // Runs on every successful load, with or without data.
            viewModel.onProfileLoaded()
        }.onFailure {
            // The pending home navigation fires at most once, because the flag is cleared after
            // sending and a later failure then sends nothing.
            if (viewModel.navigateHomePending) {
                viewModel.sendEvent(NavigateToHomeEvent.INSTANCE)
                viewModel.navigateHomePending = false
            }
        }
    }

    /**
     * A true result from waiting for login closes the profile; a false result makes takeIf yield
     * null, and the elvis branch asks whether to create a profile.
     */
    suspend fun awaitLogin() {
        viewModel.awaitLoggedIn(LoginSupport.sharedState)
            .takeIf { it }
            ?.let { viewModel.sendEvent(ProfileClosed.INSTANCE) }
            ?: viewModel.sendEvent(NavigateToAskForProfileCreationEvent(true))
    }

    /**
     * The stop and start events bracket the session call, and the start event is sent on both
     * outcomes.
     */
    suspend fun endSession() {
        viewModel.sendEvent(FragmentStopEvent.INSTANCE)
        viewModel.sessionLoader.runCatchingSuspend(Unit).onSuccess {
            // The profile refresh runs in its own coroutine without resetting events, so the
            // events below are sent without waiting for it.
            viewModel.viewModelScope.launch { TariffBannerLoader(viewModel, false).refreshProfiles() }
            // Clearing the termination info drops the banner data of the ended session.
            viewModel.terminationInfo.value = null
            viewModel.sendEvent(FragmentStartEvent.INSTANCE)
            viewModel.sendEvent(ProfileCancelled.INSTANCE)
        }.onFailure {
            viewModel.sendEvent(FragmentStartEvent.INSTANCE)
            // Carries the auth error taken from the failure, or null when the failure is not one.
            viewModel.sendEvent(ProfileAuthError(it.getAuthErrorOrNull()))
        }
    }

    /**
     * On failure, getOrNull yields null, which sets hasMigration to false and clears
     * oldPartnerProgram.
     */
    suspend fun loadBanner() {
        viewModel.bannerLoader.runCatchingSuspend(
            BannerRequest(
                LoginSupport.sharedState.username,
                BannerType.PROFILE_BANNER
            )
        ).getOrNull().let { it as BrandedTelvoVanSwitchDetails? }.also { sw ->
            viewModel.hasMigration.set(sw?.hasMigration ?: false)
            viewModel.oldPartnerProgram.set(sw?.oldPartnerProgram)
        }
    }

    suspend fun loadCardExpiry() {
        // A failed load sets willExpire to false instead of keeping an earlier value.
        viewModel.cardLoader.runCatchingSuspend(Unit).getOrNull().let { it as BrandedTelvoVanSwitchDetails? }.also {sw ->
            viewModel.willExpire.set(sw?.willZendaVoExpire ?: false)
        }
    }
}
