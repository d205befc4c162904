package app.cache.keys;

import app.io.HexUtil;

import imaging.cache.g_2;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * VersionedKey is a Key that combines another key with an int value.
 */
public final class VersionedKey implements g_2 {
  public final g_2 signature;
  public final int version;

  /**
   * The version comes first and the wrapped key second, which is the reverse of the field order.
   */
  public VersionedKey(int version, g_2 sourceKey) {
    this.signature = sourceKey;
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof VersionedKey) {
      VersionedKey other = (VersionedKey) o;
      return version == other.version && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return HexUtil.h(version, signature);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The wrapped key is digested before the version, so swapping these two steps changes every
    // disk cache key.
    signature.updateDiskCacheKey(messageDigest);
    // The int value is appended as 4 big-endian bytes.
    messageDigest.update(ByteBuffer.allocate(4).putInt(version).array());
  }
}
