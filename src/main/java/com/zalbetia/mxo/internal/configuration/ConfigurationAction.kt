/*
 * Sealed set of configuration actions; ConfigurationUpdate carries the new Configuration value.
 */
package com.zalbetia.mxo.internal.configuration

internal sealed class ConfigurationAction {

    /**
     * Configuration changes action.
     */
    data class ConfigurationUpdate(val configuration: Configuration) : ConfigurationAction()
}
