/*
 * Holds one TextLink as source, set once at construction.
 */
package app.pairing;

public final class PairingHolder {
    public final TextLink source;

    public PairingHolder(TextLink textLink) {
        this.source = textLink;
    }
}
