/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.quatato.android.infrastructure.features.interactions.webview;

public final class DecoratingWebViewInjectorKt {}
