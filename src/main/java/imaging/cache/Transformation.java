/*
 * A cache Key that also transforms a Resource, given a Context and two ints.
 */
package imaging.cache;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation extends Key {
    Resource transform(Context context, Resource resource, int i, int i2);
}
