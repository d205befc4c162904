/*
 * Lists four legal documents, each tied to a title string, a URL string, a raw resource and a
 * drawable resource. The getters resolve the string and drawable ids against the Context they are
 * given.
 */
package app.base

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.bravara.ev.R
import java.io.Serializable

enum class LegalDocument(
    @StringRes val titleResId: Int,
    @StringRes val urlResId: Int,
    @RawRes val rawResId: Int,
    @DrawableRes val imageResId: Int
) : Serializable {
    /**
     * Only PRIVACY uses the cloud drawable; the other three share data.
     */
    PRIVACY(
        R.string.documents_privacy_policy_title,
        R.string.documents_privacy_policy_url,
        R.raw.privacy,
        R.drawable.cloud
    ),
    AGB(
        R.string.documents_terms_and_conditions_title,
        R.string.documents_terms_and_conditions_url,
        R.raw.agb,
        R.drawable.data
    ),
    TERMSOFUSE(
        R.string.documents_terms_of_usage_title,
        R.string.documents_terms_of_usage_url,
        R.raw.termsofuse,
        R.drawable.data
    ),
    REVOCATION(
        R.string.documents_revocation_title,
        R.string.documents_revocation_url,
        R.raw.revocation,
        R.drawable.data
    );

    /**
     * Resolved on each call, so the result follows that context's current configuration and
     * locale.
     */
    fun getTitle(context: Context): String = context.getString(titleResId)
    fun getUrl(context: Context): String = context.getString(urlResId)
    fun getImage(context: Context): Drawable? = context.getDrawable(imageResId)
}
