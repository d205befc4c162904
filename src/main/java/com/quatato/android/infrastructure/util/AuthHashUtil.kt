/*
 * Encrypts and decrypts strings with a random 16-byte AES key. That key is stored in preferences
 * only in RSA-wrapped form, using a key pair held in the platform key store. `setupKeys` must run
 * first: it creates the key pair under the alias if missing, then creates and stores the wrapped
 * AES key if none is stored. `encrypt` and `decrypt` unwrap the stored key through `rsaDecrypt` on
 * every call, then apply the AES cipher and Base64. The `keyStore` field is shared by key-pair
 * generation and both RSA helpers.
 */
package com.quatato.android.infrastructure.util

import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import com.quatato.OneInternalProvider
import com.quatato.android.domain.systemcodes.EncryptionCode
import com.quatato.interfaces.SimplePreferenceManager
import com.quatato.sdk.logging.Logger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

internal class AuthHashUtil(
        private val preferenceManager: SimplePreferenceManager?,
        val context: WeakReference<Context>,
        private val logger: Logger = OneInternalProvider.getLogger()

) {
    /**
     * Filled by `generateKeyPair`, or created on demand by the RSA helpers when still null.
     */
    private var keyStore: KeyStore? = null
    /**
     * Set before any work, so setup is attempted once per instance even if it throws or the
     * context has been cleared.
     */
    private var hasSetupBeenRun = false

    companion object {
        /**
         * The names are kept as char arrays and turned into strings with `String(...)` at each
         * use.
         */
        private val QUATATO_ANDROID_KEY_STORE = charArrayOf('A', 'n', 'd', 'r', 'o', 'i', 'd', 'K', 'e', 'y', 'S',
                't', 'o', 'r', 'e')
        private const val QUATATO_RSA_MODE = "RSA/ECB/PKCS1Padding"
        private const val QUATATO_AES_MODE = "AES/ECB/PKCS7Padding"
        private val QUATATO_ENCRYPTED_KEY = charArrayOf('e', 'n', 'c', 'r', 'y', 'p', 't', 'e', 'd', 'K', 'e', 'y')
        private val QUATATO_KEY_ALIAS = charArrayOf('k', 'e', 'y', 'A', 'l', 'i', 'a', 's')
    }

    /**
     * The key pair must exist before the AES key is generated, because the AES key is wrapped with
     * that pair's certificate.
     */
    fun setupKeys() {
        try {
            if(!hasSetupBeenRun) {
                hasSetupBeenRun = true
                context.get()?.let {
                    generateKeyPair(it)
                    generateAndStoreAESKey()
                }
            }
        } catch (e: Exception) {
            // Setup errors are logged with an error code and not rethrown, so callers cannot tell
            // from the return that setup failed.
            logger.log(EncryptionCode.ERROR_INIT_HASH_UTIL, e)
        }
    }

    /**
     * Reverses `encrypt`: it decodes Base64, decrypts with the unwrapped stored key, and reads the
     * bytes as UTF-8.
     */
    fun decrypt(encrypted: String): String {
        val bytes = Base64.decode(encrypted, Base64.DEFAULT)
        val cipher = Cipher.getInstance(QUATATO_AES_MODE)
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey())
        val decrypted = cipher.doFinal(bytes)
        return String(decrypted, Charset.forName("UTF-8"))
    }

    /**
     * The Base64 `DEFAULT` flag wraps the output with line breaks; `decrypt` accepts that form.
     */
    fun encrypt(data: String): String {
        val bytes = data.toByteArray(Charset.forName("UTF-8"))
        val cipher = Cipher.getInstance(QUATATO_AES_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())
        return Base64.encodeToString(cipher.doFinal(bytes), Base64.DEFAULT)
    }

    private fun generateAndStoreAESKey() {
        val old = preferenceManager?.getStringProperty(String(QUATATO_ENCRYPTED_KEY))
        // An existing stored key is kept, so repeated setup does not replace it and text encrypted
        // earlier stays readable.
        val isNullOrEmpty = old.isNullOrEmpty()
        if (isNullOrEmpty) {
            // 16 bytes give a 128-bit AES key.
            val generatedKey = ByteArray(16)
            val encrypted = SecureRandom().run {
                nextBytes(generatedKey)
                rsaEncrypt(generatedKey)
            }
            val str = Base64.encodeToString(encrypted, Base64.DEFAULT)
            // Without a preference manager, the new key is dropped after logging and nothing is
            // persisted.
            if (preferenceManager != null) {
                preferenceManager.putStringProperty(String(QUATATO_ENCRYPTED_KEY), str)
            } else {
                logger.log(EncryptionCode.PREFERENCES_NULL)
            }
        }
    }

    private fun generateKeyPair(context: Context) {
        keyStore = KeyStore.getInstance(String(QUATATO_ANDROID_KEY_STORE))

        keyStore?.run {
            // The key store must be loaded before aliases can be queried.
            load(null)
            // An existing pair under the alias is reused unchanged.
            if (!containsAlias(String(QUATATO_KEY_ALIAS))) {
                val start: Calendar = Calendar.getInstance()
                val end: Calendar = Calendar.getInstance()

                // The certificate is valid from now until 30 years later.
                end.add(Calendar.YEAR, 30)
                val spec = KeyPairGeneratorSpec.Builder(context)
                        .setAlias(String(QUATATO_KEY_ALIAS))
                        .setSubject(X500Principal("CN=${String(QUATATO_KEY_ALIAS)}"))
                        .setSerialNumber(BigInteger.TEN)
                        .setStartDate(start.time)
                        .setEndDate(end.time)
                        .build()

                val generator: KeyPairGenerator = KeyPairGenerator
                        .getInstance("RSA", String(QUATATO_ANDROID_KEY_STORE))

                generator.initialize(spec)
                // Generating through the key store provider stores the pair under the alias, so
                // the returned pair is not kept.
                generator.generateKeyPair()
                load(null)
            }
        }
    }

    /**
     * Returns null when no wrapped key is stored; otherwise it unwraps the key on each call.
     */
    private fun getSecretKey(): Key? {
        val encodedKey = preferenceManager?.getStringProperty(String(QUATATO_ENCRYPTED_KEY))
        return if (!encodedKey.isNullOrEmpty()) {
            val decodedKey = Base64.decode(encodedKey, Base64.DEFAULT)
            val decoded = rsaDecrypt(decodedKey)
            SecretKeySpec(decoded, "RSA")
        } else {
            null
        }
    }

    private fun rsaDecrypt(encrypted: ByteArray): ByteArray {
        if (keyStore == null) {
            keyStore = KeyStore.getInstance(String(QUATATO_ANDROID_KEY_STORE))
        }
        // Returns an empty array when no private key is stored under the alias.
        val key = keyStore?.getKey(String(QUATATO_KEY_ALIAS), null) as? PrivateKey
                ?: return ByteArray(0)
        // Create a cipher using the same settings that were used to encrypt the key
        val cipher = Cipher.getInstance(QUATATO_RSA_MODE)
        cipher.init(Cipher.DECRYPT_MODE, key)

        // `readBytes` reads through the cipher stream until its end, which yields the whole
        // decrypted key.
        return ByteArrayInputStream(encrypted).use {
            CipherInputStream(it, cipher).readBytes()
        }
    }

    /**
     * Encrypts the secret with the public key of the key store entry.
     */
    private fun rsaEncrypt(secret: ByteArray): ByteArray {
        if (keyStore == null) {
            keyStore = KeyStore.getInstance(String(QUATATO_ANDROID_KEY_STORE))
        }
        // Encrypt the text
        keyStore?.getCertificate(String(QUATATO_KEY_ALIAS))
                ?.let { certificate ->
                    val inputCipher = Cipher.getInstance(QUATATO_RSA_MODE)

                    inputCipher.init(Cipher.ENCRYPT_MODE, certificate.publicKey)
                    // The inner `use` closes the cipher stream before `toByteArray`, which
                    // finishes the RSA block; reading earlier would return incomplete output.
                    return ByteArrayOutputStream().use { stream ->
                        CipherOutputStream(stream, inputCipher).use {
                            it.write(secret)
                        }
                        stream.toByteArray()
                    }
                } ?: run {
            // Returns an empty array when no certificate exists under the alias.
            return ByteArray(0)
        }


    }
}
