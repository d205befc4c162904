/*
 * Wraps another Encryption and, whenever that delegate returns a Failure, falls back to a
 * password-based cipher keyed by ENCRYPTION_SECRET and salted with the device's ANDROID_ID. Both
 * public methods first reject null or empty input with a PERFORM_LOGIN_FAILURE result, without
 * calling the delegate. Otherwise they call the delegate and pass its Success through unchanged.
 * Any exception from either path is logged and returned as a Failure. The two private helpers are
 * inverses: one encrypts and Base64-encodes, the other Base64-decodes and decrypts, using the same
 * key derivation.
 */
package com.zalbetia.mxo.internal.encryption

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.constants.ENCRYPTION_ALGORITHM
import com.zalbetia.mxo.internal.constants.ENCRYPTION_SECRET
import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication
import com.zalbetia.mxo.internal.systemcodes.SystemCodeEncryption
import com.zalbetia.mxo.internal.toMxoException

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

internal class EncryptionLegacy(
    private val decoratee: Encryption,
    private val context: Context,
    private val base64: Base64,
    private val logger: Logger
) : Encryption {

    @SuppressLint("HardwareIds")
    private fun performLegacyDecrypt(context: Context?, value: String): String {
        // The input is expected to be the Base64 text that performLegacyEncryption produces, so it
        // is decoded to raw ciphertext before the cipher runs.
        val decryptedAsByteArray = base64.decodeToByteArray(value)
        val factory = SecretKeyFactory.getInstance(String(ENCRYPTION_ALGORITHM))
        val key: SecretKey = factory.generateSecret(PBEKeySpec(ENCRYPTION_SECRET))
        val pbeCipher = Cipher.getInstance(String(ENCRYPTION_ALGORITHM))

        // The salt is the ANDROID_ID string's UTF-8 bytes, so a value only decrypts with the same
        // ANDROID_ID it was encrypted under, with 20 iterations on both sides.
        val secretValue =
            Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID).toByteArray(
                Charset.forName("utf-8"))

        // Initialize the cipher with the device id as PBE salt.
        pbeCipher.init(Cipher.DECRYPT_MODE, key, PBEParameterSpec(secretValue, 20))
        // A wrong salt or corrupted input makes doFinal throw, and decrypt's catch turns that into
        // a logged Failure.
        val decryptedValue = pbeCipher.doFinal(decryptedAsByteArray)
        return String(decryptedValue, Charset.forName("utf-8"))
    }

    @SuppressLint("HardwareIds")
    private fun performLegacyEncryption(context: Context?, value: String?): String {
        val valueAsBytes = value?.toByteArray(Charset.forName("utf-8"))
        val factory = SecretKeyFactory.getInstance(String(ENCRYPTION_ALGORITHM))
        val key: SecretKey = factory.generateSecret(PBEKeySpec(ENCRYPTION_SECRET))

        val pbeCipher = Cipher.getInstance(String(ENCRYPTION_ALGORITHM))

        val secretValue =
            Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID).toByteArray(
                Charset.forName("utf-8"))

        // Initialize the cipher with the device id as PBE salt.
        pbeCipher.init(Cipher.ENCRYPT_MODE, key, PBEParameterSpec(secretValue, 20))
        // encodeToString's result is asserted non-null, so a null would throw
        // NullPointerException, which encrypt's catch then logs as a Failure.
        return base64.encodeToString(pbeCipher.doFinal(valueAsBytes))!!
    }

    override suspend fun decrypt(value: String?): MXOResult<String, MXOException> {
        return if (value == null || value.isEmpty()) {
            MXOResult.Failure(
                MXOException(
                    cause = null,
                    systemCode = SystemCodeAuthentication.PERFORM_LOGIN_FAILURE,
                    messageParams = *arrayOf("Missing data")
                )
            )
        } else {
            return try {
                val decryptResult = decoratee.decrypt(value)
                // When the delegate fails, its Failure is discarded and the legacy decryption is
                // attempted instead. An exception there skips the return and goes straight to the
                // catch below.
                if (decryptResult is MXOResult.Failure) {
                    return if (value.isEmpty()) {
                        MXOResult.Failure(
                            MXOException(
                                cause = null,
                                systemCode = SystemCodeEncryption.ERROR_DECRYPTING_VALUE,
                                messageParams = *arrayOf("Missing decryption data")
                            )
                        )
                    } else {
                        MXOResult.Success(performLegacyDecrypt(context, value))
                    }
                }
                // Reached only when the delegate succeeded, so its result is returned as is.
                decryptResult
            } catch (exception: Exception) {
                logger.log(SystemCodeEncryption.ERROR_DECRYPTING_VALUE, exception)
                MXOResult.Failure(exception.toMxoException())
            }
        }
    }

    override suspend fun encrypt(value: String?): MXOResult<String, MXOException> {
        return if (value == null || value.isEmpty()) {
            MXOResult.Failure(
                MXOException(
                    cause = null,
                    systemCode = SystemCodeAuthentication.PERFORM_LOGIN_FAILURE,
                    messageParams = *arrayOf("Missing data")
                )
            )
        } else {
            return try {
                val encryptResult = decoratee.encrypt(value)
                if (encryptResult is MXOResult.Failure) {
                    // The fallback result is wrapped as Success, so callers cannot tell whether
                    // the delegate or the legacy cipher produced the ciphertext.
                    return MXOResult.Success(
                        performLegacyEncryption(context, value)
                    )
                }
                encryptResult
            } catch (exception: Exception) {
                // The same catch also covers exceptions thrown by the delegate itself, not only by
                // the legacy path.
                logger.log(SystemCodeEncryption.ERROR_ENCRYPTING_VALUE, exception)
                MXOResult.Failure(exception.toMxoException())
            }
        }
    }
}
