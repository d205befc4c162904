/*
 * Declares an empty generic interface bounded by a nested marker Key type, plus an exception for
 * data-source failures.
 */
package com.quatato.android.infrastructure.data

interface DataSource<S : DataSource.Key> {
    interface Key

    class DataSourceException(message : String = "", cause : Throwable? = null) : Exception(message, cause)

}
