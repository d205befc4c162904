/*
 * Holds two strings, both public and fixed at construction.
 */
package app.autocharge;

public final class LabeledPair {
    public final String first;
    public final String second;

    public LabeledPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
