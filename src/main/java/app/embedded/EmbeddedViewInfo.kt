/*
 * Builds an embedded view's settings from a JsonMap. The nested 'view' entry goes to
 * ViewInfoFactory for the base class, and the remaining fields read 'position', 'size', an
 * optional 'margin' and 'ignore_safe_area'. The first absent required key stops construction with
 * a JsonException.
 */
package app.embedded

import androidx.browser.trusted.h_2
import app.info.PositionFactory
import app.info.ViewInfoFactory
import app.layout.Size
import app.pager.Margin
import app.pager.Position
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonMap

/**
 * The super-constructor argument is evaluated before any field, so a missing 'view' fails first. A
 * 'view' whose n() result is null throws NullPointerException instead.
 */
class EmbeddedViewInfo(json: JsonMap) : BaseViewInfo(
    ViewInfoFactory.fromJson(
        (json.b("view") ?: throw JsonException("Missing required field: 'view'")).n()
            ?: throw NullPointerException("null cannot be cast to non-null type com.urbanairship.json.JsonMap")
    )
) {

    /**
     * An absent 'ignore_safe_area' key falls back to false.
     */
    val safeArea: h_2 = h_2(json.b("ignore_safe_area")?.b(false) ?: false, false)

    val position: Position = PositionFactory.fromJson(
        json.b("position") ?: throw JsonException("Missing required field: 'position'")
    )

    val size: Size = run {
        val sizeJson = (json.b("size") ?: throw JsonException("Missing required field: 'size'")).q()
        val width = sizeJson.b("width")?.a()
        val height = sizeJson.b("height")?.a()
        // A size with only one dimension, such as width alone, is rejected rather than defaulted.
        if (width == null || height == null) {
            throw JsonException("Size requires both width and height!")
        }
        Size(width, height)
    }

    // Missing edges default to 0.
    val margin: Margin? = json.b("margin")?.let { value ->
        val marginJson = value.q()
        Margin(
            marginJson.c("top").e(0),
            marginJson.c("bottom").e(0),
            marginJson.c("start").e(0),
            marginJson.c("end").e(0),
        )
    }
}
