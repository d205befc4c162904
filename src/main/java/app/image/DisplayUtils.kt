/*
 * Provides stateless display and view helpers. Unit conversion, orientation and screen size read
 * the context's resources, while window width and height ask the window manager and branch on API
 * level 30. getInfoTypes turns a view info tree into an ordered set of content types, and
 * resolveText picks the first available text.
 */
package app.image

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowInsets
import android.view.WindowManager

import util.getStringResourceByName

import info.ContainerInfo
import info.ImageInfo
import info.LocalizedText
import info.MediaInfo
import info.ViewInfo
import info.WebViewInfo

import model.MediaType
import app.pager.NavigationItem
import model.NavigationItemAction
import model.OrientationType
import model.ScreenSizeType

object DisplayUtils {
    /**
     * JvmField exposes this to Java as a plain static field shared by all callers.
     */
    @JvmField
    val EMPTY_INT_ARRAY = IntArray(0)

    /**
     * Scales by display density: 16 dp at density 2.0 gives 32.0 px, unrounded.
     */
    fun dpToPx(context: Context, dp: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        )
    }

    /**
     * Set order is first-seen, repeats are dropped by ResourceTypeItem equality, and unmatched
     * view types add nothing.
     */
    fun getInfoTypes(info: ViewInfo): LinkedHashSet<ResourceTypeItem> {
        return LinkedHashSet<ResourceTypeItem>().apply {
            // Containers recurse into each child's view and merge the results in child order.
            when (info) {
                is MediaInfo -> {
                    val title = info.url
                    when (info.mediaType) {
                        MediaType.IMAGE -> add(ResourceTypeItem(ContentType.IMAGE, title, true))
                        MediaType.VIDEO, MediaType.YOUTUBE, MediaType.VIMEO -> add(ResourceTypeItem(ContentType.VIDEO, title, true))
                    }
                }

                is ImageInfo -> {
                    // Only a NavigationItem source adds an entry; an action source adds none.
                    when (val item = info.imageSource) {
                        is NavigationItem -> add(ResourceTypeItem(ContentType.IMAGE, item.url, true))
                        is NavigationItemAction -> {}
                    }
                }

                is WebViewInfo -> add(ResourceTypeItem(ContentType.WEB_PAGE, info.url, true))
                is ContainerInfo -> info.children().map { getInfoTypes(it.view) }.flatten().let { addAll(it) }
                else -> {}
            }
        }
    }

    fun getOrientation(context: Context): OrientationType? {
        return when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> OrientationType.PORTRAIT
            Configuration.ORIENTATION_LANDSCAPE -> OrientationType.LANDSCAPE
            else -> null
        }
    }

    fun getScreenSize(context: Context): ScreenSizeType? {
        // Normal and large layouts both map to MEDIUM; undefined sizes give null.
        return when (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) {
            Configuration.SCREENLAYOUT_SIZE_SMALL -> ScreenSizeType.SMALL
            Configuration.SCREENLAYOUT_SIZE_NORMAL, Configuration.SCREENLAYOUT_SIZE_LARGE -> ScreenSizeType.MEDIUM
            Configuration.SCREENLAYOUT_SIZE_XLARGE -> ScreenSizeType.LARGE
            else -> null
        }
    }

    /**
     * Order is explicit text, then the first of names that resolves, then name, then fallback. For
     * example, names [a, b] where only b resolves returns b's string.
     */
    fun Context.resolveText(text: String?, scopedText: LocalizedText?): String? {
        return text
            ?: scopedText?.names?.firstNotNullOfOrNull(this::getStringResourceByName)
            ?: scopedText?.name
                ?.let(this::getStringResourceByName)
            ?: scopedText?.fallback
    }

    @Suppress("DEPRECATION")
    fun getWindowWidth(context: Context, fullScreen: Boolean): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // API 30+ uses the current window metrics; older versions read the default display and
        // ignore fullScreen.
        return if (Build.VERSION.SDK_INT >= 30) {
            val metrics = windowManager.currentWindowMetrics
            if (fullScreen) metrics.bounds.width()
            else {
                // Insets ignore visibility, so hidden bars are still subtracted: bounds of 1080
                // with a 63 px right bar give 1017.
                val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                metrics.bounds.width() - insets.left - insets.right
            }
        } else {
            val metrics = DisplayMetrics()
            windowManager.run { defaultDisplay.getMetrics(metrics) }
            metrics.widthPixels
        }
    }

    @Suppress("DEPRECATION")
    fun getWindowHeight(context: Context, fullScreen: Boolean): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        return if (Build.VERSION.SDK_INT >= 30) {
            val metrics = windowManager.currentWindowMetrics
            if (fullScreen) metrics.bounds.height()
            else {
                // Same rule as width: 2400 minus 80 top and 130 bottom gives 2190.
                val insets = metrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                metrics.bounds.height() - insets.top - insets.bottom
            }
        } else {
            val metrics = DisplayMetrics()
            windowManager.run { defaultDisplay.getMetrics(metrics) }
            metrics.heightPixels
        }
    }
}
