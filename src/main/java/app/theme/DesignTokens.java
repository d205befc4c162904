/*
 * Bundles one freshly built instance of each token group; each DesignTokens owns its own five
 * instances, all set once in the constructor.
 */
package app.theme;

public final class DesignTokens {
    public final SizeToken sizes;

    public final SpacingToken spacing;

    public final PaddingToken padding;

    public final RadiusToken radius;

    public final BorderToken border;


    public DesignTokens() {
        sizes = new SizeToken();

        spacing = new SpacingToken();

        padding = new PaddingToken();

        radius = new RadiusToken();

        border = new BorderToken();
    }

}
