package app.image;

/**
 * Single-method source of a value whose type is left as Object.
 */
public interface ValueSupplier {
    Object get();
}
