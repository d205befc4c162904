package com.zalbetia.mxo.internal.runtime.interaction.webview;

import android.webkit.WebView;

/** Manages the injection into a web view and its removal. */
public interface WebViewInjector {

  /**
   * Injects into the given view.
   *
   * @param view the input Web View
   */
  public void inject(WebView view);

  /**
   * Removes the injection from the given view.
   *
   * @param view the input Web View
   */
  public void removeInjection(WebView view);
}
