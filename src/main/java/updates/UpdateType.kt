package updates

/**
 * What the backend's version check asks of the app (its appUpdateStatus): an optional or a required
 * update of the app, or new legal documents to accept.
 */
enum class UpdateType {
    MINOR,
    MAJOR,
    DOCUMENT_UPDATE;

    companion object {
        /** The type named [value]; null for a status the app does not know. */
        @JvmStatic
        fun fromValue(value: String?): UpdateType? = entries.firstOrNull { it.name == value }
    }
}
