/*
 * Models an HTTP method as one of six fixed singletons or a Dynamic wrapper for any other verb
 * string, with parse choosing between them case-insensitively.
 */
package com.zalbetia.mxo.internal.network.http

sealed class HttpMethod {
    abstract val value: String

    object DELETE : HttpMethod() {
        override val value = "DELETE"
    }

    object GET : HttpMethod() {
        override val value = "GET"
    }

    object HEAD : HttpMethod() {
        override val value = "HEAD"
    }

    object PATCH : HttpMethod() {
        override val value = "PATCH"
    }

    object POST : HttpMethod() {
        override val value = "POST"
    }

    object PUT : HttpMethod() {
        override val value = "PUT"
    }

    data class Dynamic(override val value: String) : HttpMethod()

    companion object {
        /**
         * Matching ignores case, so "post" yields POST, while an unknown verb such as "Purge"
         * keeps its original casing inside Dynamic.
         */
        fun parse(method: String): HttpMethod = when (method.lowercase()) {
            "get" -> GET
            "head" -> HEAD
            "put" -> PUT
            "post" -> POST
            "patch" -> PATCH
            "delete" -> DELETE
            else -> Dynamic(method)
        }
    }
}
