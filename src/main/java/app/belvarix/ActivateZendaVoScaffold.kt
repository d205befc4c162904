/*
 * Holds the inputs for the enable-card content and renders it filling the space left inside the
 * given padding. The UI state and card number arrive as State objects and are read inside Content,
 * so the composable recomposes when either changes. Text edits go straight to the view model's
 * setCardNumber, while submit, dismiss and enter go to the callbacks passed in.
 */
package app.belvarix

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.charging6.EnableZendaVoContent
import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoViewModel

class ActivateZendaVoScaffold(
    val titleResourceId: Int,
    val descriptionResourceId: Int,
    private val viewModel: ActivateZendaVoViewModel,
    private val onSubmit: (String) -> Unit,
    private val onDismiss: () -> Unit,
    private val onCardNumberEnter: (String) -> Unit,
    private val uiState: State<ActivateZendaVoUiState>,
    private val cardNumber: State<String>,
) {
    @Composable
    fun Content(paddingValues: PaddingValues) {
        EnableZendaVoContent(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            uiState = uiState.value,
            cardNumber = cardNumber.value,
            titleResourceId = titleResourceId,
            descriptionResourceId = descriptionResourceId,
            profileName = viewModel.cardRepository.getProfile()?.profileName,
            onSubmit = onSubmit,
            onDismiss = onDismiss,
            onCardNumberEnter = onCardNumberEnter,
            onCardNumberChange = viewModel::setCardNumber,
        )
    }
}
