/* Stand-in for Airship's com.urbanairship.http.RequestException (Airship is not served by the registry). */
package com.urbanairship.http

class RequestException(message: String?, cause: Throwable? = null) : Exception(message, cause)
