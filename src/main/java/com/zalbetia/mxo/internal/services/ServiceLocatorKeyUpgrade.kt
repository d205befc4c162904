package com.zalbetia.mxo.internal.services

/**
 * The key of the SDK upgrade service. Upgrade has one service, so its key is one object rather
 * than an enum.
 */
object ServiceLocatorKeyUpgrade : ServiceLocator.Key
