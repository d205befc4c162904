/*
 * Holds MXO's reply to one interaction and turns the internal brand interaction data into
 * app-facing sets of optimization points, capture activity points and capture attribute points.
 * Each set is a lazy property, so its conversion runs once, on first read, and yields an empty set
 * unless the brand data is the SuccessInteractionData variant. Optimization point payloads are
 * parsed with a Json format found through the service locator. Each parsed action then goes
 * through the companion's private converters: action, then asset and asset responses, then
 * proposition. Malformed URLs, unparseable payloads and unmatched enum names become null, UNKNOWN
 * or empty values instead of exceptions.
 */
package com.zalbetia.mxo.interactions

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.MimeType
import com.zalbetia.mxo.internal.runtime.actions.Action
import com.zalbetia.mxo.internal.runtime.assets.Asset
import com.zalbetia.mxo.internal.runtime.assets.AssetResponse
import com.zalbetia.mxo.internal.runtime.assets.AssetResponseSentiment
import com.zalbetia.mxo.internal.runtime.assets.AssetResponseTarget
import com.zalbetia.mxo.internal.runtime.capture.attribute.CaptureElementType
import com.zalbetia.mxo.internal.runtime.capture.attribute.CapturePhase
import com.zalbetia.mxo.internal.runtime.capture.attribute.OneCaptureType
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.CustomerInteractionData
import com.zalbetia.mxo.internal.runtime.optimization.OptimizationDataStructured
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.runtime.propositions.PropositionType
import com.zalbetia.mxo.internal.serialization.commonJsonFormat
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.net.URI

/**
 * Contains all of the data that can be returned by MXO in response to an interaction.
 */
@Serializable
data class MXOInteractionResponse internal constructor(
  /**
   * The originating interaction
   */
  val interaction: MXOInteraction = MXOInteraction(URI.create("")),
  /** An optional tid block code */
  val tid: String? = null,
  /** Catch-all for other data coming back from the interaction */
  internal val brandInteractionData: BrandInteractionData,
  /**
   * Catch-all for user level data coming back from the interaction
   */
  internal val customerInteractionData: CustomerInteractionData,
) {
  /**
   * mxoResponse passes its arguments straight to the internal constructor, while the private
   * extension converters below are used only by optimizationPoints.
   */
  companion object {
    /** Wrapper that creates an [MXOInteractionResponse] from the supplied required parameters.
     */
    internal fun mxoResponse(
      interaction: MXOInteraction = MXOInteraction(URI.create("")),
      tid: String? = null,
      brandInteractionData: BrandInteractionData,
      customerInteractionData: CustomerInteractionData,
    ): MXOInteractionResponse =
      MXOInteractionResponse(
        interaction = interaction,
        tid = tid,
        brandInteractionData = brandInteractionData,
        customerInteractionData = customerInteractionData,
      )

    /**
     * The name is copied unchanged; the asset and proposition go through their own converters, so
     * their fallbacks apply here too.
     */
    private fun Action.toMxoAction(): MXOAction =
      MXOAction(
        name = this.name,
        asset = this.asset.toMxoAsset(),
        proposition = this.proposition.toMxoProposition(),
      )

    private fun Asset.toMxoAsset(): MXOAsset =
      MXOAsset(
        markup = this.markup?.value,
        responses = this.responses.map { it.toMxoAssetResponse() }.toSet(),
        mimeType =
          when (this.mimeType) {
            // Only these five internal mime types have a counterpart; every other value maps to
            // MXOMimeType.UNKNOWN.
            MimeType.HTML -> MXOMimeType.HTML
            MimeType.JSON -> MXOMimeType.JSON
            MimeType.TXT -> MXOMimeType.TXT
            MimeType.XML -> MXOMimeType.XML
            MimeType.EXTERNAL -> MXOMimeType.EXTERNAL
            else -> MXOMimeType.UNKNOWN
          },
        contentUrl =
          runCatching {
            // A content URL is kept only for EXTERNAL assets, so an HTML asset that carries a
            // contentUrl still ends up with a null contentUrl.
            if (this.contentUrl != null && this.mimeType == MimeType.EXTERNAL) {
              // The URI constructor throws on a malformed string, and runCatching turns that into
              // a null contentUrl after the failure is logged.
              URI(this.contentUrl.value)
            } else {
              null
            }
          }.onFailure { throwable ->
            val log =
              ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            // Falls back to the Logger companion when there is no locator instance or its logger
            // entry is not a Logger.
            log.error(throwable) { "Error setting asset external URL." }
          }.getOrNull(),
      )

    private fun AssetResponse.toMxoAssetResponse(): MXOAssetResponse =
      MXOAssetResponse(
        code = this.code?.let { MXOResponseCode(it.value) },
        sentiment =
          when (this.sentiment) {
            // Sentiments other than these three map to MXOAssetResponseSentiment.UNKNOWN.
            AssetResponseSentiment.POSITIVE -> MXOAssetResponseSentiment.POSITIVE
            AssetResponseSentiment.NEUTRAL -> MXOAssetResponseSentiment.NEUTRAL
            AssetResponseSentiment.NEGATIVE -> MXOAssetResponseSentiment.NEGATIVE
            else -> MXOAssetResponseSentiment.UNKNOWN
          },
        label = this.label?.let { MXOAssetResponseLabel(it.value) },
        imageUrl =
          runCatching {
            // Unlike the asset content URL, a malformed image URL becomes null without being
            // logged.
            if (this.imageUrl != null) {
              URI(this.imageUrl.value)
            } else {
              null
            }
          }.getOrNull(),
        targetUrl =
          runCatching {
            // A malformed target URL likewise becomes null silently, and the rest of the response
            // is still built.
            if (this.targetUrl != null) {
              URI(this.targetUrl.value)
            } else {
              null
            }
          }.getOrNull(),
        target =
          when (this.target) {
            AssetResponseTarget.IN_APP -> MXOAssetResponseTarget.IN_APP
            AssetResponseTarget.EXTERNAL -> MXOAssetResponseTarget.EXTERNAL
            // The internal MXO_CONTEXT value is exposed under the shorter name CONTEXT.
            AssetResponseTarget.MXO_CONTEXT -> MXOAssetResponseTarget.CONTEXT
            AssetResponseTarget.UNKNOWN -> MXOAssetResponseTarget.UNKNOWN
            // A missing target is reported as UNKNOWN, the same as an explicit UNKNOWN.
            null -> MXOAssetResponseTarget.UNKNOWN
          },
      )

    private fun Proposition.toMxoProposition(): MXOProposition =
      MXOProposition(
        name = this.name?.value,
        code = this.code?.value,
        type =
          if (this.type == PropositionType.SERVICE) {
            // Only SERVICE is kept as such; any other type value is reported as PRODUCT.
            MXOPropositionType.SERVICE
          } else {
            MXOPropositionType.PRODUCT
          },
      )
  }

  /** Defines if the interaction request was successful or not.
   */
  @Suppress("MemberVisibilityCanBePrivate")
  val isSuccess: Boolean by lazy {
    // Matches the SuccessData variant, computed once on first access.
    brandInteractionData is BrandInteractionData.SuccessData
  }

  /** Optimization points converted for app level use
   */
  val optimizationPoints: Set<MXOOptimizationPoint> by lazy {
    // Without a service locator there is no format, so no actions are parsed
    val format: Json? =
      ServiceLocator.instance?.let { locator ->
        val json: Json? =
          locator.locate(ServiceLocatorKeyRuntime.RUNTIME_JSON_FORMAT) as? Json ?: Json(commonJsonFormat()) {}
        if (json == null) {
          val logger = locator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
          logger.log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Json::class.simpleName)
        }
        // Holds the locator's runtime Json when that entry is a Json, otherwise a new Json built
        // from commonJsonFormat; format is null only when ServiceLocator.instance is null.
        json
      }

    (brandInteractionData as? BrandInteractionData.SuccessInteractionData)?.optimizationPoints?.map { point ->
      MXOOptimizationPoint(
        path = point.path?.value,
        actions =
          try {
            // With no format, every point still keeps its path and directive but gets an empty
            // action set.
            if (format == null) {
              emptySet()
            } else {
              (OptimizationDataStructured.parse(format, point.data.value)?.actions ?: emptySet()).map {
                // A null parse result gives no actions; the converted actions are gathered into a
                // set.
                it.toMxoAction()
              }.toSet()
            }
          } catch (e: Exception) {
            // Any exception from parsing or converting one point's data empties only that point's
            // actions, so the other points are still returned.
            emptySet()
          },
        directives =
          runCatching {
            // Directives are matched by enum constant name; valueOf throws when
            // MXOOptimizationPointDirectives has no constant of that name, and the point then gets
            // null directives.
            MXOOptimizationPointDirectives.valueOf(point.directive.name)
          }.getOrNull(),
      )
    }?.toSet() ?: emptySet()
  }

  /** Capture point details converted for app level use
   */
  @Suppress("MemberVisibilityCanBePrivate")
  val captureActivityPoints: Set<MXOCaptureActivityPoint> by lazy {
    (brandInteractionData as? BrandInteractionData.SuccessInteractionData)?.captureActivityPoints?.map { cap ->
      MXOCaptureActivityPoint(
        id = cap.id.toString(),
        path = cap.path?.value,
      )
    }?.toSet() ?: emptySet()
  }

  /** Capture point details converted for app level use */
  val captureAttributePoints: Set<MXOCaptureAttributePoint> by lazy {
    (brandInteractionData as? BrandInteractionData.SuccessInteractionData)?.captureAttributePoints?.map { cap ->
      MXOCaptureAttributePoint(
        id = cap.id.toString(),
        path = cap.path?.value,
        elementType =
          when (cap.elementType) {
            CaptureElementType.TEXT_FIELD -> MXOCaptureElementType.TEXT_FIELD
            CaptureElementType.CHECKBOX_RADIO -> MXOCaptureElementType.CHECKBOX_RADIO
            CaptureElementType.DISPLAY_ELEM -> MXOCaptureElementType.DISPLAY_ELEM
            CaptureElementType.DROP_DOWN -> MXOCaptureElementType.DROP_DOWN
            // A missing element type stays null rather than being mapped to a default.
            null -> null
          },
        elementName = cap.elementName?.value,
        elementAttributeName = cap.elementAttributeName?.value,
        captureDelay = cap.delay.value,
        captureType =
          when (cap.type) {
            // This when has no else branch, so a new OneCaptureType constant will not compile
            // until a mapping is added here.
            OneCaptureType.ATTRIBUTE -> MXOCaptureType.ATTRIBUTE
            OneCaptureType.TEXT -> MXOCaptureType.TEXT
            OneCaptureType.VALUE -> MXOCaptureType.VALUE
            OneCaptureType.COOKIE -> MXOCaptureType.COOKIE
          },
        capturePhase =
          when (cap.phase) {
            // Also exhaustive without else, so each CapturePhase constant needs a branch here.
            CapturePhase.PARAMETER -> MXOCapturePhase.PARAMETER
            CapturePhase.LOAD -> MXOCapturePhase.LOAD
            CapturePhase.ON_CLICK -> MXOCapturePhase.ON_CLICK
          },
      )
    }?.toSet() ?: emptySet()
  }
}
