/*
 * Turns a deep-link URL into a Value by checking its parameters in a fixed order: a numeric faq
 * id, then a navigateTo latitude and longitude pair, then a call target, then close=true. The
 * first check that gives a result wins. A null URL, or one that matches none of the checks, gives
 * a plain Value.
 */
package app.flow4

import app.usecase.UseCase
import app.values.CoordinateValue
import app.values.FaqDeepLink
import app.values.NoneValue
import app.values.StringValue
import app.values.Value

class DeepLinkResolver : UseCase<String?, Value>() {
    /**
     * Holds the last faq id that was returned, so an id opens the FAQ only once in a row; a repeat
     * of the same id falls through to the later checks.
     */
    private var lastProcessedFaqUrl: String? = null

    override fun resolve(
        target: String?,
    ): Value = target
        ?.let { url ->

            (
                try {
                    extractParameter(url, "faq=")
                        // the id only has to be numeric, it is kept as text
                        ?.also { it.toLong() }
                        ?.let { faqId ->
                            if (faqId != lastProcessedFaqUrl) {
                                lastProcessedFaqUrl = faqId
                                FaqDeepLink()
                            } else null
                        }
                } catch (e: Exception) {
                    // A non-numeric id makes toLong throw, and that also falls through to
                    // navigateTo.
                    null
                }
            )

                ?: extractParameter(url, "navigateTo=")
                    ?.split(",")
                    ?.takeIf { it.size == 2 }
                    ?.let { (lat, lon) ->
                        try {
                            // For example, navigateTo=52.5,13.4 gives CoordinateValue(52.5, 13.4),
                            // while a value that does not parse as numbers gives null and moves on
                            // to call=.
                            CoordinateValue(lat.toDouble(), lon.toDouble())
                        } catch (e: Exception) {
                            null
                        }
                    }

                ?: extractParameter(url, "call=")
                    ?.let { call -> StringValue(call) }

                ?: extractParameter(url, "close=")
                    ?.takeIf { it == "true" }
                    ?.let { NoneValue() }

                ?: Value()
        }
        ?: Value()

    // Text after [key] in the first url segment that starts with it
    private fun extractParameter(url: String, key: String) =
        url.split('&', '#', '/', '\\', '?')
            .firstOrNull { it.startsWith(key) }
            ?.substringAfter(key)
}
