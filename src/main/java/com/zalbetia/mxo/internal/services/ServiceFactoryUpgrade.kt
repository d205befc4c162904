package com.zalbetia.mxo.internal.services

/**
 * Creates the upgrade of stored data from an earlier SDK version. This version has no such step
 * (its database starts at version 1), so there is nothing to create.
 */
internal class ServiceFactoryUpgrade(private val serviceLocator: ServiceLocator) : ServiceLocator.ServiceFactory {
    override fun create(key: ServiceLocator.Key): Any? = null
}
