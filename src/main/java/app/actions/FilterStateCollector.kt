package app.actions

import collectors.FilterFlowCollector
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import handlers.ProfileUpdateAction
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends for as long as the profile-change stream keeps emitting, so callers should launch it in
 * its own coroutine.
 */
suspend fun FilterViewModel.FilterStateCollector() {
    watchProfilesChangesUseCase.observe().collect(FilterFlowCollector(this, 5))
}

suspend fun FilterViewModel.collectProfiles() {
    val useCase = profilesUseCase
    // Only the latest emission is handled; a newer one cancels the running handler.
    useCase.repository.profiles.observe().collectLatest(ProfileUpdateAction(useCase, null, 26))
}
