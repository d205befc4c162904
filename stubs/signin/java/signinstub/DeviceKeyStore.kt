/*
 * Stand-in for: the device's Android KeyStore (the "AndroidKeyStore" security provider), which Robolectric doesn't
 * have. The Auth0 SDK's SecureCredentialsManager (CryptoUtil) keeps its RSA key pair there: it asks
 * KeyPairGenerator.getInstance("RSA", "AndroidKeyStore") with a KeyGenParameterSpec naming the alias, and reads the
 * entry back through KeyStore.getInstance("AndroidKeyStore") (load, containsAlias, getEntry, getKey, getCertificate,
 * deleteEntry). Here the keys are made by the JDK and kept in memory for the life of the JVM, as the device keeps them.
 */
package signinstub

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

object DeviceKeyStore {
    private const val NAME = "AndroidKeyStore"
    private val entries = ConcurrentHashMap<String, Pair<PrivateKey, PublicKey>>()

    /** Puts the provider in place; again on each call, as each Robolectric sandbox loads its own classes. */
    @JvmStatic
    fun install() {
        Security.removeProvider(NAME)
        Security.addProvider(DeviceProvider())
    }

    class DeviceProvider : Provider(NAME, "1.0", "device key store stand-in") {
        init {
            put("KeyStore.$NAME", Store::class.java.name)
            put("KeyPairGenerator.RSA", Generator::class.java.name)
        }
    }

    /** The certificate that the device makes with each key pair; only its public key is read. */
    class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) {}
        override fun verify(key: PublicKey, sigProvider: String?) {}
        override fun toString() = "KeyCertificate(${key.algorithm})"
        override fun getPublicKey(): PublicKey = key
    }

    class Generator : KeyPairGeneratorSpi() {
        private var alias: String? = null
        private var size = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) {
            size = keysize
        }

        // KeyGenParameterSpec and the older KeyPairGeneratorSpec both name the alias and the size.
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val keySize = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            if (keySize > 0) size = keySize
        }

        override fun generateKeyPair(): KeyPair {
            val generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
            generator.initialize(size)
            val pair = generator.generateKeyPair()
            alias?.let { entries[it] = pair.private to pair.public }
            return pair
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.first
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            entries[alias]?.let { arrayOf(KeyCertificate(it.second)) }
        override fun engineGetCertificate(alias: String): Certificate? = engineGetCertificateChain(alias)?.first()
        override fun engineGetCreationDate(alias: String): Date? = if (entries.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            entries[alias] = key as PrivateKey to chain!!.first().publicKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("encoded keys")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("certificate entries")
        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            entries.entries.firstOrNull { it.value.second == cert.publicKey }?.key
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) {}
    }
}
