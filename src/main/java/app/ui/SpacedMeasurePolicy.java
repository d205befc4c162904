/*
 * Measures four groups of children, read from measurables as header, leading, body and trailing
 * lists, then hands all placeables to LayoutPlacer2 for positioning. Body, header and trailing
 * share one set of derived constraints; leading is measured last but one, with its height limited
 * to what the tallest header leaves. The layout always reports the incoming maximum width and
 * height as its own size.
 */
package app.ui;

import collections.EmptyCollection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SpacedMeasurePolicy implements q4.w0_2 {
    public final ConditionalSuspender policy;
    public final r50.a_2 alignmentProvider;

    public SpacedMeasurePolicy(ConditionalSuspender policy, r50.a_2 alignmentProvider) {
        this.policy = policy;
        this.alignmentProvider = alignmentProvider;
    }

    @Override
    public final q4.s0_2 b(q4.t0_2 measureScope, List measurables, long constraints) {
        // measurables must be an ArrayList of at least four entries, each itself a List, in this
        // fixed order; anything else fails on the cast or the index.
        List header = (List) ((ArrayList) measurables).get(0);
        List leading = (List) ((ArrayList) measurables).get(1);
        List body = (List) ((ArrayList) measurables).get(2);
        List trailing = (List) ((ArrayList) measurables).get(3);
        int maxWidth = q5.a_2.h(constraints);
        int maxHeight = q5.a_2.g(constraints);
        long fullBodyConstraints = q5.a_2.a(constraints, 0, 0, 0, 0, 10);
        // Body is measured before the header because its constraints do not depend on header
        // height; only leading does.
        ArrayList bodyPlaceables = new ArrayList(((Collection)body).size());
        int size = ((Collection)body).size();
        for (int i = 0; i < size; i++) {
            bodyPlaceables.add(((q4.q0_2)body.get(i)).C(fullBodyConstraints));
        }
        ArrayList headerPlaceables = new ArrayList(((Collection)header).size());
        int headerSize = ((Collection)header).size();
        for (int i = 0; i < headerSize; i++) {
            headerPlaceables.add(((q4.q0_2)header.get(i)).C(fullBodyConstraints));
        }
        // tallest header placeable, or none when there is no header
        Integer maxHeaderHeight;
        if (headerPlaceables.isEmpty()) {
            maxHeaderHeight = null;
        } else {
            maxHeaderHeight = ((q4.h1_2) headerPlaceables.get(0)).b;
            int headerLastIndex = com.bumptech.glide.d_2.B(headerPlaceables);
            // With one header child the loop is skipped and that child's height stands; otherwise
            // each later child replaces the maximum only when strictly taller.
            if (1 <= headerLastIndex) {
                int currentIndex = 1;
                while (true) {
                    Integer currentHeight = ((q4.h1_2) headerPlaceables.get(currentIndex)).b;
                    if (((Comparable)currentHeight).compareTo(maxHeaderHeight) > 0) {
                        maxHeaderHeight = currentHeight;
                    }
                    if (currentIndex == headerLastIndex) {
                        break;
                    }
                    currentIndex++;
                }
            }
        }
        int headerHeight;
        // No header gives a height of 0, so leading children keep the full maxHeight.
        if (maxHeaderHeight != null) {
            headerHeight = maxHeaderHeight;
        } else {
            headerHeight = 0;
        }
        // leading content gets the height left under the header
        long leadingConstraints = q5.a_2.a(fullBodyConstraints, 0, 0, 0, maxHeight - headerHeight, 7);
        // Leading constraints carry maxHeight minus headerHeight; for example maxHeight 800 and a
        // 120-tall header leave 680 for each leading child.
        ArrayList leadingPlaceables = new ArrayList(((Collection)leading).size());
        int leadingSize = ((Collection)leading).size();
        for (int i = 0; i < leadingSize; i++) {
            leadingPlaceables.add(((q4.q0_2)leading.get(i)).C(leadingConstraints));
        }
        ArrayList trailingPlaceables = new ArrayList(((Collection)trailing).size());
        int trailingSize = ((Collection)trailing).size();
        for (int i = 0; i < trailingSize; i++) {
            trailingPlaceables.add(((q4.q0_2) trailing.get(i)).C(fullBodyConstraints));
        }
        // headerHeight is passed along with the placeables so placement can offset content below
        // the header without measuring again.
        LayoutPlacer2 placementBlock = new LayoutPlacer2(bodyPlaceables, maxWidth, trailingPlaceables, policy, alignmentProvider, maxHeight, leadingPlaceables, headerPlaceables, headerHeight);
        return measureScope.r(maxWidth, maxHeight, EmptyCollection.INSTANCE, placementBlock);
    }
}
