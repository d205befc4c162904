/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation;

public final class EmptyRoute {
}
