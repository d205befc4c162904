package app.charging9

/**
 * Gives the App Check token (a JWT) that the start-charging request carries in its
 * X-Firebase-AppCheck header. The token comes from Firebase App Check, an outside service.
 */
interface AppCheckJwtProvider {

    /** A failed attestation throws; the repository passes the error to its caller. */
    suspend fun getJwt(): String
}
