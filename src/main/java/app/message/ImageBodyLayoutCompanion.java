/*
 * Empty class; its one instance is stored in ImageBodyLayout.Companion.
 */
package app.message;

public final class ImageBodyLayoutCompanion {
}
