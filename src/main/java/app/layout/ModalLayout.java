/*
 * Holds per-screen variants of a modal together with a fallback. resolve picks the variant to show
 * for the activity's current screen size and orientation. Entries are tried in list order, so an
 * earlier, looser entry wins over a later, exact one, and the fallback is used when nothing fits.
 */
package app.layout;

import com.urbanairship.android.layout.ui.ModalActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.pager.c1_2;
import app.pager.e1_2;
import app.pager.t1_2;
import app.pager.x3_2;

public final class ModalLayout extends m1.a_2 {
    public final q30.h_2 fallback;
    public final List items;
    public final boolean dismissable;
    public final boolean fullScreen;

    public ModalLayout(q30.h_2 fallback, ArrayList items, boolean dismissable, boolean fullScreen) {
        super(t1_2.MODAL);
        this.fallback = fallback;
        this.items = items;
        this.dismissable = dismissable;
        this.fullScreen = fullScreen;
    }

    public final q30.h_2 resolve(ModalActivity activity) {
        List list = this.items;
        // A null or empty list skips the lookup entirely.
        if (list != null && !list.isEmpty()) {
            e1_2 orientation = d20.b_2.c(activity);
            x3_2 screenSize = d20.b_2.e(activity);
            Iterator it = ((Iterable) list).iterator();
            c1_2 match;
            // First entry whose screen size and orientation both fit (null matches any)
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                c1_2 candidate = (c1_2) it.next();
                x3_2 candidateSize = candidate.b;
                // Example with screen size S and orientation P: an entry (T, any) is skipped on
                // size. An entry (any size, Q) passes the size check but fails on orientation, so
                // the loop goes on. An entry (S, P) matches, and its a is returned.
                if (candidateSize != null && candidateSize != screenSize) {
                    continue;
                }
                e1_2 candidateOrientation = candidate.c;
                if (candidateOrientation == null || candidateOrientation == orientation) {
                    match = candidate;
                    break;
                }
            }
            if (match != null) {
                return match.a;
            }
        }
        return this.fallback;
    }
}
