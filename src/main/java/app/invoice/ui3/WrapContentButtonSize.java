/*
 * Size option with no fields, used by the wrap-content primary and tertiary presets.
 */
package app.invoice.ui3;

public final class WrapContentButtonSize extends w60.a_2 {
}
