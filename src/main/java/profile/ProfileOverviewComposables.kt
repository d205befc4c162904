/*
 * Compose pieces of the profile screen that read the view model's data-binding fields and send its
 * navigation events. Two private adapters turn an ObservableField or ObservableBoolean into
 * Compose state, so the car card and the invoices section recompose whenever the view model sets
 * one of those fields. Clicks in both go back through viewModel.handleEvent. The support button
 * reads configString directly, and the payment reminder sheet hides each line whose value is null
 * or blank.
 */
package profile

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.profile.model.PaymentReminder
import coil.compose.AsyncImage
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import java.math.RoundingMode

/** The field's value as Compose state: recomposes whenever the field changes. */
@Composable
private fun <T> ObservableField<T>.observeAsState(): State<T?> {
    // Seeded with the current value so the first frame is right before any callback fires. Keyed
    // on the field, so a different field instance gets fresh state.
    val state = remember(this) { mutableStateOf(get()) }
    // The callback is added after composition and removed when the composable leaves or the field
    // instance changes, so a field that outlives the screen keeps no reference to this state.
    DisposableEffect(this) {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // sender and propertyId are ignored: any change notification re-reads the whole
                // value.
                state.value = get()
            }
        }
        addOnPropertyChangedCallback(callback)
        onDispose { removeOnPropertyChangedCallback(callback) }
    }
    return state
}

/**
 * Same adapter for ObservableBoolean; its get() is a non-null Boolean, so the state needs no null
 * handling.
 */
@Composable
private fun ObservableBoolean.observeAsState(): State<Boolean> {
    val state = remember(this) { mutableStateOf(get()) }
    DisposableEffect(this) {
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                state.value = get()
            }
        }
        addOnPropertyChangedCallback(callback)
        onDispose { removeOnPropertyChangedCallback(callback) }
    }
    return state
}

/**
 * The profile's car card: image, make and model of the active car, and its action. Without a car
 * the action adds one (the car selection), otherwise it opens the car's details.
 */
@Composable
fun ProfileOverviewHeader(fragment: ProfileFragment) {
    val viewModel = fragment.viewModel
    // The four texts are nullable; each piece below is left out when its value is missing.
    val imageUrl by viewModel.carImageUrl.observeAsState()
    val manufacturer by viewModel.carManufacturer.observeAsState()
    val model by viewModel.carModelName.observeAsState()
    val actionTitle by viewModel.carActionTitle.observeAsState()
    val loading by viewModel.isLoadingProfile.observeAsState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // isNullOrBlank skips AsyncImage for a null, empty or whitespace URL, so no load is
        // started for it.
        if (!imageUrl.isNullOrBlank()) {
            AsyncImage(
                model = imageUrl,
                contentDescription = model,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp),
            )
        }
        manufacturer?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
        model?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        // While the profile loads, a spinner takes the action's place, so the action can't be
        // tapped mid-load.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp))
        } else {
            // No action title means no button. The flag sent is whether a model name is shown:
            // "Model A" sends true, while null or "  " sends false.
            actionTitle?.let { title ->
                TextButton(onClick = { viewModel.handleEvent(NavigateToProfileFlagEvent(!model.isNullOrBlank())) }) {
                    Text(title)
                }
            }
        }
    }
}

/**
 * The invoices section of an owner's profile: last invoice, last turnover and current balance (as
 * the overview load formatted them), and the way to all invoices.
 */
@Composable
fun ProfileOverviewContentSection(viewModel: ProfileViewModel) {
    val lastInvoice by viewModel.lastInvoiceText.observeAsState()
    val lastTurnover by viewModel.lastTurnoverText.observeAsState()
    val currentBalance by viewModel.currentBalanceText.observeAsState()
    // listOfNotNull drops missing texts and the filter drops blank ones, keeping the order. For
    // example, invoice "a", turnover null and balance " " leave the single line "a".
    val amounts = listOfNotNull(lastInvoice, lastTurnover, currentBalance).filter { it.isNotBlank() }
    // Nothing is shown until the overview has been loaded (participants never load it).
    if (amounts.isEmpty()) return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The title and button only appear with at least one amount, since the early return above
        // leaves the whole column out.
        Text(stringResource(R.string.profile_invoices_section_invoices_title), style = MaterialTheme.typography.titleMedium)
        amounts.forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
        TextButton(onClick = { viewModel.handleEvent(NavigateToPaymentEvent.INSTANCE) }) {
            Text(stringResource(R.string.profile_invoices_section_button_title))
        }
    }
}

/**
 * The profile's support actions: the contract cancellation page (its address comes from the remote
 * configuration), opened in the browser.
 */
@Composable
fun SupportActionsView(fragment: ProfileFragment) {
    val url = fragment.viewModel.configString
    // A blank configured address hides the button, so no view intent is built for it.
    if (url.isBlank()) return
    val context = LocalContext.current
    TextButton(
        onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
        modifier = Modifier.padding(horizontal = 16.dp),
    ) {
        Text(stringResource(R.string.profile_overview_cancellation_button_title))
    }
}

/**
 * The bank transfer details of an outstanding amount: amount, recipient, IBAN and the transfer's
 * subject; lines without a value are left out.
 */
@Composable
fun PaymentReminderSheet(paymentReminder: PaymentReminder) {
    // Rounded half-up to two decimals and written without an exponent: 12.345 gives "12.35", 7
    // gives "7.00". A missing outstandingAmount, or a missing container, leaves amount null.
    val amount = paymentReminder.outstandingAmount?.outstandingAmount
        ?.setScale(2, RoundingMode.HALF_UP)?.toPlainString()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(stringResource(R.string.payment_reminder_sheet_title), style = MaterialTheme.typography.titleMedium)
        // The euro sign is only added to a present amount, so a null amount stays null and its
        // line is hidden.
        PaymentReminderLine(R.string.payment_reminder_sheet_amount_label, amount?.let { "$it €" })
        PaymentReminderLine(R.string.payment_reminder_sheet_recipient_label, paymentReminder.recipient)
        PaymentReminderLine(R.string.payment_reminder_sheet_iban_label, paymentReminder.iban)
        PaymentReminderLine(R.string.payment_reminder_sheet_subject_label, paymentReminder.subject)
    }
}

/**
 * label is a string resource id. A null or blank value returns before the Row, so no label ever
 * shows without its value.
 */
@Composable
private fun PaymentReminderLine(label: Int, value: String?) {
    if (value.isNullOrBlank()) return
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(label), style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}
