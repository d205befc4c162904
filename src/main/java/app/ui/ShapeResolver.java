/*
 * Maps each c3.i0_2 key to a shape taken from a ba_2 set, deriving variants through h2.d_2.b by
 * putting aa_2.i into some corner slots. resolveShapeFromLocals reads the ba_2 set from
 * shapeDefaults through the composer and then calls resolveShape. shapeDefaults is created at
 * class load from f_2(15).
 */
package app.ui;

import app.ui.aa_2;
import app.ui.ba_2;
import app.ui.f_2;

import kotlin.NoWhenBranchMatchedException;

public abstract class ShapeResolver {

    public static final d3.a3_2 shapeDefaults;

    /**
     * Variants start from the same base as their plain key: ExtraLargeTop from shapes.e,
     * ExtraSmallTop from shapes.a, and LargeTop, LargeStart and LargeEnd from shapes.d. A key with
     * no case throws NoWhenBranchMatchedException.
     */
    public static final z3.o0_2 resolveShape(ba_2 shapes, c3.i0_2 key) {
        switch (key) {
            case CornerExtraLarge:
                return shapes.e;
            case CornerExtraLargeIncreased:
                return shapes.g;
            case CornerExtraExtraLarge:
                return shapes.h;
            case CornerExtraLargeTop:
                return toTopCorners(shapes.e);
            case CornerExtraSmall:
                return shapes.a;
            case CornerExtraSmallTop:
                return toTopCorners(shapes.a);
            case CornerFull:
                // CornerFull and CornerNone come from fixed values rather than from shapes, so a
                // different ba_2 set does not change them.
                return h2.e_2.a;
            case CornerLarge:
                return shapes.d;
            case CornerLargeIncreased:
                return shapes.f;
            case CornerLargeEnd:
                {
                    // keeps only the end corners rounded
                    h2.b_2 zeroCorner;
                    // End and Start put aa_2.i into complementary slots of h2.d_2.b, with trailing
                    // values 6 and 9 respectively.
                    return h2.d_2.b(shapes.d, zeroCorner = aa_2.i, null, null, zeroCorner, 6);
                }
            case CornerLargeTop:
                return toTopCorners(shapes.d);
            case CornerMedium:
                return shapes.c;
            case CornerNone:
                return z3.z_2.b;
            case CornerSmall:
                return shapes.b;
            case CornerLargeStart:
                {
                    // keeps only the start corners rounded
                    h2.b_2 zeroCorner;
                    return h2.d_2.b(shapes.d, null, zeroCorner = aa_2.i, zeroCorner, null, 9);
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final z3.o0_2 resolveShapeFromLocals(c3.i0_2 key, d3.n_2 composer) {
        d3.a3_2 local = ShapeResolver.shapeDefaults;
        // Casts the provided value to ba_2 and the composer to d3.s_2; anything else throws
        // ClassCastException.
        return resolveShape((ba_2) ((d3.s_2) composer).j(local), key);
    }

    // keeps the top corners and squares off the bottom ones
    public static h2.d_2 toTopCorners(h2.d_2 shape) {
        h2.b_2 zeroCorner;
        return h2.d_2.b(shape, null, null, zeroCorner = aa_2.i, zeroCorner, 3);
    }

    static {
        f_2 defaultsFactory = new f_2(15);
        shapeDefaults = new d3.a3_2(defaultsFactory);
    }
}
