package com.zalbetia.mxo.internal.network.http

/**
 * A parsed URL, independent of the HTTP library; [toString] gives its text.
 */
interface HttpURL
