/*
 * Builds the start-charging sheet's Compose body and launches the help bot screen. content reads
 * the data state and the content-loader state from the UiState and stacks texts in a column, each
 * shown only when its value is present. A progress row appears while the event equals the loading
 * state. An error with a retry button appears only for a signed-in user whose loader reports an
 * error. Refresh and help come in as callbacks, so the composable starts nothing itself;
 * startHelpBot is a separate entry that sends the point's id and hotline as extras.
 */
package app.ui.shared

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.uistate.UiState
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.helpbot.HelpBotActivity
import startcharging.StartChargingEvent
import startcharging.StartChargingScreenUiState
import startcharging.StartChargingState

/**
 * The start-charging sheet: its body and the help bot it opens.
 */
object UiHelper {

    /**
     * Opens the help bot for a charging point; the bot offers the point's support hotline.
     */
    @JvmStatic
    fun startHelpBot(context: Context, evseId: String?, hotline: String?) {
        // The intent sets no FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an Activity.
        val intent = Intent(context, HelpBotActivity::class.java)
        // Either value may be null; putExtra still stores the key, so the receiver finds the key
        // with a null value.
        intent.putExtra("arg_evse_id", evseId)
        intent.putExtra("arg_phone_no", hotline)
        context.startActivity(intent)
    }

    /**
     * Body of the start-charging sheet: the charging point's title, its price and blocking fee and
     * the AC hint. While the start runs a progress indicator shows; when the point could not be
     * loaded, its error and a retry that reloads it. The help action opens the help bot. A user
     * who is not signed in sees the texts only.
     */
    @Composable
    @JvmStatic
    fun content(
        uiState: UiState<StartChargingScreenUiState>,
        event: StartChargingEvent,
        modifier: Modifier = Modifier,
        padding: PaddingValues,
        onRefresh: () -> Unit,
        onHelp: () -> Unit,
        isLoggedIn: Boolean,
    ) {
        // dataState supplies the point's texts, while contentLoaderState supplies the error flag
        // and message for the retry block.
        val state = uiState.dataState
        val loader = uiState.contentLoaderState
        // The caller's padding, such as sheet insets, applies first and then a fixed 16 dp inner
        // margin. Children sit 12 dp apart, so there are 12 dp between the title and the price.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            state.title?.let {
                Text(text = it, style = MaterialTheme.typography.titleLarge)
            }
            state.price?.let {
                Text(text = it.amountPerKwh, style = MaterialTheme.typography.bodyLarge)
            }
            // The whole blocking-fee block depends on the description: without one, neither the
            // heading nor the text shows, even when a spoken description is set.
            state.blockingFeeDescription?.let { description ->
                Text(
                    text = stringResource(R.string.start_charging_blocking_fee_title),
                    style = MaterialTheme.typography.titleSmall,
                )
                // When a spoken description exists, it becomes the node's content description for
                // screen readers; otherwise the plain Modifier leaves the visible text as what is
                // read.
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = state.blockingFeeContentDescription?.let { spoken ->
                        Modifier.semantics { contentDescription = spoken }
                    } ?: Modifier,
                )
            }
            if (state.isACStation) {
                Text(
                    text = stringResource(R.string.start_charging_ac_station_description),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The event is compared with StartChargingState.LOADING; any other event hides the
            // progress row.
            if (event == StartChargingState.LOADING) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                    Text(
                        text = stringResource(R.string.charge_map_details_start_charging_state_processing_primary_button_title),
                        modifier = Modifier.padding(start = 8.dp),
                    )
                }
            }
            // Signed-out users never see the error or the retry, even when the load failed. A
            // signed-in user whose error has no message sees only the retry button.
            if (isLoggedIn && loader.hasError) {
                loader.errorMessage?.let { Text(text = it, style = MaterialTheme.typography.bodyMedium) }
                Button(onClick = onRefresh, modifier = Modifier.fillMaxWidth()) {
                    Text(text = stringResource(R.string.retry_dialog_action_retry))
                }
            }
            // The help button always shows, centred, whatever the loading or error state.
            TextButton(
                onClick = onHelp,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) {
                Text(text = stringResource(R.string.charge_station_detail_dialog_help_and_support_text_button_title))
            }
        }
    }
}
