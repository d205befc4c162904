package requests

/**
 * The versions of the legal documents the user last accepted, as the version check sends them to
 * the backend (terms and conditions, privacy, terms of use).
 */
data class VersionCheckParams(
    val termsVersion: String,
    val privacyVersion: String,
    val userVersion: String,
)
