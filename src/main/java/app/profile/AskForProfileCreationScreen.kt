package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bravara.ev.R

/**
 * The order flow's screen for a user without a profile: create a profile, or join one with an
 * access code.
 */
@Composable
fun AskForProfileCreationScreen(
    onCreateProfile: () -> Unit,
    onEnterAccessCode: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Bottom),
    ) {
        Button(onClick = onCreateProfile, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.profile_overview_no_profile_create_profile_button_title))
        }
        OutlinedButton(onClick = onEnterAccessCode, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.profile_overview_no_profile_access_code_button_title))
        }
    }
}
