/*
 * Builds one value from a string, chosen by kind. Kind 0 creates an InvoiceOverviewFragment, kinds
 * 7 and 17 wrap the string in NavigationLink or NamedEntry, and the other kinds return a log-style
 * message with the string interpolated. The result type is Any?, so callers must cast to whatever
 * their kind yields. Each invoke builds a new value, so kind 0 yields a new fragment on every
 * call.
 */
package app.hilt

import app.collections.EmptyEntries
import app.entries.NamedEntry
import app.navigation.NavigationLink
import app.pairs.KeyValuePair
import app.views.ViewUtils

class MessageSupplier(private val message: String, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 ->
                InvoiceOverviewFragment().apply {
                    // The string becomes the start-destination argument and the close icon is
                    // turned off; InvoiceScreens passes the route name here, remembered per route.
                    arguments =
                        ViewUtils.toBundle(
                            KeyValuePair("KEY_INVOICE_START_DESTINATION_INFORMATION", message),
                            KeyValuePair("KEY_OVERVIEW_SHOW_CLOSE_ICON", false),
                        )
                }

            1 -> "Setting highlighted message: $message"
            2 -> "Showing error! $message"
            3 -> "Mark read and show message! $message"
            4 -> "Message already loaded: $message"
            5 -> "Loading message: $message"
            6 -> "Execution cancelled $message"
            7 -> NavigationLink(message)
            8 -> "Unable to fetch preference value. Deleting: $message"
            9 -> "Setting conversion send ID: $message"
            10 -> "Setting conversion metadata: $message"
            11 -> "Aborting processing schedule $message, no longer in database."
            12 -> "Trigger data has changed since preprocessing, retrying $message"
            13 -> "Cancelling schedules with group $message)"
            14 -> "Preprocessing delay $message"
            15 -> "Finished preprocessing delay $message"
            16 -> "Processing triggered schedule $message"
            17 -> NamedEntry(message, EmptyEntries.INSTANCE)
            18 -> "Drawable $message no longer exists."
            19 -> "Failed to get cached asset url! $message"
            20 -> "Failed to generate and store cached asset metadata! $message"
            21 -> "Failed to determine if asset is cached! $message"
            22 -> "Failed to restore cached asset! Directory does not exist! $message"
            23 -> "Failed to restore cached asset! $message"
            24 -> "Failed to restore cached asset! $message, takeOff not called!"
            25 -> "Operation $message failed with exception. Retrying"
            26 -> "Operation $message finished"
            27 -> "Operation $message waiting to return"
            // Any kind above 28 or below 0 falls through to the cancelled message that follows.
            28 -> "Operation $message returning result"
            else -> "Operation $message cancelled"
        }
}
