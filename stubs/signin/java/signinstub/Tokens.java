/*
 * Part of the stand-in for: the Auth0 tenant behind the app's sign-in (see SignInServer). This file stands in for
 * the tenant's token signing: ID and access tokens are JWTs signed RS256 with a key made at each start, and
 * /.well-known/jwks.json publishes its public half. That is what the SDK checks: OAuthManager decodes the ID token,
 * fetches the JWKS (AuthenticationAPIClient.fetchJsonWebKeys), takes the key named by the token's "kid"
 * (JwksDeserializer keeps keys with alg RS256, use sig, kty RSA, n, e) and verifies the signature
 * (AsymmetricSignatureVerifier, SHA256withRSA); IdTokenVerifier then checks iss, sub, aud, exp, iat, nonce.
 */
package signinstub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Tokens {

    private static final Gson GSON = new Gson();
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();
    private static final Base64.Decoder B64D = Base64.getUrlDecoder();

    private final KeyPair keys;
    final String keyId;

    Tokens() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        this.keys = generator.generateKeyPair();
        this.keyId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    /** A compact JWT (header.payload.signature) with the given claims, signed RS256. */
    String sign(Map<String, Object> claims) {
        Map<String, Object> header = new LinkedHashMap<>();
        header.put("alg", "RS256");
        header.put("typ", "JWT");
        header.put("kid", keyId);
        String signingInput = B64.encodeToString(GSON.toJson(header).getBytes(StandardCharsets.UTF_8)) + "."
                + B64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(keys.getPrivate());
            signature.update(signingInput.getBytes(StandardCharsets.US_ASCII));
            return signingInput + "." + B64.encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The claims of a token this instance signed, or null when the signature or the form is wrong. */
    JsonObject verify(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(keys.getPublic());
            signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
            if (!signature.verify(B64D.decode(parts[2]))) return null;
            return GSON.fromJson(new String(B64D.decode(parts[1]), StandardCharsets.UTF_8), JsonObject.class);
        } catch (GeneralSecurityException | IllegalArgumentException | com.google.gson.JsonParseException e) {
            return null;
        }
    }

    /** The JSON Web Key Set of /.well-known/jwks.json. */
    Map<String, Object> jwks() {
        RSAPublicKey key = (RSAPublicKey) keys.getPublic();
        Map<String, Object> jwk = new LinkedHashMap<>();
        jwk.put("alg", "RS256");
        jwk.put("kty", "RSA");
        jwk.put("use", "sig");
        jwk.put("kid", keyId);
        jwk.put("n", unsigned(key.getModulus()));
        jwk.put("e", unsigned(key.getPublicExponent()));
        List<Object> list = new ArrayList<>();
        list.add(jwk);
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("keys", list);
        return set;
    }

    /** Base64url of the number's big-endian magnitude, without the sign byte (RFC 7518 6.3.1). */
    private static String unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            byte[] trimmed = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
            bytes = trimmed;
        }
        return B64.encodeToString(bytes);
    }
}
