package app.theme;

public final class DesignTokens {
    public final SizeToken sizes;

    public final SpacingToken spacing;

    public final PaddingToken padding;

    public final RadiusToken radius;

    public final BorderToken border;


    /**
     * Every instance builds its own token groups. The groups compare by value, but DesignTokens
     * itself keeps identity equality.
     */
    public DesignTokens() {
        SizeToken sizeToken = new SizeToken();
        sizes = sizeToken;

        SpacingToken spacingToken = new SpacingToken();
        spacing = spacingToken;

        PaddingToken paddingToken = new PaddingToken();
        padding = paddingToken;

        RadiusToken radiusToken = new RadiusToken();
        radius = radiusToken;

        BorderToken borderToken = new BorderToken();
        border = borderToken;
    }

}
