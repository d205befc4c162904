/*
 * Attaches the AppCompat support menu-item click listener only after a runtime probe shows the
 * AppCompat ActionMenuItemView class links; otherwise it just logs a debug message.
 */
package com.quatato.highlight.listeners;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.quatato.OneInternalProvider;
import com.quatato.utils.ElementItem;

class AppCompatSaveOneSupportMenuClickListener {

  private static final String ACTION_MENU_ITEM_VIEW_FULL_CLASS_NAME =
      "androidx.appcompat.view.menu.ActionMenuItemView";

  // Probes ActionMenuItemView by reading one of its static fields; an exception or linkage error means it is not usable.
  private static boolean checkCompatibleAppCompatUsed() {
    try {
      // The value read is discarded; only whether the access succeeds matters, since a missing
      // class or field surfaces as a LinkageError subtype.
      int probe = ActionMenuItemView.r;
      return true;
    } catch (Exception | LinkageError e) {
      return false;
    }
  }

  /**
   * The probe runs again on every call; its result is not cached.
   */
  static void setSupportOnMenuItemClickListener(ElementItem elementItem) {
    if (checkCompatibleAppCompatUsed()) {
      OneSupportOnMenuItemClickListener.setOneSupportOnMenuItemClickListener(elementItem);
    } else {
      OneInternalProvider.getLogger().debug(null, () -> "Quatato SDK only supports "
          + "androidx."
          + "appcompat.view.menu.ActionMenuItemView");
    }
  }
}
