/*
 * Encrypts and decrypts strings with AES, using a secret key stored Base64-encoded and RSA-wrapped
 * in preferences and unwrapped with a private key from the key store. encrypt and decrypt share
 * one path: reject null or empty input, create and load the key store, get the key through
 * getSecretKey and rsaDecrypt, run the cipher, and turn any exception into a Failure. Nothing here
 * writes the wrapped key; it is only read.
 */
package com.zalbetia.mxo.internal.encryption

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.constants.ENCRYPTION_ANDROID_KEY_STORE
import com.zalbetia.mxo.internal.constants.ENCRYPTION_ENCRYPTED_KEY
import com.zalbetia.mxo.internal.constants.ENCRYPTION_KEY_ALIAS
import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication
import com.zalbetia.mxo.internal.systemcodes.SystemCodeEncryption
import com.zalbetia.mxo.internal.toMxoException
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import java.security.Key
import java.security.KeyStore
import java.security.PrivateKey
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec

internal class EncryptionDefault(
    private val preferences: Preferences,
    private val base64: Base64,
    private val logger: Logger,
) : Encryption {
    /**
     * Created by whichever of encrypt, decrypt or rsaDecrypt runs first, then reused; each still
     * calls load before use.
     */
    private var keyStore: KeyStore? = null

    // Reads the stored wrapped key from preferences and unwraps it with the key store's private key.
    private suspend fun getSecretKey(): Key? {
        val encryptedKeyB64: String = preferences.getString(String(ENCRYPTION_ENCRYPTED_KEY))

        var key: Key? = null
        // An empty preference means no wrapped key is saved, so null is returned.
        if (encryptedKeyB64.isEmpty()) {
            return key
        }

        // If decoding fails, the wrapper returns null, the let block is skipped and null is
        // returned.
        val encryptedKey = base64.decodeToByteArray(encryptedKeyB64)
        encryptedKey?.let {
            val keyBytes = rsaDecrypt(it)
            // When rsaDecrypt finds no private key it returns an empty array, which SecretKeySpec
            // rejects with an IllegalArgumentException that the callers' catch blocks turn into a
            // Failure.
            key = SecretKeySpec(keyBytes, "RSA")
        }
        return key
    }

    private fun rsaDecrypt(encryptedText: ByteArray): ByteArray {
        if (keyStore == null) {
            keyStore = KeyStore.getInstance(String(ENCRYPTION_ANDROID_KEY_STORE))
        }
        keyStore?.load(null, null)

        // A missing alias, or an entry that is not a PrivateKey, gives null through the safe cast
        // and so the empty-array result below.
        val privateKey = keyStore?.getKey(String(ENCRYPTION_KEY_ALIAS), null) as? PrivateKey
        return privateKey?.let {
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher?.init(Cipher.DECRYPT_MODE, it)

            // CipherInputStream decrypts as bytes are read; readBytes collects the whole plaintext
            // and use closes the stream.
            ByteArrayInputStream(encryptedText).use { inputStream ->
                val cipherInputStream = CipherInputStream(inputStream, cipher)
                cipherInputStream.readBytes()
            }
        } ?: ByteArray(0)
    }

    override suspend fun decrypt(value: String?): MXOResult<String?, MXOException> {
        var result: MXOResult<String?, MXOException> = MXOResult.Success("")
        // Null and empty input fail with PERFORM_LOGIN_FAILURE and "Missing data" before the key
        // store is touched.
        if (value.isNullOrEmpty()) {
            result =
                MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeAuthentication.PERFORM_LOGIN_FAILURE,
                        "Missing data",
                    ),
                )
        } else {
            try {
                keyStore ?: run {
                    keyStore = KeyStore.getInstance(String(ENCRYPTION_ANDROID_KEY_STORE))
                }
                keyStore?.load(null, null)
                val text = base64.decodeToByteArray(value)
                val c = Cipher.getInstance("AES/ECB/PKCS7Padding")
                val key = getSecretKey()
                c.init(Cipher.DECRYPT_MODE, key)
                // The decrypted bytes are read as UTF-8, matching how encrypt turns text into
                // bytes.
                val decodedValue = c.doFinal(text)
                result = MXOResult.Success(String(decodedValue, Charset.forName("utf-8")))
            } catch (exception: Exception) {
                logger.log(SystemCodeEncryption.ERROR_DECRYPTING_VALUE, exception)
                // Any exception, such as a missing key or bad padding, is logged with its own
                // system code and returned as a Failure, not thrown.
                result = MXOResult.Failure(exception.toMxoException())
            }
        }
        return result
    }

    override suspend fun encrypt(value: String?): MXOResult<String?, MXOException> {
        var result: MXOResult<String?, MXOException> = MXOResult.Success("")
        if (value.isNullOrEmpty()) {
            result =
                MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeAuthentication.PERFORM_LOGIN_FAILURE,
                        "Missing data",
                    ),
                )
        } else {
            try {
                keyStore ?: run {
                    keyStore = KeyStore.getInstance(String(ENCRYPTION_ANDROID_KEY_STORE))
                }
                keyStore?.load(null, null)
                val text = value.toByteArray(charset("utf-8"))
                val c = Cipher.getInstance("AES/ECB/PKCS7Padding")
                val key = getSecretKey()
                c.init(Cipher.ENCRYPT_MODE, key)
                val encodedValue = c.doFinal(text)
                // If encoding fails, the wrapper logs and returns null, so the result can be
                // Success(null).
                val valueB64 = base64.encodeToString(encodedValue)
                result = MXOResult.Success(valueB64)
            } catch (exception: Exception) {
                logger.log(SystemCodeEncryption.ERROR_ENCRYPTING_VALUE, exception)
                result = MXOResult.Failure(exception.toMxoException())
            }
        }
        return result
    }
}
