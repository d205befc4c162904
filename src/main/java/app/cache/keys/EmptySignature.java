package app.cache.keys;

import imaging.cache.g_2;

import java.security.MessageDigest;

/** A key that doesn't add anything to the cache key. */
public final class EmptySignature implements g_2 {
  /**
   * This one shared instance serves every use, since the class holds no state.
   */
  public static final EmptySignature EMPTY = new EmptySignature();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature"; //NON-NLS
  }
}
