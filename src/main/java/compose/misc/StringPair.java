/*
 * An immutable pair of strings; without an equals override, two pairs compare by identity.
 */
package compose.misc;

public final class StringPair {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
