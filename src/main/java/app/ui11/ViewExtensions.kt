package app.ui11

import android.view.View

/** True for text that holds at least one non-whitespace character. */
fun CharSequence?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

/** View.VISIBLE for true, View.GONE for false. */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE
