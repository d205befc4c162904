package com.zalbetia.mxo.internal.services

/**
 * Marks the locator getters of the design-time tool, which their callers opt in to.
 */
@RequiresOptIn(message = "This is a design-time MXO SDK API.")
annotation class DesignTimeSdkApi
