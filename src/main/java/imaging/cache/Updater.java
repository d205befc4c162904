/*
 * Callback that writes an option's key bytes and its value into a MessageDigest.
 */
package imaging.cache;

import java.security.MessageDigest;

public interface Updater {
    void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
}
