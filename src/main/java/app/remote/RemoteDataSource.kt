package app.remote

/**
 * The account service's remote calls: a legal document's text, the countries, and redeeming a
 * partner-program (join) code. Each call may suspend.
 */
interface RemoteDataSource {

    suspend fun getDocument(documentId: String): String?

    suspend fun fetchCountries(): List<*>?

    suspend fun fetchText(slug: String): Any?
}
