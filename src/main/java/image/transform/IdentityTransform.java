/*
 * Provides a Transformation that returns the resource unchanged and adds nothing to the disk cache
 * key; one shared instance is kept in a static field.
 */
package image.transform;

import android.content.Context;

import ec.Resource;

import imaging.cache.Transformation;

import java.security.MessageDigest;

public final class IdentityTransform implements Transformation {
    public static final IdentityTransform instance = new IdentityTransform();

    /**
     * Nothing is written to the digest, so this transform has no effect on the cache key.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
        // The resource comes back as it was given, and outWidth and outHeight are not used.
        return resource;
    }
}
