/*
 * Builds the FAQ page address from the client config web page URL. It adds lang=de when the
 * default locale's language starts with de and lang=en otherwise, adds showContactSection=true,
 * and wraps the result in FaqUrls.
 */
package app.flow4

import android.content.Context
import android.net.Uri
import app.usecase.UseCase
import clientconfig.ClientConfig
import faq.FaqUrls
import java.net.URL
import java.util.Locale

class GetFaqPageUseCase(private val context: Context) : UseCase<Unit, FaqUrls>() {

    override fun resolve(target: Unit): FaqUrls {
        val language = Locale.getDefault().language
        val url = Uri.parse(ClientConfig.webPageUrl(context, "faq/api/v1/qna"))
            .buildUpon()
            .appendQueryParameter("lang", if (language.startsWith("de")) "de" else "en")
            .appendQueryParameter("showContactSection", "true")
            .build()
            .toString()
        // passing through URL rejects malformed addresses
        return FaqUrls(URL(url).toString())
    }
}
