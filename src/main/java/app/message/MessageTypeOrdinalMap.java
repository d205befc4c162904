/*
 * Builds a table from MessageType ordinals to case numbers 1 to 6 in declaration order, BANNER
 * through LAYOUT. Every assignment catches NoSuchFieldError separately, so a constant absent at
 * run time keeps slot 0 while the others are still set.
 */
package app.message;

public abstract class MessageTypeOrdinalMap {
    public static final int[] $SwitchMap$app$message$MessageType;

    static {
        int[] map = new int[MessageType.values().length];
        try {
            map[MessageType.BANNER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageType.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageType.FULLSCREEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageType.MODAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageType.HTML.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[MessageType.LAYOUT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$message$MessageType = map;
    }
}
