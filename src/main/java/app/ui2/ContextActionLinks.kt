package app.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.widget.Toast
import app.image.DisplayUtils
import kotlin.jvm.functions.Function1

/**
 * The cases of the R8-merged context action group (app/ui2/ContextAction.kt) that the app can
 * reach: dp conversions (0 to 6) and opening a link (8, 9). Kind selects the action, and p1 must
 * have the type that kind casts to, or a ClassCastException is thrown.
 */
class ContextAction(val context: Context, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> DisplayUtils.dpToPx(context, p1 as Int)
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. toInt truncates, so 10 dp at density 2.625
            // gives 26.25, then 26.
            1 -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (p1 as Int).toFloat(), context.resources.displayMetrics)
                .toInt()
            2 -> app.image.DisplayUtils.dpToPx(context, p1 as Int)
            3 -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (p1 as Int).toFloat(), context.resources.displayMetrics)
                .toInt()
            4 -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (p1 as Int).toFloat(), context.resources.displayMetrics)
                .toInt()
            5 -> DisplayUtils.dpToPx(context, p1 as Int)
            6 -> DisplayUtils.dpToPx(context, p1 as Int)
            8 -> {
                val uri = p1 as String
                    try {
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(uri)
                            // NEW_TASK lets this start from a context that is not an Activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }

                        // Checking for a handler first shows a toast instead of throwing when no
                        // app can open the link.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            // Show error message
                            Toast.makeText(context, "No browser app found to handle this link", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        // Any other failure, such as a bad URI, ends in a toast rather than a
                        // crash.
                        Toast.makeText(context, "Unable to open the link", Toast.LENGTH_SHORT).show()
                    }
                }

            9 -> {
                val uri = p1 as android.net.Uri
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "Unable to open the link", Toast.LENGTH_SHORT).show()
                }
            }
            // Kind 7 (restoring a NavController's state) and the inbox update are not reached.
            else -> null
        }
    }
}
