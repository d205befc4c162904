/*
 * Hosts the invoice area's three Compose screens in a NavHost: recent invoices, all invoices and
 * the account's bookings. The fragment's arguments choose the start screen and whether it shows a
 * close icon. Back pops the nav stack and, when nothing is left, passes the press to the
 * activity's back dispatcher. Each screen gets its view model from Hilt, collects its state and
 * shows content, an error with a retry, or a spinner. Invoice rows hand a document's id and name
 * to the fragment's ComposeDialogLambda.
 */
package app.hilt

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.auth.state.AuthErrorState
import app.auth.state.Success
import app.invoice.ErrorState
import app.invoice.InvoiceStateSuccess
import app.invoice2.Invoice
import app.invoice2.InvoiceDocument
import app.invoice2.InvoiceMeta
import app.pricing4.PriceFormatter
import app.scope.DateConverter
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute
import com.bravara.lib.mobile_ui.invoice.presentation.invoices.InvoicesViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.overview.InvoiceOverviewViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.transactions.TransactionsViewModel
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.themeColor

/** The invoice screens' routes: the qualified names of the invoice routes. */
private val overviewRoute = InvoicesNavRoute.InvoiceOverviewRoute::class.qualifiedName!!
/**
 * The routes are the qualified names of the route classes; the !! holds because qualifiedName is
 * null only for local or anonymous classes.
 */
private val invoicesRoute = InvoicesNavRoute.InvoicesRoute::class.qualifiedName!!
private val transactionsRoute = InvoicesNavRoute.TransactionsRoute::class.qualifiedName!!

/**
 * The invoice screens of [fragment]: the overview, all invoices and the transactions. The screen
 * the fragment's argument KEY_INVOICE_START_DESTINATION_INFORMATION names is shown first (the
 * overview for any other value); KEY_OVERVIEW_SHOW_CLOSE_ICON gives the first screen a close
 * instead of a back icon. Tapping an invoice document downloads and opens it.
 */
@Composable
fun InvoiceNavigationContent(fragment: InvoiceOverviewFragment, navController: NavHostController) {
    // The requested value is compared with the known routes, so null arguments, a missing key or
    // an unknown string all start at the overview; the qualified name of InvoicesRoute starts at
    // all invoices.
    val arguments = fragment.arguments
    val requested = arguments?.getString("KEY_INVOICE_START_DESTINATION_INFORMATION")
    val start = if (requested == invoicesRoute || requested == transactionsRoute) requested else overviewRoute
    // getBoolean gives false for a missing key, and null arguments give null, which == true also
    // turns into false.
    val showCloseIcon = arguments?.getBoolean("KEY_OVERVIEW_SHOW_CLOSE_ICON") == true
    // Leaving the start screen goes back through the host (fragment stack or activity).
    val onLeave: () -> Unit = { fragment.requireActivity().onBackPressedDispatcher.onBackPressed() }
    // popBackStack returns false when the current screen is the start. So back from all invoices
    // reached via the overview returns to the overview, while back on the start screen leaves
    // through the activity.
    val onBack: () -> Unit = { if (!navController.popBackStack()) onLeave() }
    // The same download handler serves both invoice lists; the transactions screen has no
    // download.
    val onDownload: (String, String) -> Unit = ComposeDialogLambda(fragment)
    NavHost(navController = navController, startDestination = start) {
        composable(overviewRoute) {
            // Only the screen that is the start gets the close icon; the same screen reached by
            // navigation shows the back arrow, because its back stays within the stack.
            InvoiceOverviewScreen(
                closeIcon = showCloseIcon && start == overviewRoute,
                onBack = onBack,
                onAllInvoices = { navController.navigate(invoicesRoute) },
                onDownload = onDownload,
            )
        }
        composable(invoicesRoute) {
            InvoicesScreen(closeIcon = showCloseIcon && start == invoicesRoute, onBack = onBack, onDownload = onDownload)
        }
        composable(transactionsRoute) {
            TransactionsScreen(closeIcon = showCloseIcon && start == transactionsRoute, onBack = onBack)
        }
    }
}

/**
 * Every screen uses this one automation id for its navigation button, whether it shows the close
 * icon or the arrow.
 */
private fun navigationButton(closeIcon: Boolean, onBack: () -> Unit) = TopBarIconButton(
    icon = if (closeIcon) R.drawable.ic24_close else R.drawable.ic24_arrow_left,
    automationId = "invoice_overview.navigation_bar.back_button",
    onClick = onBack,
)

/** The latest invoices (at most three) and the way to all of them. */
@Composable
private fun InvoiceOverviewScreen(
    closeIcon: Boolean,
    onBack: () -> Unit,
    onAllInvoices: () -> Unit,
    onDownload: (String, String) -> Unit,
    model: InvoiceOverviewViewModel = hiltViewModel(),
) {
    TrackScreen("profile_invoiceOverview")
    val state by model.uiState.collectAsState()
    TopBarScreen(
        title = stringResource(R.string.profile_invoices_section_invoices_title),
        navigationButton = navigationButton(closeIcon, onBack),
    ) {
        when (val current = state) {
            is InvoiceStateSuccess -> {
                // Only entries of type Invoice are kept. take(3) limits invoices, not rows: three
                // invoices with two documents each give six rows. The all-invoices button shows
                // only when at least one invoice exists.
                val invoices = current.invoiceData.filterIsInstance<Invoice>()
                Column(modifier = Modifier.fillMaxSize()) {
                    // A weight with fill = false lets the list shrink to its content while keeping
                    // the button below it on screen when the list is long.
                    InvoiceList(invoices.take(3), model.cardFormatter.target, model.cardFormatter.holder, onDownload, Modifier.weight(1f, fill = false))
                    if (invoices.isNotEmpty()) {
                        TextButton(
                            onClick = onAllInvoices,
                            modifier = Modifier.fillMaxWidth().testTag("invoice_overview.all_invoices_button"),
                        ) {
                            Text(stringResource(R.string.profile_invoices_section_button_title))
                        }
                    }
                }
            }
            is ErrorState -> LoadError(current.message) { model.refreshScreen(true) }
            // The empty state stands for loading.
            else -> Loading()
        }
    }
}

/** Every invoice with its documents. */
@Composable
private fun InvoicesScreen(
    closeIcon: Boolean,
    onBack: () -> Unit,
    onDownload: (String, String) -> Unit,
    model: InvoicesViewModel = hiltViewModel(),
) {
    TrackScreen("profile_invoices")
    val state by model.uiState.collectAsState()
    TopBarScreen(
        title = stringResource(R.string.profile_invoices_section_invoices_title),
        navigationButton = navigationButton(closeIcon, onBack),
    ) {
        when (val current = state) {
            is InvoiceStateSuccess -> InvoiceList(
                current.invoiceData.filterIsInstance<Invoice>(),
                model.cardFormatter.target,
                model.cardFormatter.holder,
                onDownload,
                Modifier.fillMaxSize(),
            )
            is ErrorState -> LoadError(current.message) { model.refreshScreen(true) }
            else -> Loading()
        }
    }
}

/** The account's bookings, newest first. */
@Composable
private fun TransactionsScreen(
    closeIcon: Boolean,
    onBack: () -> Unit,
    model: TransactionsViewModel = hiltViewModel(),
) {
    TrackScreen("profile_transactions")
    val state by model.state.collectAsState()
    TopBarScreen(
        title = stringResource(R.string.profile_invoices_section_transactions_title),
        navigationButton = navigationButton(closeIcon, onBack),
    ) {
        when (val current = state) {
            is Success -> {
                // Bookings of other types are dropped; if none remain, the empty text replaces the
                // list.
                val bookings = current.bookings.filterIsInstance<InvoiceMeta>()
                if (bookings.isEmpty()) {
                    EmptyText(stringResource(R.string.profile_invoices_no_transactions_empty_body))
                } else {
                    // Dates are formatted as dot dates and amounts as euro values by the view
                    // model's transaction mapper. The middle column shows the reference, or the
                    // type when the reference is null.
                    val dates = model.transactionMapper.dateConverter
                    val prices = model.transactionMapper.unitConverter
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(bookings) { booking ->
                            ListRow(
                                start = dates.formatDotDate(booking.date),
                                middle = booking.reference ?: booking.type,
                                end = prices.formatEuroWithValue(booking.amount.toDouble()),
                            )
                        }
                    }
                }
            }
            is AuthErrorState -> LoadError(current.message) { model.refreshScreen(true) }
            else -> Loading()
        }
    }
}

/** The documents of [invoices], one row each; a tap downloads the document. */
@Composable
private fun InvoiceList(
    invoices: List<Invoice>,
    dates: DateConverter,
    prices: PriceFormatter,
    onDownload: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no invoices the empty text is shown and the caller's modifier is not applied.
    if (invoices.isEmpty()) {
        EmptyText(stringResource(R.string.profile_invoices_no_invoices_empty_body))
        return
    }
    // Each document becomes one row paired with its invoice; an invoice with null or empty
    // documents adds no row, so the list can be blank with no empty text.
    val rows: List<Pair<Invoice, InvoiceDocument>> = invoices.flatMap { invoice ->
        invoice.documents.orEmpty().map { invoice to it }
    }
    LazyColumn(modifier = modifier) {
        items(rows.size) { index ->
            val (invoice, document) = rows[index]
            // The name is the invoice number, else the document reference, else empty, and the
            // same name is passed to onDownload.
            val name = invoice.invoiceNo ?: document.documentRef ?: ""
            // The test tag counts rows across all invoices, not per invoice. A missing date shows
            // as empty text. Rows whose document has no id are not clickable, so toString() is
            // only reached with an id present.
            ListRow(
                start = document.date?.let { dates.formatDotDate(it) } ?: "",
                middle = name,
                end = prices.formatEuroWithValue(document.documentAmountInCent.toDouble()),
                modifier = Modifier
                    .testTag("invoice_overview.listItem_$index")
                    .clickable(enabled = document.id != null) { onDownload(document.id.toString(), name) },
            )
        }
    }
}

@Composable
private fun ListRow(start: String, middle: String, end: String, modifier: Modifier = Modifier) {
    val colors = LocalAppColors.current
    // The caller's modifier, with its test tag and click, goes on the outer Column, so the whole
    // row and its divider form the tap target.
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // LocalAppColors may be null; the safe calls then pass null to themeColor.
            Text(start, style = LocalAppTypography.current.bodyMedium, color = themeColor(colors?.text?.secondary))
            Text(middle, modifier = Modifier.weight(1f), style = LocalAppTypography.current.bodyLarge, color = themeColor(colors?.text?.primary))
            Text(end, style = LocalAppTypography.current.bodyLarge, color = themeColor(colors?.text?.primary))
        }
        HorizontalDivider()
    }
}

@Composable
private fun EmptyText(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        style = LocalAppTypography.current.bodyLarge,
        color = themeColor(LocalAppColors.current?.text?.secondary),
    )
}

@Composable
private fun Loading() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The load failed: its message (or the generic one) and a retry. */
@Composable
private fun LoadError(message: String?, onRetry: () -> Unit) {
    // All three screens use this view, each passing its own view model's refreshScreen(true) as
    // the retry.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = message ?: stringResource(R.string.error_network_generic_message),
            style = LocalAppTypography.current.bodyLarge,
            color = themeColor(LocalAppColors.current?.text?.primary),
        )
        TextButton(onClick = onRetry) {
            Text(stringResource(R.string.retry_dialog_action_retry))
        }
    }
}
