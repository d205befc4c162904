/*
 * Cache key wrapping one object: equality and hash code delegate to that object, and the disk
 * cache digest is fed the bytes of its toString in the g_2.a charset.
 */
package app.cache.keys;

import imaging.cache.g_2;

import java.security.MessageDigest;

import app.io.e_2;

public final class ObjectKey implements g_2 {
  public final Object object;

  public ObjectKey(Object object) {
      e_2.c(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" +  //NON-NLS
        "object=" + object + //NON-NLS
        '}'; //NON-NLS
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Two keys whose objects print the same string give the same disk key, even when equals would
    // say they differ.
    messageDigest.update(object.toString().getBytes(g_2.a));
  }
}
