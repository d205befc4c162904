/*
 * Collects the parts of a monitor URL through chained setters or a receiver block, then build
 * checks them and turns them into an HttpURL. build returns null if any part is missing, if there
 * is no service locator, or if the locator has no HttpURLFactory. Otherwise MonitorUrlUtil joins
 * the parts into a string and the factory parses it.
 */
package com.zalbetia.mxo.internal.designtime.preview.ui

import com.zalbetia.mxo.internal.configuration.ReleaseType
import com.zalbetia.mxo.internal.network.http.HttpURL
import com.zalbetia.mxo.internal.network.http.HttpURLFactory
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon

internal class MonitorUrlBuilder {

    var hostAuthority: String? = null
    var tid: String? = null
    var releaseId: String? = null
    var releaseType: ReleaseType? = null
    var workspaceId: String? = null

    fun hostAuthority(hostAuthority: String?): MonitorUrlBuilder {
        this.hostAuthority = hostAuthority
        return this
    }

    fun tid(tid: String?): MonitorUrlBuilder {
        this.tid = tid
        return this
    }

    fun releaseId(releaseId: String?): MonitorUrlBuilder {
        this.releaseId = releaseId
        return this
    }

    fun releaseType(releaseType: ReleaseType?): MonitorUrlBuilder {
        this.releaseType = releaseType
        return this
    }

    fun workspaceId(workspaceId: String?): MonitorUrlBuilder {
        this.workspaceId = workspaceId
        return this
    }

    fun build(): HttpURL? {

        // Empty strings count as missing. For example, a workspaceId of "" returns null before the
        // service locator is touched.
        if (
            hostAuthority.isNullOrEmpty() ||
            workspaceId.isNullOrEmpty() ||
            tid.isNullOrEmpty() ||
            releaseId.isNullOrEmpty() ||
            releaseType == null
        )
            return null

        val serviceLocator = ServiceLocator.getInstance() ?: return null

        // A registered object of another type is treated the same as a missing factory.
        val httpUrlFactory = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_HTTP_URL_FACTORY) as? HttpURLFactory
            ?: return null

        val url = MonitorUrlUtil.getUrl(
            hostAuthority,
            workspaceId,
            tid,
            releaseId,
            releaseType?.monitorQueryArg,
        )

        return httpUrlFactory.parse(url)
    }
}

/**
 * Runs the block on a fresh builder and returns what build gives, so null means a part, the
 * locator or the factory was missing.
 */
internal fun monitorUrlBuilder(block: MonitorUrlBuilder.() -> Unit): HttpURL? {
    val builder = MonitorUrlBuilder()
    builder.block()
    return builder.build()
}
