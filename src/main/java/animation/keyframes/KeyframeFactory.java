/*
 * An i0_2 that always passes type 3 to its parent and keeps its own kind, which a() uses to choose
 * the cb class built from the list in b.
 */
package animation.keyframes;

import cb.f_2;
import cb.j;
import cb.n_2;

import app.merge.i0_2;

import java.util.List;

public final class KeyframeFactory extends i0_2 {
    public final int kind;

    public KeyframeFactory(List list, int kind) {
        super(list, 3);
        this.kind = kind;
    }

    @Override
    public cb.e_2 a() {
        // Kinds 0 and 2 give f_2 with second argument 0 or 1. Kinds 1, 3 and 4 give j with 0, 1 or
        // 2. Kind 5 gives n_2. Any other kind, negatives included, gives f_2 with 2.
        switch (kind) {
            case 0:
                return new f_2((List) this.b, 0);
            case 1:
                return new j((List) this.b, 0);
            case 2:
                return new f_2((List) this.b, 1);
            case 3:
                return new j((List) this.b, 1);
            case 4:
                return new j((List) this.b, 2);
            case 5:
                return new n_2((List) this.b);
            default:
                return new f_2((List) this.b, 2);
        }
    }
}
