/*
 * Encrypts and decrypts strings, first with the AuthHashUtil from OneInternalProvider and, if that
 * call throws, with a password-based cipher whose salt is the device's ANDROID_ID. Both public
 * methods return null or empty input unchanged and call setupKeys before every use. Both return ""
 * when no AuthHashUtil is available. The fallback writes Base64 text, and the fallback decrypt
 * reads that same form. Because the salt changes the derived key, a fallback value can be read
 * back only on a device that reports the same ANDROID_ID.
 */
package com.quatato.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import com.quatato.OneInternalProvider;
import com.quatato.android.domain.systemcodes.EncryptionCode;
import com.quatato.android.infrastructure.util.AuthHashUtil;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public final class EncryptionHelper {
    /**
     * The algorithm name is kept as a char array and turned into a String at each use. The same
     * name goes to both SecretKeyFactory and Cipher.getInstance, so the key and the cipher always
     * agree.
     */
    private static final char ALGORITHM[] = {'P', 'B', 'E', 'W', 'i', 't', 'h', 'M', 'D', '5', 'A', 'n', 'd', 'D',
                                             'E', 'S'};
    /**
     * Password characters for the PBEKeySpec in both fallback paths. Changing them makes values
     * already stored by the fallback encryption unreadable.
     */
    private static final char SECRET[] = {'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R'};
    /**
     * Iteration count for PBEParameterSpec; encryption and decryption must use the same value.
     */
    private static final int INTERACTION_COUNT = 20;
    private static final String UTF8 = "utf-8";

    private EncryptionHelper() {
    }

    /**
     * On an AuthHashUtil failure the error is logged and the fallback decrypt is tried, so values
     * in the fallback format stay readable. If that also fails, the result is "".
     */
    public static String decrypt(Context ctx, String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        AuthHashUtil authHashUtil = OneInternalProvider.getAuthHashUtil();
        if (null != authHashUtil) {
            authHashUtil.setupKeys();
            try {
                return authHashUtil.decrypt(str);
            }
            catch (Exception ex) {
                OneInternalProvider.getLogger().log(EncryptionCode.ERROR_DECRYPTING_VALUE, ex);
                return performLegacyDecrypt(ctx, str);
            }
        }
        // With no AuthHashUtil there is no fallback attempt, unlike the exception path.
        return "";
    }

    public static String encrypt(Context ctx, String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        AuthHashUtil authHashUtil = OneInternalProvider.getAuthHashUtil();
        if (null != authHashUtil) {
            authHashUtil.setupKeys();
            try {
                return authHashUtil.encrypt(str);
            }
            catch (Exception ex) {
                OneInternalProvider.getLogger().log(EncryptionCode.ERROR_ENCRYPTING_VALUE, ex);
                // Output here is in the fallback format, which decrypt reaches only when
                // AuthHashUtil.decrypt throws on it.
                return performLegacyEncryption(ctx, str);
            }
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    private static String performLegacyDecrypt(Context ctx, String str) {
        try {
            // DEFAULT decoding also accepts the NO_WRAP output of performLegacyEncryption.
            byte[]            encryptedData = Base64.decode(str, Base64.DEFAULT);
            SecretKeyFactory  skf           = SecretKeyFactory.getInstance(new String(ALGORITHM));
            PBEKeySpec        keyspec       = new PBEKeySpec(SECRET);
            SecretKey         key           = skf.generateSecret(keyspec);
            Cipher            cipher        = Cipher.getInstance(new String(ALGORITHM));
            // If getString returns null, getBytes throws a NullPointerException, which the catch
            // below turns into "".
            byte[] salt = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID)
                            .getBytes(UTF8);
            PBEParameterSpec paramSpec      = new PBEParameterSpec(salt, INTERACTION_COUNT);
            byte[]            decryptValue;

            cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
            decryptValue = cipher.doFinal(encryptedData);
            return new String(decryptValue, UTF8);
        }
        catch (Exception ex) {
            // Any failure, such as bad Base64, a wrong key or bad padding, is logged and ends in
            // "".
            OneInternalProvider.getLogger().error(ex, null);
        }

        return "";
    }

    @SuppressLint("HardwareIds")
    private static String performLegacyEncryption(Context ctx, String str) {
        try {
            byte[]                  clearText     = str.getBytes(UTF8);
            SecretKeyFactory        skf           = SecretKeyFactory.getInstance(new String(ALGORITHM));
            PBEKeySpec              keyspec       = new PBEKeySpec(SECRET);
            SecretKey               key           = skf.generateSecret(keyspec);
            Cipher                  cipher        = Cipher.getInstance(new String(ALGORITHM));
            byte[] salt = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID)
                            .getBytes(UTF8);
            PBEParameterSpec        paramSpec     = new PBEParameterSpec(salt, INTERACTION_COUNT);

            cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);

            byte[] cipherText  = cipher.doFinal(clearText);
            // NO_WRAP keeps the result on one line with no line breaks.
            byte[] encodedData = Base64.encode(cipherText, Base64.NO_WRAP);
            return new String(encodedData, UTF8);
        }
        catch (Exception ex) {
            OneInternalProvider.getLogger().error(ex, null);
        }

        return "";
    }
}
