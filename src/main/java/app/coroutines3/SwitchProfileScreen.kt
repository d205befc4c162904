/*
 * Shows the profile switcher from four SwitchProfileViewModel flows. The load state chooses
 * between a progress indicator, the profile list and an error with retry. The form state marks
 * which row is selected, and the switch state disables the rows while it equals
 * CollectorModes.Alternate. A separate collection of navigationEvents closes the sheet. Taps are
 * passed back to the view model, and its updated flows then recompose the sheet.
 */
package app.coroutines3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile.model.ParticipantRole
import belnolin.CollectorModes
import coil.compose.AsyncImage
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.switchprofile.SwitchProfileNavigation
import com.bravara.lib.mobile_ui.features.userprofile.switchprofile.SwitchProfileState
import com.bravara.lib.mobile_ui.features.userprofile.switchprofile.SwitchProfileViewModel
import kotlinx.coroutines.launch
import model.ProfileSwitcherItem

/**
 * The profile switcher sheet: the user's profiles with the active one selected; a tap on another
 * profile makes it the active one, and the sheet closes through [hideBottomSheetTrigger] once the
 * switch is done.
 */
@Composable
fun SwitchProfileScreen(
    viewModel: SwitchProfileViewModel = hiltViewModel(),
    hideBottomSheetTrigger: () -> Unit,
) {
    val loadState by viewModel.loadStateFlow.collectAsState()
    val selected by viewModel.profileFormStateFlow.collectAsState()
    val profiles by viewModel.profileListStateFlow.collectAsState()
    val switchState by viewModel.switchStateFlow.collectAsState()
    // The scope is tied to this composition, so a switch launched from a row is cancelled if the
    // sheet leaves the composition.
    val scope = rememberCoroutineScope()

    // The effect is keyed on the view model, so the collection starts once per view model and
    // restarts only when the view model changes. CloseSheet calls hideBottomSheetTrigger, and a
    // null event is ignored.
    LaunchedEffect(viewModel) {
        viewModel.navigationEvents.collect { event ->
            when (event) {
                SwitchProfileNavigation.CloseSheet -> hideBottomSheetTrigger()
                null -> Unit
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
    ) {
        Text(
            text = stringResource(R.string.profile_overview_switcher_dialog_my_profile),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        // loadState is copied into state so that the Error branch can read state.error as that
        // type.
        when (val state = loadState) {
            SwitchProfileState.Loading -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }

            SwitchProfileState.Loaded -> LazyColumn {
                // Keys keep each row's state with its profile across list changes, and a profile
                // without an id falls back to its hashCode as a Long. A profile without an id is
                // never shown as selected, and a tap on it returns before anything is launched.
                items(profiles, key = { it.profileId ?: it.hashCode().toLong() }) { profile ->
                    ProfileRow(
                        profile = profile,
                        isSelected = profile.profileId != null && profile.profileId == selected.profileId,
                        enabled = switchState != CollectorModes.Alternate,
                        onClick = {
                            val id = profile.profileId ?: return@ProfileRow
                            scope.launch { viewModel.onSwitchClicked(id) }
                        },
                    )
                }
            }

            is SwitchProfileState.Error -> Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // When error.message is null, the generic retry_dialog_message is shown instead.
                Text(
                    text = state.error.message ?: stringResource(R.string.retry_dialog_message),
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Retry only calls loadProfiles; the column then follows whatever loadState that
                // produces.
                TextButton(onClick = { viewModel.loadProfiles() }) {
                    Text(stringResource(R.string.retry_dialog_action_retry))
                }
            }
        }
    }
}

/** One profile: the partner logo, name, payment profile and car, and whether it is the active one. */
@Composable
private fun ProfileRow(
    profile: ProfileSwitcherItem,
    isSelected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The row and the radio button share onClick, and enabled gates both, so while the row is
    // disabled neither tap does anything.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The 40 dp logo appears only when partnerImageUrl is set; without it, the text starts at
        // the row's padding.
        if (profile.partnerImageUrl != null) {
            AsyncImage(
                model = profile.partnerImageUrl,
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
        }
        Column(modifier = Modifier.weight(1f)) {
            // A null profileName shows as an empty line instead of being dropped.
            Text(text = profile.profileName.orEmpty(), style = MaterialTheme.typography.bodyLarge)
            profile.paymentProfileName?.let {
                Text(text = it, style = MaterialTheme.typography.bodySmall)
            }
            // The participant label shows only for a known role other than OWNER, and a null role
            // shows nothing.
            if (profile.profileRole != null && profile.profileRole != ParticipantRole.OWNER) {
                Text(
                    text = stringResource(R.string.profile_role_participant_title),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // An empty carName hides the line entirely.
            if (profile.carName.isNotEmpty()) {
                Text(text = profile.carName, style = MaterialTheme.typography.bodySmall)
            }
        }
        RadioButton(selected = isSelected, onClick = onClick, enabled = enabled)
    }
}
