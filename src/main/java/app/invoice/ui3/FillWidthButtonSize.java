/*
 * Size option with no fields, used by the wide primary, secondary and tertiary presets.
 */
package app.invoice.ui3;

public final class FillWidthButtonSize extends w60.a_2 {
}
