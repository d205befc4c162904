@file:JvmName("ZalbetiaMXO")
@file:JvmMultifileClass

package com.zalbetia.mxo

import android.net.Uri
import com.zalbetia.mxo.identitytransfer.MXOIdentityTransferConfiguration
import com.zalbetia.mxo.identitytransfer.MXOIdentityTransferUriMatcher
import com.zalbetia.mxo.identitytransfer.mxoIdentityTransferConfiguration
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferDeepLinkHandler
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferIncludeExclude
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferUriGenerator
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferUriMatcher
import com.zalbetia.mxo.internal.identity.transfer.state.IdentityTransferAction
import com.zalbetia.mxo.internal.identity.transfer.state.selectIsIdentityTransferDisabled
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyIdentity
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.StoreDispatcher
import com.zalbetia.mxo.internal.state.QuatatoState
import java.net.URI
import java.net.URL

/**
 * Returns a [MXOIdentityTransferConfiguration] instance generated from the current [QuatatoState] instance.
 * Returns null if the MXO SDK hasn't been initialized.
 */
public fun getIdentityTransferConfiguration(): MXOIdentityTransferConfiguration? {
  var output: MXOIdentityTransferConfiguration? = null

  try {
    // require throws IllegalArgumentException, not MXOException, so the disabled state is reported
    // through the Throwable branch with error() rather than log().
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }

    // Falls back to the empty store when the locator has no store registered.
    ServiceLocator.instance?.let { it.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE }
      ?.let { it.state as QuatatoState? }?.let { state ->
        output = mxoIdentityTransferConfiguration {
          // The disabled flag comes from the store state, which setIdentityTransferConfiguration
          // updates through a dispatched action.
          disableIdentityTransfer = selectIsIdentityTransferDisabled(state)
          // The include list is read back from the registered include/exclude holder, not from the
          // store. It is empty when none is registered, and each internal matcher maps one-to-one
          // to its public type.
          includeList = (ServiceLocator.instance?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INCLUDE_EXCLUDE)
            ?.let { it as? IdentityTransferIncludeExclude }?.includeList ?: setOf()).map {
              when (it) {
                is IdentityTransferUriMatcher.ExactMatch -> MXOIdentityTransferUriMatcher.ExactMatch(
                  value = it.value
                )

                is IdentityTransferUriMatcher.RegexMatch -> MXOIdentityTransferUriMatcher.RegexMatch(
                  value = it.value
                )
              }
            }.toSet()
          // The excluded list is built the same way as the include list, with a separate locator
          // lookup.
          excludeList =
            (ServiceLocator.instance?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INCLUDE_EXCLUDE)
              ?.let { it as? IdentityTransferIncludeExclude }?.excludeList ?: setOf()).map {
                when (it) {
                  is IdentityTransferUriMatcher.ExactMatch -> MXOIdentityTransferUriMatcher.ExactMatch(
                    value = it.value
                  )

                  is IdentityTransferUriMatcher.RegexMatch -> MXOIdentityTransferUriMatcher.RegexMatch(
                    value = it.value
                  )
                }
              }.toSet()
        }
      }
  } catch (e: MXOException) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
      ?.let { it as? Logger } ?: Logger.Companion).log(e)
  } catch (e: Throwable) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
      ?.let { it as? Logger } ?: Logger.Companion).error(e)
  }

  // This stays null when there is no locator instance, when the state is not a QuatatoState
  // (the cast throws and is logged), or when the SDK is disabled.
  return output
}

/**
 * Creates a new [MXOIdentityTransferConfiguration] instance and sets it as the custom configuration
 * by calling [setIdentityTransferConfiguration].
 *
 * @param initializer the initialization lambda for the configuration.
 *
 * @return a valid [MXOIdentityTransferConfiguration] instance.
 */
public fun mxoConfigureIdentityTransfer(
  initializer: MXOIdentityTransferConfiguration.Builder.() -> Unit = {}
): MXOIdentityTransferConfiguration {
  // The configuration is built first and then applied. It is returned even if applying it failed,
  // because setIdentityTransferConfiguration logs and swallows every error.
  return mxoIdentityTransferConfiguration(initializer).also { setIdentityTransferConfiguration(configuration = it) }
}

/**
 * Applies a custom [MXOIdentityTransferConfiguration].
 *
 * @param configuration object representing the desired configuration values.
 */
public fun setIdentityTransferConfiguration(configuration: MXOIdentityTransferConfiguration?) {

  try {
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }

    // A null configuration turns identity transfer back on and clears both lists to empty sets, so
    // passing null resets the custom settings.
    val disableIdentityTransfer = configuration?.disableIdentityTransfer ?: false

    // Nothing is dispatched when no ServiceLocator instance exists. When the locator has no store,
    // the empty store receives the action instead.
    ServiceLocator.instance?.let { locator ->
      val dispatcher: StoreDispatcher? = locator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE
      dispatcher?.dispatch(IdentityTransferAction.UpdateIdentityTransferDisabled(disableIdentityTransfer))
    }

    // When no IdentityTransferIncludeExclude is registered, the lists are silently left unchanged
    // while the disabled flag above may already have been updated. The two steps are not applied
    // together as one.
    ServiceLocator.instance?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INCLUDE_EXCLUDE)
      ?.let { it as? IdentityTransferIncludeExclude }?.let { it ->
        it.includeList = configuration?.includeList?.map {
          when (it) {
            is MXOIdentityTransferUriMatcher.ExactMatch -> IdentityTransferUriMatcher.ExactMatch(
              value = it.value
            )

            is MXOIdentityTransferUriMatcher.RegexMatch -> IdentityTransferUriMatcher.RegexMatch(
              value = it.value
            )
          }
        }?.toSet() ?: setOf()
      }

    ServiceLocator.instance?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INCLUDE_EXCLUDE)
      ?.let { it as? IdentityTransferIncludeExclude }?.let { it ->
        it.excludeList = configuration?.excludeList?.map {
          when (it) {
            is MXOIdentityTransferUriMatcher.ExactMatch -> IdentityTransferUriMatcher.ExactMatch(
              value = it.value
            )

            is MXOIdentityTransferUriMatcher.RegexMatch -> IdentityTransferUriMatcher.RegexMatch(
              value = it.value
            )
          }
        }?.toSet() ?: setOf()
      }
  } catch (e: MXOException) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
      ?.let { it as? Logger } ?: Logger.Companion).log(e)
  } catch (e: Throwable) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
      ?.let { it as? Logger } ?: Logger.Companion).error(e)
  }
}

/**
 * Returns a generated Identity Transfer URL. Returns null if the MXO SDK hasn't been initialized.
 *
 * @param url URL the Identity Transfer URL is generated from.
 * @param throwException Boolean indicating if this method should allow exceptions to be thrown or not.
 *
 * @return the generated Identity Transfer URL, as a [URL] object
 */
@JvmOverloads
public fun generateIdentityTransferUrl(url: URL?, throwException: Boolean = false): URL? {
  return try {
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }

    // This returns null without throwing, even when throwException is true, if the locator or the
    // generator is not registered.
    ServiceLocator.instance?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_URI_GENERATOR)
      ?.let { it as? IdentityTransferUriGenerator }?.generateIdentityTransferUrl(url)
  } catch (e: MXOException) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
      ?.let { it as? Logger } ?: Logger.Companion).log(e)

    // The exception is logged before it is rethrown, so it is logged in both modes.
    if (throwException) {
      throw e
    }

    null
  } catch (e: Throwable) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
      ?.let { it as? Logger } ?: Logger.Companion).error(e)

    // This rethrows the original Throwable after logging, which includes the
    // IllegalArgumentException raised for the disabled state.
    if (throwException) {
      throw e
    }

    null
  }
}

/**
 * Returns a generated Identity Transfer URL. Returns null if the MXO SDK hasn't been initialized.
 *
 * @param uri URI the Identity Transfer URL is generated from.
 * @param throwException Boolean indicating if this method should allow exceptions to be thrown or not.
 *
 * @return the generated Identity Transfer URL, as a [Uri] object
 */
@JvmOverloads
public fun generateIdentityTransferUri(uri: Uri?, throwException: Boolean = false): Uri? {
  return try {
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }

    // This returns null without throwing, even when throwException is true, if the locator or the
    // generator is not registered.
    ServiceLocator.instance?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_URI_GENERATOR)
      ?.let { it as? IdentityTransferUriGenerator }?.generateIdentityTransferUri(uri)
  } catch (e: MXOException) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
      ?.let { it as? Logger } ?: Logger.Companion).log(e)

    if (throwException) {
      throw e
    }

    null
  } catch (e: Throwable) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
      ?.let { it as? Logger } ?: Logger.Companion).error(e)

    if (throwException) {
      throw e
    }

    null
  }
}

/**
 * Processes an Identity Transfer [Uri].
 *
 * @param uri URI to be processed.
 * @param throwException Boolean indicating if this method should allow exceptions to be thrown or not.
 */
@JvmOverloads
public fun process(uri: Uri?, throwException: Boolean = false) {
  // A null uri is a silent no-op. It is neither logged nor checked against the disabled state.
  uri?.let {
    try {
      require(!MXODisabled.getIsDisabled()) {
        "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
      }

      // When no deep link handler is registered, the uri is dropped without any log entry.
      ServiceLocator.instance?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_DEEP_LINK_HANDLER)
        ?.let { it as? IdentityTransferDeepLinkHandler }?.handleDeepLink(uri, false)
    } catch (e: MXOException) {
      (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
        ?.let { it as? Logger } ?: Logger.Companion).log(e)

      if (throwException) {
        throw e
      }
    } catch (e: Throwable) {
      (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
        ?.let { it as? Logger } ?: Logger.Companion).error(e)

      if (throwException) {
        throw e
      }
    }
  }
}

/**
 * Returns a generated Identity Transfer URI. Returns null if the MXO SDK hasn't been initialized.
 *
 * @param uri URI the Identity Transfer URI is generated from.
 * @param throwException Boolean indicating if this method should allow exceptions to be thrown or not.
 *
 * @return the generated Identity Transfer URI, as a [URI] object
 */
@JvmOverloads
public fun generateIdentityTransferUri(uri: URI?, throwException: Boolean = false): URI? {
  return try {
    require(!MXODisabled.getIsDisabled()) {
      "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
    }

    // This returns null without throwing, even when throwException is true, if the locator or the
    // generator is not registered.
    ServiceLocator.instance?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_URI_GENERATOR)
      ?.let { it as? IdentityTransferUriGenerator }?.generateIdentityTransferUri(uri)
  } catch (e: MXOException) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
      ?.let { it as? Logger } ?: Logger.Companion).log(e)

    if (throwException) {
      throw e
    }

    null
  } catch (e: Throwable) {
    (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
      ?.let { it as? Logger } ?: Logger.Companion).error(e)

    if (throwException) {
      throw e
    }

    null
  }
}

/**
 * Processes an Identity Transfer [URI].
 *
 * @param uri URI to be processed.
 * @param throwException Boolean indicating if this method should allow exceptions to be thrown or not.
 */
@JvmOverloads
public fun process(uri: URI?, throwException: Boolean = false) {
  // A null uri is ignored before any check, the same as in the Uri overload.
  uri?.let {
    try {
      require(!MXODisabled.getIsDisabled()) {
        "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
      }

      // The converted Uri goes to the Uri overload with the same throwException, so errors inside
      // that call are logged there and reach this try only when throwException is true. The
      // disabled check runs a second time inside.
      process(uri = Uri.parse(uri.toString()), throwException = throwException)
    } catch (e: MXOException) {
      (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
        ?.let { it as? Logger } ?: Logger.Companion).log(e)

      if (throwException) {
        throw e
      }
    } catch (e: Throwable) {
      (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER)
        ?.let { it as? Logger } ?: Logger.Companion).error(e)

      if (throwException) {
        throw e
      }
    }
  }
}
