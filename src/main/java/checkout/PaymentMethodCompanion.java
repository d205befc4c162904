/*
 * Empty type used as PaymentMethod's companion instance; it declares no members.
 */
package checkout;

public final class PaymentMethodCompanion{
}
