/*
 * Wraps a Context to fetch plain, formatted and plural strings from Android resources.
 */
package app.resources

import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

class StringResources(
	context: ContextWrapper
) {

	val context: Context = context

	fun applicationContext(): Context = context.applicationContext

	/**
	 * Unlike the other methods, formatArgs comes first here. Quantity picks the plural form, and
	 * the args fill its placeholders.
	 */
	fun getPluralString(
		formatArgs: Array<out Any>,
		@PluralsRes
		resId: Int,
		quantity: Int
	): String =
		context.resources.getQuantityString(resId, quantity, *formatArgs)

	/**
	 * An empty vararg returns the raw text without running it through the formatter.
	 */
	fun getString(
		@StringRes
		resId: Int,
		vararg formatArgs: Any
	): String = if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)

	// Without arguments the text is returned as it stands (a format string stays unformatted).
	fun getString(@StringRes resId: Int): String = context.getString(resId)

	fun getString2(
		@StringRes
		resId: Int
	): String = context.getString(resId)

	/**
	 * The text always goes through the formatter, even with no args, so %% becomes % and a
	 * placeholder without an argument throws.
	 */
	fun getFormattedString(
		@StringRes
		resId: Int,
		vararg args: Any
	): String =
		context.getString(resId, *args)

}
