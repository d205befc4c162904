/*
 * Abstract class extending BaseConstants that publishes a zero int constant, baseValue.
 */
package app.config2;

public abstract class ZeroConstants31 extends BaseConstants {

    public static final int baseValue = 0;
}
