package app.credentials

import android.os.Bundle
import androidx.credentials.internal.FrameworkClassParsingException
import org.json.JSONObject

abstract class Credential(
    /** The type of the credential. */
    val type: String,
    /** The data contained in the credential. */
    val data: Bundle
) {
    companion object {
        /**
         * Create a Credential wrapper from the underlying credential type of platform and extract the underlying data.
         * Falls back to a generic credential of the given type if the data doesn't parse or the type is unknown.
         *
         * @param type the type of the credential
         * @param data the data in the credential
         */
        @JvmStatic
        fun createFrom(type: String, data: Bundle): Credential {
            // Parse failures never escape: any FrameworkClassParsingException, including one for
            // an unknown type, yields a generic CredentialImpl with the same type and data.
            try {
                when (type) {
                    "android.credentials.TYPE_PASSWORD_CREDENTIAL" -> {
                        try {
                            val id = data.getString("androidx.credentials.BUNDLE_KEY_ID")
                            val password = data.getString("androidx.credentials.BUNDLE_KEY_PASSWORD")
                            // A missing id or password throws here, and the catch below turns that
                            // into a parse failure.
                            id!!
                            password!!
                            val credential = CredentialImpl("android.credentials.TYPE_PASSWORD_CREDENTIAL", data, 0)
                            // An empty password is rejected the same way as a missing one.
                            if (password.length <= 0) {
                                throw IllegalArgumentException("password should not be empty")
                            }
                            return credential
                        } catch (e: Exception) {
                            // Every exception in this branch is reported as a parse failure so the
                            // outer catch handles it.
                            throw FrameworkClassParsingException()
                        }
                    }
                    "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL" -> {
                        try {
                            val requestJson = data.getString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON")
                            requestJson!!
                            val credential = CredentialImpl("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", data, 0)
                            // An empty string skips the JSON check and reaches the throw below.
                            if (requestJson.length != 0) {
                                try {
                                    // Parsed only to validate; the resulting object is discarded.
                                    JSONObject(requestJson)
                                    return credential
                                } catch (e: Exception) {
                                    // invalid JSON is reported by the exception below
                                }
                            }
                            throw IllegalArgumentException("authenticationResponseJson must not be empty, and must be a valid JSON")
                        } catch (e: Exception) {
                            throw FrameworkClassParsingException()
                        }
                    }
                    else -> throw FrameworkClassParsingException()
                }
            } catch (e: FrameworkClassParsingException) {
                return CredentialImpl(type, data)
            }
        }
    }
}
