/*
 * A named setting with a default value and an Updater that writes it into a cache-key digest;
 * Options looks values up by Option, and equality and hashing use only the key string, so two
 * options with key "a" but defaults 1 and 2 are equal.
 */
package imaging.cache;

import android.text.TextUtils;

import app.work.HttpStack;

public final class Option {
    public static final HttpStack NO_OP_UPDATER = new HttpStack(25);
    public final String key;
    public volatile byte[] keyBytes;
    public final Updater updater;
    public final Object value;

    public Option(String key, Object value, Updater updater) {
        // TextUtils.isEmpty is true for both null and "", so either key is rejected with
        // IllegalArgumentException.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * The value comes before the key here, the reverse of the constructor's order; the option gets
     * the shared NO_OP_UPDATER.
     */
    public static Option of(Object value, String key) {
        Updater updater = NO_OP_UPDATER;
        return new Option(key, value, updater);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option option = (Option) o;
            return key.equals(option.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    public final String toString() {
        StringBuilder b = new StringBuilder().insert(0, "Option{key='");
        b.append(key);
        b.append("'}");
        return b.toString();
    }
}
