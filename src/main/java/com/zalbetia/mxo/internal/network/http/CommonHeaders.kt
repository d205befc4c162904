package com.zalbetia.mxo.internal.network.http

/**
 * Gets the accept [CommonHeaders] from the map, falling back to its lower-case name.
 */
public fun Headers.getAccept() = get(CommonHeaders.ACCEPT.value) ?: get(CommonHeaders.ACCEPT.value.lowercase())

/**
 * Gets the authorization [CommonHeaders] from the map, falling back to its lower-case name.
 */
public fun Headers.getAuthorization() = get(CommonHeaders.AUTHORIZATION.value) ?: get(CommonHeaders.AUTHORIZATION.value.lowercase())

/**
 * Gets the content-type [CommonHeaders] from the map, falling back to its lower-case name.
 */
public fun Headers.getContentType() = get(CommonHeaders.CONTENT_TYPE.value) ?: get(CommonHeaders.CONTENT_TYPE.value.lowercase())

/**
 * Gets the E-Tag [CommonHeaders] from the map, falling back to its lower-case name.
 */
public fun Headers.getEtag() = get(CommonHeaders.E_TAG.value) ?: get(CommonHeaders.E_TAG.value.lowercase())
