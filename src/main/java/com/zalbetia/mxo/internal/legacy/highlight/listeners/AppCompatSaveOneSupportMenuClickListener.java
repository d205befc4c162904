/*
 * Installs the AppCompat menu-item click listener on an element only if the AppCompat
 * `ActionMenuItemView` class can be linked at run time; otherwise it logs a debug message and
 * leaves the element alone.
 */
package com.zalbetia.mxo.internal.legacy.highlight.listeners;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;

class AppCompatSaveOneSupportMenuClickListener {

    private static final String ACTION_MENU_ITEM_VIEW_FULL_CLASS_NAME = "androidx.appcompat.view.menu.ActionMenuItemView";

    // Reads a field of ActionMenuItemView to check that a compatible AppCompat version is present
    private static boolean checkCompatibleAppCompatUsed() {
        try {
            // Reading the static field forces the class and field to resolve. If either is absent,
            // the JVM throws a `LinkageError` such as `NoClassDefFoundError` or
            // `NoSuchFieldError`, which the catch turns into false.
            int value = ActionMenuItemView.r;
            return true;
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    static void setSupportOnMenuItemClickListener(ElementItem elementItem) {
        // The check runs again on every call; its result is not cached.
        if (checkCompatibleAppCompatUsed()) {
            OneSupportOnMenuItemClickListener.setOneSupportOnMenuItemClickListener(elementItem);
        } else {
            ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance())
                    .debug(null, () -> "Example SDK only supports " + ACTION_MENU_ITEM_VIEW_FULL_CLASS_NAME);
        }
    }

}
