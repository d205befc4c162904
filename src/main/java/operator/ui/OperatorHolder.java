/*
 * Stateless class whose shared instance is held in INSTANCE.
 */
package operator.ui;

public final class OperatorHolder {
    public static final OperatorHolder INSTANCE = new OperatorHolder();
}
