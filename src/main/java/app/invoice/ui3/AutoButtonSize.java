/*
 * Size option with no fields, used by the two auto presets in ButtonPresets.
 */
package app.invoice.ui3;

public final class AutoButtonSize extends w60.a_2 {
}
