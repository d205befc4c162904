/*
 * Restores saved status-bar settings on a Window when its disposable effect is disposed. The
 * window flags come first; then, only when lightStatusBar is false, the colour is written back.
 * After that come optional immersive mode and the insets controller settings, and finally the
 * restored colour and translucent state are printed. Any Exception is caught and printed, so
 * dispose does not pass it on.
 */
package app.ui4;

import android.view.Window;

import androidx.core.view.r2_2;

import app.coroutines2.DisposableEffect;

import app.window.WindowUtils;

public final class LegacyStatusBarRestorer implements DisposableEffect {
   public final boolean lightStatusBar;
   public final Window window;
   public final boolean restoreDark;
   public final int statusBarColor;
   public final boolean applyInsets;
   public final boolean lightStatusIcons;
   public final r2_2 insetsController;
   public final boolean isAppearanceLight;
   public final int systemBarBehavior;

   public LegacyStatusBarRestorer(boolean lightStatusBar, Window window, boolean restoreDark, int statusBarColor, boolean applyInsets, boolean lightStatusIcons, r2_2 insetsController, boolean isAppearanceLight, int systemBarBehavior) {
      this.lightStatusBar = lightStatusBar;
      this.window = window;
      this.restoreDark = restoreDark;
      this.statusBarColor = statusBarColor;
      this.applyInsets = applyInsets;
      this.lightStatusIcons = lightStatusIcons;
      this.insetsController = insetsController;
      this.isAppearanceLight = isAppearanceLight;
      this.systemBarBehavior = systemBarBehavior;
   }

   @Override
   public final void dispose() {
      r2_2 insetsController = this.insetsController;

      try {
         boolean lightStatusBar = this.lightStatusBar;
         boolean restoreDark = this.restoreDark;
         Window window = this.window;

         // 67108864 = translucent status flag, Integer.MIN_VALUE = draws system bar backgrounds flag
         if (lightStatusBar) {
            // With lightStatusBar set, the translucent flag is added and the colour is left alone.
            // The background flag is cleared only when restoreDark is false; otherwise it is kept
            // as it was.
            window.addFlags(67108864);
            if (!restoreDark) {
               window.clearFlags(Integer.MIN_VALUE);
            }
         } else {
            // Otherwise translucency is removed, the background flag is set or cleared to match
            // restoreDark, and the saved colour is written back.
            window.clearFlags(67108864);
            if (restoreDark) {
               window.addFlags(Integer.MIN_VALUE);
            } else {
               window.clearFlags(Integer.MIN_VALUE);
            }

            window.setStatusBarColor(this.statusBarColor);
         }

         if (this.applyInsets) {
            WindowUtils.setImmersiveMode(window, this.lightStatusIcons);
         }

         // isAppearanceLight and then systemBarBehavior are handed to the insets controller after
         // all window flag changes.
         insetsController.a(this.isAppearanceLight);
         insetsController.a.L(this.systemBarBehavior);
         String colorMessage = "LegacyStatusBar - Restored color: " + Integer.toHexString(window.getStatusBarColor());
         System.out.println((Object) colorMessage);
         // 0x4000000 is the same value as 67108864, so this reports whether the translucent flag
         // set or cleared above is now present.
         String translucentMessage = "LegacyStatusBar - Restored translucent: " + ((window.getAttributes().flags & 0x4000000) != 0);
         System.out.println((Object) translucentMessage);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
