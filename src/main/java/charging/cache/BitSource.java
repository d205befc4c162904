/*
 * Supplies a single int value on each getBit call.
 */
package charging.cache;

public interface BitSource {
    int getBit();
}
