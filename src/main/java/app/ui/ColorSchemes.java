/*
 * Builds a six-color set for a scheme object lazily and caches it on the scheme. It also offers a
 * variant of that set in which a bit mask replaces chosen inputs with the unspecified color
 * z3.s_2.j.
 */
package app.ui;

public abstract class ColorSchemes {
    public static final float defaultSpacing = c3.e_2.a;

    static {
        // Reads token values that are otherwise unused.
        int firstToken = c3.d_2.a;
        int secondToken = c3.c_2.a;
        int thirdToken = c3.b_2.a;
        int fourthToken = c3.a_2.a;
    }

    // Returns the cached colors of the scheme, creating and caching them on first use.
    public static a3.de_2 obtainCachedStyle(a3.x1_2 scheme) {
        // The cache lives in the scheme's own d0 field, so later calls for the same scheme return
        // the same instance without reading the six c3.f_2 tokens again.
        a3.de_2 cached = scheme.d0;
        if (cached == null) {
            return scheme.d0 = new a3.de_2(a3.z1_2.c(scheme, c3.f_2.a), a3.z1_2.c(scheme, c3.f_2.c), a3.z1_2.c(scheme, c3.f_2.b), a3.z1_2.c(scheme, c3.f_2.e), a3.z1_2.c(scheme, c3.f_2.f), a3.z1_2.c(scheme, c3.f_2.d));
        }
        return cached;
    }

    public static a3.de_2 createWithDefaults(long primary, long secondary, long tertiary, long quaternary, d3.s_2 composer, int defaultsMask) {
        long unspecified = z3.s_2.j;
        // Mask bit 4 replaces secondary and bit 0x10 replaces quaternary with the unspecified
        // value. The second and sixth arguments to a are always unspecified. For example, mask
        // 0x14 keeps only primary and tertiary.
        long secondValue = (defaultsMask & 4) != 0 ? unspecified : secondary;
        long fourthValue = (defaultsMask & 0x10) != 0 ? unspecified : quaternary;
        return obtainCachedStyle((a3.x1_2) composer.j(a3.z1_2.a)).a(primary, unspecified, secondValue, tertiary, fourthValue, unspecified);
    }
}
