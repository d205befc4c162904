/*
 * Sealed set of app-install flow messages covering load, time update, send, delayed send, and the
 * success or failure of loads and sends. Steps without payload are singleton objects; steps with
 * payload are data classes.
 */
package com.zalbetia.mxo.internal.runtime.appinstall

import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.logging.SystemCode

internal sealed class AppInstallAction {
    object AppInstallLoadTime : AppInstallAction() {
        /**
         * Each object overrides toString to print its simple class name plus hash code, falling
         * back to the default text when no simple name is available.
         */
        override fun toString(): String =
            AppInstallLoadTime::class.simpleName?.let { "$it@${hashCode()}" } ?: super.toString()
    }
    data class AppInstallUpdateTime(val appInstallTime: Long) : AppInstallAction()

    object AppInstallSend : AppInstallAction() {
        override fun toString(): String =
            AppInstallSend::class.simpleName?.let { "$it@${hashCode()}" } ?: super.toString()
    }
    object AppInstallLoadSent: AppInstallAction() {
        override fun toString(): String =
            AppInstallLoadSent::class.simpleName?.let { "$it@${hashCode()}" } ?: super.toString()
    }
    data class AppInstallLoadSuccess(val appInstallSent: Boolean) : AppInstallAction()

    object AppInstallDelaySend : AppInstallAction() {
        override fun toString(): String =
            AppInstallDelaySend::class.simpleName?.let { "$it@${hashCode()}" } ?: super.toString()
    }
    data class AppInstallSendSuccess(val siteKey: SiteKey, val thinstance: Thinstance) : AppInstallAction()
    /**
     * Both fields are nullable, so a failure may carry a system code, a throwable, both or
     * neither.
     */
    data class AppInstallSendFailure(val systemCode: SystemCode?, val error: Throwable?) : AppInstallAction()
    data class AppInstallLoadFailure(val systemCode: SystemCode?, val error: Throwable?) : AppInstallAction()
}
