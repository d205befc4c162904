/*
 * Puts a Window's status bar back to saved values when its disposable effect is disposed. The
 * colour is set first, then immersive mode with lightStatusIcons, then appearanceLight on the
 * insets controller. It changes no window flags and catches nothing, so an exception in one step
 * skips the later steps and propagates to the caller.
 */
package app.ui4;

import android.view.Window;

import androidx.core.view.r2_2;

import app.coroutines2.DisposableEffect;

import app.window.WindowUtils;

public final class StatusBarRestorer implements DisposableEffect {
   public final Window window;
   public final int statusBarColor;
   public final boolean lightStatusIcons;
   public final r2_2 insetsController;
   public final boolean appearanceLight;

   public StatusBarRestorer(Window window, int statusBarColor, boolean lightStatusIcons, r2_2 insetsController, boolean appearanceLight) {
      this.window = window;
      this.statusBarColor = statusBarColor;
      this.lightStatusIcons = lightStatusIcons;
      this.insetsController = insetsController;
      this.appearanceLight = appearanceLight;
   }

   @Override
   public final void dispose() {
      this.window.setStatusBarColor(this.statusBarColor);
      WindowUtils.setImmersiveMode(this.window, this.lightStatusIcons);
      this.insetsController.a(this.appearanceLight);
   }
}
