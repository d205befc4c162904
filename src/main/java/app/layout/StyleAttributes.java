/*
 * Exposes two fixed int arrays as constants, built once at class initialization and shared by
 * every reader.
 */
package app.layout;

public abstract class StyleAttributes {
    public static final int[] stateAttrs;
    public static final int[] styleAttrs;

    static {
        stateAttrs = new int[]{16842927, 16842948};
        styleAttrs = new int[]{16842931, 16842996, 16842997, 2130969588, 2130969589};
    }
}
