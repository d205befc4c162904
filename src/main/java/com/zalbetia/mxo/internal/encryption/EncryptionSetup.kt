package com.zalbetia.mxo.internal.encryption

import android.content.Context
import android.security.KeyPairGeneratorSpec

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.constants.ENCRYPTION_ANDROID_KEY_STORE
import com.zalbetia.mxo.internal.constants.ENCRYPTION_ENCRYPTED_KEY
import com.zalbetia.mxo.internal.constants.ENCRYPTION_KEY_ALIAS
import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.systemcodes.SystemCodeEncryption

import kotlinx.coroutines.runBlocking

import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.Certificate
import java.util.Calendar

import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.security.auth.x500.X500Principal

internal class EncryptionSetup(
    private val decoratee: Encryption,
    context: Context,
    private val base64: Base64,
    private val preferences: Preferences,
    logger: Logger
) : Encryption {

    /**
     * Android key store holding the RSA key pair
     */
    private var keyStore: KeyStore? = null

    init {
        try {
            generateKeyPair(context)
            runBlocking {
                generateAndStoreAESKey()
            }
        } catch (exception: Exception) {
            logger.log(SystemCodeEncryption.ERROR_INIT_HASH_UTIL, exception)
        }
    }

    private suspend fun generateAndStoreAESKey() {

        val key = String(ENCRYPTION_ENCRYPTED_KEY)
        val storedValue = preferences.getString(key)

        if (!storedValue.isNullOrEmpty()) return

        // Generate a 128 bit key
        val keyLength = 16 // Length in bytes
        val aesKey = ByteArray(keyLength)

        // Use SecureRandom to generate a random byte array
        SecureRandom().nextBytes(aesKey)
        val aesKeyEncryptedValue = rsaEncrypt(aesKey)
        // Encode the bytes into a Base64 string
        val encodedAESKey = base64.encodeToString(aesKeyEncryptedValue)

        preferences.commitString(key, encodedAESKey!!)
    }

    /**
     * Generates and stores a key pair with a specific alias, unless a key already exists for it
     */
    private fun generateKeyPair(context: Context) {
        // Initialize a KeyStore with app context and a name of the AndroidKeyStore
        keyStore = KeyStore.getInstance(String(ENCRYPTION_ANDROID_KEY_STORE))
        // No password needed while generating the secret keys, AndroidKeyStore will handle it
        keyStore?.load(null)

        // Return if there is no key store or a key is already present with the current alias
        if (keyStore?.containsAlias(String(ENCRYPTION_KEY_ALIAS)) != false) {
            return
        }

        // Initialise a generator with a model specification for keys of "RSA" type
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        end.add(Calendar.YEAR, 30)

        val args = KeyPairGeneratorSpec.Builder(context)
            .setAlias(String(ENCRYPTION_KEY_ALIAS))
            .setSubject(X500Principal("CN=${String(ENCRYPTION_KEY_ALIAS)}"))
            .setSerialNumber(BigInteger.TEN)
            .setStartDate(start.time)
            .setEndDate(end.time)
            .build()

        val keyGen: KeyPairGenerator =
            KeyPairGenerator.getInstance("RSA", String(ENCRYPTION_ANDROID_KEY_STORE))
        keyGen.initialize(args)
        keyGen.generateKeyPair()

        keyStore?.load(null)
    }

    private fun rsaEncrypt(secret: ByteArray): ByteArray {
        if (keyStore == null) {
            keyStore = KeyStore.getInstance(String(ENCRYPTION_ANDROID_KEY_STORE))
        }
        val certificate: Certificate? =
            keyStore?.getCertificate(String(ENCRYPTION_KEY_ALIAS))

        // if the certificate is not found return an empty byte array
        if (certificate == null) return byteArrayOf()

        // Encrypt the secret with the public key
        val inputCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        inputCipher?.init(Cipher.ENCRYPT_MODE, certificate.publicKey)

        val outputStream = ByteArrayOutputStream()
        return outputStream.use { stream ->
            CipherOutputStream(
                stream, inputCipher
            ).use { cipherOutputStream ->
                cipherOutputStream.write(secret)
            }
            stream.toByteArray()
        }
    }

    override suspend fun decrypt(value: String?): MXOResult<String, MXOException> {
        return decoratee.decrypt(value)
    }

    override suspend fun encrypt(value: String?): MXOResult<String, MXOException> {
        return decoratee.encrypt(value)
    }
}
