package app.storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences where the invoice repository keeps the paths of the invoices it has downloaded.
 * kind is the number the dependency graph passes for this store (5).
 */
class InvoicePreferences(application: Application, @Suppress("UNUSED_PARAMETER") kind: Int) {

    /** The app's default preferences file ("<packageName>_preferences", MODE_PRIVATE). */
    val preferences: SharedPreferences =
        application.getSharedPreferences("${application.packageName}_preferences", Context.MODE_PRIVATE)
}
