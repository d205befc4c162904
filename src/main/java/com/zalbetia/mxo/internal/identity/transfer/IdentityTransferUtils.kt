/*
 * Decides whether a link should be rewritten for identity transfer, and turns a link into a
 * property map for outbound interaction requests. `toIdentityTransferUri` reads include and
 * exclude matchers from the service locator, checks them through `isIdentityTransferAllowed` and
 * `isIn`, and only then asks the located generator for a new URI. Every public path catches its
 * own exceptions and logs them, through the located logger or the `Logger` fallback. On failure,
 * the rewrite returns the input URI, the property builder returns null, and the check reports
 * false.
 */
@file:JvmName("IdentityTransferUtils")
@file:Suppress("ktlint:standard:function-signature")

package com.zalbetia.mxo.internal.identity.transfer

import android.net.Uri
import android.net.UrlQuerySanitizer

import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.Properties
import com.zalbetia.mxo.internal.runtime.toProperties
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyIdentity

import java.net.URI
import java.net.URISyntaxException

/**
 * Returns the generator's result only when the link is allowed and the generator returns non-null.
 * In every other case, including a thrown exception, the input is returned unchanged.
 */
fun toIdentityTransferUri(
  uri: Uri?,
  serviceLocator: ServiceLocator? = ServiceLocator.instance,
): Uri? {
  if (uri == null) {
    return null
  }
  try {
    // A missing or differently typed locator entry gives an empty set. When both lists are empty,
    // every link is allowed.
    val includeList = (
      serviceLocator?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INCLUDE_EXCLUDE)
        as? IdentityTransferIncludeExclude
      )?.includeList ?: emptySet()
    val excludeList = (
      serviceLocator?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INCLUDE_EXCLUDE)
        as? IdentityTransferIncludeExclude
      )?.excludeList ?: emptySet()
    // This converts the `Uri` to `java.net.URI`. A string that `URI` cannot parse throws
    // `URISyntaxException`, which lands in the catch below, so the original link is returned.
    if (isIdentityTransferAllowed(uri, includeList, excludeList)) {
      val generator = serviceLocator?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_URI_GENERATOR)
        as? IdentityTransferUriGenerator
      generator?.generateIdentityTransferUri(uri)?.let {
        return it
      }
    }
  } catch (e: Exception) {
    val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
    logger.error(e)
  }
  return uri
}

/**
 * Returns null for a null or empty URI, while MXO is disabled, or when anything throws.
 */
fun generateOutboundInteractionRequestProperties(uri: URI?): Properties? {
  var properties: Properties? = null
  try {
    // `require` throws `IllegalArgumentException`, not `MXOException`, so the disabled case is
    // logged through the generic `Throwable` branch as an error.
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }
    if (null != uri && uri.toString().isNotEmpty()) {
      val params: MutableMap<String, String> = mutableMapOf()
      params["mxo-url"] = uri.toString()
      if (!uri.path.isNullOrEmpty()) {
        params["mxo-path"] = uri.path
      }
      uri.host?.let { params["mxo-host"] = it }
      uri.scheme.let {
        if (it.isNotEmpty() && it != "http" && it != "https") {
          params["mxo-scheme"] = it
        }
      }

      // Opaque URIs such as `mailto:` links skip query parsing. A query parameter whose name
      // equals an mxo- key overwrites that entry, because it is written later.
      if (!uri.isOpaque) {
        UrlQuerySanitizer(uri.toString()).parameterList?.let {
          for (param in it) {
            if (param.mValue.isNotEmpty()) {
              params[param.mParameter] = param.mValue
            }
          }
        }
      }

      properties = params.toProperties()
    }
  } catch (e: MXOException) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
    logger.log(e)
  } catch (e: Throwable) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
    logger.error(e)
  }
  return properties
}

private fun isIdentityTransferAllowed(
  uri: URI,
  includeList: Set<IdentityTransferUriMatcher>,
  excludeList: Set<IdentityTransferUriMatcher>,
): Boolean {
  // Stays null if anything throws, which makes the result false.
  var allowed: Boolean? = null
  try {
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }
    val uriString = uri.toString()

    var toSend: Boolean
    // A non-empty include list takes precedence and the exclude list is then ignored. For example,
    // with include {A} and exclude {B}, only A is sent. Exclusions apply only when no include list
    // is set.
    if (excludeList.isEmpty() && includeList.isEmpty()) {
      // default to sending
      toSend = true
    } else if (includeList.isNotEmpty()) {
      toSend = isIn(uriString, includeList)
    } else if (excludeList.isNotEmpty()) {
      toSend = !isIn(uriString, excludeList)
    } else {
      toSend = false
    }
    allowed = toSend
  } catch (e: MXOException) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
    logger.log(e)
  } catch (e: Throwable) {
    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
    logger.error(e)
  }
  return allowed ?: false
}

@Throws(URISyntaxException::class)
private fun isIdentityTransferAllowed(
  uri: Uri,
  includeList: Set<IdentityTransferUriMatcher>,
  excludeList: Set<IdentityTransferUriMatcher>,
): Boolean {
  // Builds the `URI` before the inner function's try block runs, so a parse failure propagates to
  // the caller.
  return isIdentityTransferAllowed(URI(uri.toString()), includeList, excludeList)
}

/**
 * Returns true on the first matcher that hits. An `ExactMatch` compares its value's string form
 * with the full URI string, and a `RegexMatch` delegates to its value's `matches`.
 */
private fun isIn(
  uri: String,
  items: Set<IdentityTransferUriMatcher>,
): Boolean {
  for (item in items) {
    when (item) {
      is IdentityTransferUriMatcher.ExactMatch -> if (item.value.toString() == uri) {
        return true
      }

      is IdentityTransferUriMatcher.RegexMatch -> if (item.value.matches(uri)) {
        return true
      }
    }
  }

  return false
}
