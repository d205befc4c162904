package app.resources

import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

internal class StringResources(
	context: ContextWrapper
) {

	/**
	 * The wrapper is kept as given; applicationContext is resolved on every read.
	 */
	private val context: Context = context

	val applicationContext: Context
		get() = context.applicationContext

	/**
	 * formatArgs is a vararg placed first, so resId and quantity must be passed by name.
	 */
	fun getPluralString(
		vararg formatArgs: Any,
		@PluralsRes
		resId: Int,
		quantity: Int
	): String =
		context.resources.getQuantityString(resId, quantity, *formatArgs)

	fun getString2(
		@StringRes
		resId: Int
	): String = context.getString(resId)

	fun getFormattedString(
		@StringRes
		resId: Int,
		vararg args: Any
	): String =
		context.getString(resId, *args)

}
