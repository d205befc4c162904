/*
 * Builds notifications from an asset's markup. The markup is parsed with the common JSON format; a
 * mini or full-screen markup picks the subclass and fills its fields, and any other markup yields
 * null. Both kinds then get the page location as their context interaction, plus the asset's
 * responses wrapped so notification code reads them as `OptimizationResponse`.
 */
@file:JvmName("NotificationDeclarations")

package com.zalbetia.mxo.internal.legacy

import com.zalbetia.mxo.internal.runtime.assets.Asset
import com.zalbetia.mxo.internal.runtime.assets.AssetResponse
import com.zalbetia.mxo.internal.runtime.assets.MobileOptimizationFullScreenAssetMarkup
import com.zalbetia.mxo.internal.runtime.assets.MobileOptimizationMiniNotificationAssetMarkup
import com.zalbetia.mxo.internal.runtime.assets.mobileOptimizationAssetMarkup
import com.zalbetia.mxo.internal.serialization.commonJsonFormat
import java.net.URI

/** The notification an asset's markup describes; image addresses are taken relative to the host. */
internal fun createNotification(pageLocation: String?, asset: Asset?, thinstance: String?): Notification? {
    val markup = mobileOptimizationAssetMarkup(asset, commonJsonFormat())
    val notification = when (markup) {
        is MobileOptimizationMiniNotificationAssetMarkup -> MiniNotification().apply {
            message = markup.message.text
            textSize = markup.message.textSize
            textColor = markup.message.textColorInHex
            backgroundColor = markup.backgroundColorInHex
            // Keeps the markup's milliseconds; a negative value leaves the view up until it is
            // tapped or dismissed.
            presentationTime = markup.presentationTimeInMilliseconds.toLong()
            // Any position other than `TOP` shows the notification at the bottom.
            showOnTop = markup.position == MobileOptimizationMiniNotificationAssetMarkup.Position.TOP
            imageUrl = markup.image?.url?.let { resolve(thinstance, it) }
        }
        is MobileOptimizationFullScreenAssetMarkup -> FullscreenNotification().apply {
            // The full-screen notification takes only its image from the markup.
            imageUrl = markup.image?.url?.let { resolve(thinstance, it) }
        }
        else -> return null
    }
    notification.contextInteraction = pageLocation
    // A null asset or an asset without responses gives an empty list, never null.
    notification.responses = asset?.responses.orEmpty().map { AssetOptimizationResponse(it) }
    return notification
}

/**
 * A relative image path is joined to the thinstance's address, an absolute address stays as it is,
 * and a null thinstance leaves the address unchanged. `URI(it)` throws on a malformed thinstance.
 */
private fun resolve(thinstance: String?, url: URI): String =
    (thinstance?.let { URI(it).resolve(url) } ?: url).toString()

/** A response of the asset as the notifications read it. */
private class AssetOptimizationResponse(private val response: AssetResponse) : OptimizationResponse {
    // Each getter unwraps a `Value`, giving null when the field is absent.
    override fun getImageUrl(): String? = response.imageUrl?.value
    override fun getLabel(): String? = response.label?.value
    // Parsed from the lowercase sentiment name; a missing sentiment passes null to
    // `getFromString`.
    override fun getSentiment(): OptimizationResponse.SENTIMENT = OptimizationResponse.SENTIMENT.getFromString(sentimentText)
    override fun getSentimentText(): String? = response.sentiment?.name?.lowercase()
    override fun getTarget(): String? = response.target?.value
    override fun getTargetUrl(): String? = response.targetUrl?.value
    override fun getCode(): String? = response.code?.value
}
