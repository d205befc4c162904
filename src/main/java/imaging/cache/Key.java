/*
 * Cache key contract: value equality, hashing, and writing identifying bytes into a MessageDigest;
 * CHARSET is UTF-8.
 */
package imaging.cache;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");
    boolean equals(Object o);
    int hashCode();
    void updateDiskCacheKey(MessageDigest messageDigest);
}
