package com.zalbetia.mxo.configuration

import java.net.URI
import java.util.Objects

/**
 * @property siteKey - [String?] unique key identifying the site
 * @property touchpoint - [URI?] fully qualified touchpoint [URI]
 * @property host - [URI?] host [URI]
 * @property mode - [MXOMode?] the mode for handling for Site Sessions, [MXOMode.USER] by default
 */
class MXOConfiguration private constructor(
    val siteKey: String? = null,
    val touchpoint: URI? = null,
    val host: URI? = null,
    val mode: MXOMode? = MXOMode.USER
) {
    fun builder() = Builder(this)

    class Builder(configuration: MXOConfiguration? = null) {
        var siteKey: String? = configuration?.siteKey
        var touchpoint: URI? = configuration?.touchpoint
        var host: URI? = configuration?.host
        // Falls back to USER when no configuration is given or its mode is null; mode(null) can
        // still clear it before build.
        var mode: MXOMode? = configuration?.mode ?: MXOMode.USER

        fun build() = MXOConfiguration(siteKey, touchpoint, host, mode)

        fun siteKey(siteKey: String?) = apply { this.siteKey = siteKey }

        fun touchpoint(touchpoint: URI?) = apply { this.touchpoint = touchpoint }

        fun host(host: URI?) = apply {
            // If a [URI] with an empty [scheme] is provided, but the [URI] has a none empty [path]
            // then recreate the [URI] and apply the default protocol (i.e. https)
            this.host = host?.takeIf { it.scheme.isNullOrEmpty() && it.path.isNotEmpty() }
                ?.let { URI.create("https://$it") }
                ?: host
        }

        fun mode(mode: MXOMode?) = apply { this.mode = mode }
    }

    companion object {
        @JvmStatic
        fun copy(
            configuration: MXOConfiguration?,
            block: Builder.() -> Unit
        ): MXOConfiguration {
            return Builder(configuration).apply(block).build()
        }
    }

    override fun toString(): String {
        return """
            MXOConfiguration(
                siteKey='$siteKey',
                touchpoint='$touchpoint',
                host='$host',
                mode='$mode'
            )
        """.trimIndent()
    }

    /**
     * Compares the same four properties that hashCode hashes, so equal configurations hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is MXOConfiguration &&
                siteKey == other.siteKey &&
                host == other.host &&
                mode == other.mode &&
                touchpoint == other.touchpoint
    }

    override fun hashCode() = Objects.hash(siteKey, host, mode, touchpoint)
}

fun mxoConfiguration(
    initializer: MXOConfiguration.Builder.() -> Unit = {}
) = MXOConfiguration.Builder()
    .apply(initializer)
    .build()
