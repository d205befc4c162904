/*
 * Returns the first DrawerLayout child whose layout params have the opened bit set in androidx's
 * private openState field, read by reflection. A failed lookup is logged through the
 * ServiceLocator logger and counts as closed.
 */
package com.zalbetia.mxo.internal.legacy.highlight;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

import java.lang.reflect.Field;

final class DrawerLayoutHelper {
    /**
     * Bit in openState meaning the drawer is fully open.
     */
    private static final int FLAG_IS_OPENED = 1;

    private DrawerLayoutHelper() {
        //nothing to do here
    }

    static View findOpenDrawer(final DrawerLayout layout) {
        for (int i = 0, l = layout.getChildCount(); i < l; i++) {
            final View v = layout.getChildAt(i);
            // Every child's layout params are cast to DrawerLayout.LayoutParams. Children are
            // checked in index order, and null means none is open.
            if ((getOpenState((DrawerLayout.LayoutParams)v.getLayoutParams()) & FLAG_IS_OPENED) == FLAG_IS_OPENED) {
                return v;
            }
        }
        return null;
    }

    private static int getOpenState(DrawerLayout.LayoutParams layoutParams){
        int openState = 0;
        // The logger is fetched from the service locator on every call.
        Logger logger = ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance());
        try {
            // The name must match androidx's field; if it is missing, the lookup fails, the error
            // is logged and 0 is returned.
            Field field = DrawerLayout.LayoutParams.class.getDeclaredField("openState");
            if(field != null){
                field.setAccessible(true);
                // The boxed field value is unboxed to int.
                openState = (int)field.get(layoutParams);
            }
        } catch (NoSuchFieldException e) {
            logger.error(e, () -> "DrawerLayoutHelper - Reflection: No Such Field. ");
        } catch (IllegalAccessException e) {
            logger.error(e, () -> "DrawerLayoutHelper - Reflection: Illegal Access. ");
        }
        // 0 has no opened bit, so a reflection failure makes findOpenDrawer skip this child.
        return openState;
    }
}
