package app.image

import android.content.Context
import android.util.TypedValue

/**
 * The member of the R8-merged DisplayUtils (app/image/DisplayUtils.kt, which also holds Airship's
 * layout-info helpers) that the app calls: the dp to pixel conversion.
 */
object DisplayUtils {

    /**
     * The result is not rounded. At density 2.0, 16 dp gives 32f.
     */
    fun dpToPx(context: Context, dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        )
    }
}
