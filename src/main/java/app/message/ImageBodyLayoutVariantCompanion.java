/*
 * Empty class; its one instance is stored in ImageBodyLayoutVariant.Companion.
 */
package app.message;

public final class ImageBodyLayoutVariantCompanion {
}
