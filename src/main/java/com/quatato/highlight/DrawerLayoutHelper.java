package com.quatato.highlight;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.quatato.OneInternalProvider;
import com.quatato.sdk.logging.Logger;

import java.lang.reflect.Field;

/**
 * Finds the first DrawerLayout child whose open state has the opened bit set, or null if none
 * does.
 */
final class DrawerLayoutHelper {
    private static final int FLAG_IS_OPENED = 1;

    static View findOpenDrawer(final DrawerLayout drawerLayout) {
        final int childCount = drawerLayout.getChildCount();
        View openDrawer = null;
        for (int i = 0; i < childCount; i++) {
            final View childView = drawerLayout.getChildAt(i);
            // Every child is assumed to carry DrawerLayout.LayoutParams; otherwise this cast
            // throws.
            final DrawerLayout.LayoutParams drawerLayoutParams =
                    (DrawerLayout.LayoutParams) childView.getLayoutParams();

            // If reflection fails the state is 0, which has no bit set. No child is then
            // reported as the open drawer.
            final int openState = getOpenState(drawerLayoutParams);

            if ((openState & FLAG_IS_OPENED) == FLAG_IS_OPENED) {
                openDrawer = childView;
                break;
            }
        }
        return openDrawer;
    }

    private static int getOpenState(DrawerLayout.LayoutParams lp) {
        final Logger logger = OneInternalProvider.getLogger();
        int openState = 0;
        try {
            // The 'openState' field is not public and may be renamed or removed,
            // so it is read via reflection and possible exceptions are caught
            final Field openDrawerStateField =
                    DrawerLayout.LayoutParams.class.getDeclaredField("openState");
            if (openDrawerStateField != null) {
                openDrawerStateField.setAccessible(true);
                // The field holds an int, which get() returns boxed, so the cast to Integer
                // unboxes it.
                openState = (Integer) (openDrawerStateField.get(lp));
            }
        } catch (NoSuchFieldException nsfEx) {
            logger.error(nsfEx, () -> "DrawerLayoutHelper - Reflection: No Such Field. ");
        } catch (IllegalAccessException iaEx) {
            logger.error(iaEx, () -> "DrawerLayoutHelper - Reflection: Illegal Access. ");
        }
        return openState;
    }

    private DrawerLayoutHelper() {
    }
}
