/*
 * Loads the tariff-termination banner or refreshes the profile list for the profile view model,
 * with kind choosing the path in invoke. Both paths first reset state when resetFlag is true, then
 * run a loader through runCatchingSuspend and write the results into the view model. The
 * termination info written by one path decides, in the other path, whether terminationBanner is
 * cleared, so the order in which the two loads finish affects the banner.
 */
package profile

import androidx.lifecycle.viewModelScope
import app.format.DateFormatType
import app.format.DateFormatter
import app.profile.model.ContractState
import app.profile.model.ParticipantRole
import app.ui.screens.getErrorMessage
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import model.TariffTerminationInformation
import usecase.ErrorAction
import usecase.ResetEvent

class TariffBannerLoader(
    private val viewModel: ProfileViewModel,
    private val resetFlag: Boolean,
    private val kind: Int = -1,
) : suspend (CoroutineScope) -> Unit {

    /** As the callers launch it: the reset flag, the view model, the (always null) continuation, the kind. */
    constructor(resetFlag: Boolean, viewModel: ProfileViewModel, continuation: Continuation<*>?, kind: Int) :
        this(viewModel, resetFlag, kind)

    /** Kind 0 loads the termination banner, any other kind refreshes the profiles. */
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) loadTerminationBanner() else refreshProfiles()
    }

    suspend fun loadTerminationBanner() {
        val termInfoData = viewModel.terminationInfo
        // A true reset flag clears the old info before the load, so stale termination data is not
        // held during the call.
        resetFlag.takeIf { it }?.apply { termInfoData.value = null }

        viewModel.terminationLoader.runCatchingSuspend(Unit).onSuccess { result ->
            val info = result as TariffTerminationInformation
            // A terminated contract removes the banner, yet the formatted info is still stored
            // below.
            if (info.contractState == ContractState.TERMINATED) viewModel.terminationBanner.set(null)
            // The title embeds the expiration date, which is formatted from its ISO form into the
            // dotted day-month-year style.
            val msg = viewModel.stringResources.getFormattedString(
                R.string.profile_overview_tariff_termination_banner_title,
                (viewModel.dateConverter as DateFormatter).formatIsoDate(
                    info.expirationDate,
                    DateFormatType.DDMMYYYY_DOTS
                )
            )
            // Stores a new info object with the original state, reason and trigger, and with the
            // formatted message in second place.
            termInfoData.value = TariffTerminationInformation(info.contractState, msg, info.terminationReason, info.terminationTrigger)
        }
    }

    suspend fun refreshProfiles() {
        val events = viewModel.events
        // A true reset flag posts a reset event before loading.
        resetFlag.takeIf { it }?.apply { events.setValue(ResetEvent()) }

        viewModel.tariffLoader.runCatchingSuspend(Unit).onSuccess {
            val profiles = viewModel.profileSync
            viewModel.currentProfile = profiles.currentProfile
            // For example, two profiles set both flags to true, one profile sets only hasProfiles,
            // and no profiles set both to false.
            viewModel.hasProfiles.set(profiles.profiles.isNotEmpty())
            viewModel.hasMultipleProfiles.value = profiles.profiles.size > 1
            // The banner shows the current profile unless the stored termination info marks the
            // contract as terminated.
            viewModel.terminationBanner.set(
                if (viewModel.terminationInfo.value?.contractState == ContractState.TERMINATED) null else viewModel.currentProfile
            )
            // Owners also load the overview in a separate coroutine, which calls onProfileLoaded
            // itself on success; other roles finish here.
            if (viewModel.currentProfile?.profileRole == ParticipantRole.OWNER) {
                viewModel.viewModelScope.launch { ProfileDataLoader(viewModel).loadProfileOverview() }
            } else {
                viewModel.onProfileLoaded()
            }
        }.onFailure {
            // The error text is reset to the empty string resource, and the failure's message goes
            // out as an error action.
            viewModel.errorText.set(viewModel.stringResources.getString2(R.string.empty))
            events.value = ErrorAction(it.getErrorMessage())
        }
    }
}
