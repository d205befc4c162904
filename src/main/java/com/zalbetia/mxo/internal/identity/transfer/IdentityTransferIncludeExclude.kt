package com.zalbetia.mxo.internal.identity.transfer

/** The app's include and exclude lists for identity transfer: which addresses get the tid. */
interface IdentityTransferIncludeExclude {
    var includeList: Set<IdentityTransferUriMatcher>
    var excludeList: Set<IdentityTransferUriMatcher>
}
