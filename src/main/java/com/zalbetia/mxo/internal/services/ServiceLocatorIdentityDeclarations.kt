/*
 * Typed accessors for identity services held in a ServiceLocator, each looking up one
 * ServiceLocatorKeyIdentity entry and narrowing it with a safe cast. A null locator, an absent
 * entry or an entry of another type all yield null, so callers must handle a missing service.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.identity.IdentityTIDDataSourceKey
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferDeepLinkHandler
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferIncludeExclude
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferIntentCallHandler
import com.zalbetia.mxo.internal.identity.transfer.IdentityTransferUriGenerator
import com.zalbetia.mxo.internal.runtime.TID

/**
 * The cast checks only that the entry is a WritableDataSource; its TID and key type arguments are
 * erased at runtime and go unchecked.
 */
internal val ServiceLocator?.identityTidDataSource: WritableDataSource<TID, IdentityTIDDataSourceKey>?
    get() = this?.locate(ServiceLocatorKeyIdentity.IDENTITY_TID_DATA_SOURCE) as? WritableDataSource<TID, IdentityTIDDataSourceKey>

internal val ServiceLocator?.identityTransferDeepLinkHandler: IdentityTransferDeepLinkHandler?
    get() = this?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_DEEP_LINK_HANDLER) as? IdentityTransferDeepLinkHandler

internal val ServiceLocator?.identityTransferIncludeExclude: IdentityTransferIncludeExclude?
    get() = this?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INCLUDE_EXCLUDE) as? IdentityTransferIncludeExclude

internal val ServiceLocator?.identityTransferIntentCallHandler: IdentityTransferIntentCallHandler?
    get() = this?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_INTENT_CALL_HANDLER) as? IdentityTransferIntentCallHandler

internal val ServiceLocator?.identityTransferUriGenerator: IdentityTransferUriGenerator?
    get() = this?.locate(ServiceLocatorKeyIdentity.IDENTITY_TRANSFER_URI_GENERATOR) as? IdentityTransferUriGenerator
