/*
 * Wraps one message for a row's data binding. It exposes the date formatted with the DDMMYYYY
 * pattern in the default locale, plus the selection flag and the click callback.
 */
package app.inbox

import android.content.Context
import app.base.ContextHolder
import app.format.DateFormatType
import androidx.databinding.ObservableBoolean
import com.bravara.ev.R
import app.message2.MessageItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageListItem(
    context: Context,
    val message: MessageItem,
    val onMessageClick: (@JvmSuppressWildcards MessageItem) -> Unit
) :
    ContextHolder<Context>(context) {

    val formattedDate = (SimpleDateFormat(
        DateFormatType.DDMMYYYY.getFormat(context),
        Locale.getDefault()
    ).format(Date(message.date))
            ?: context.getString(R.string.empty))

    /**
     * Copied once from message.selected, so a change shows only after the row is rebound.
     */
    val icon = ObservableBoolean(message.selected)
}
