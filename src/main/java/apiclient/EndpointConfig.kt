package apiclient

/**
 * One backend host the API services are built against. [baseUrl] ends with a slash, as Retrofit
 * requires.
 */
class EndpointConfig(baseUrl: String) {
    val baseUrl: String = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
}
