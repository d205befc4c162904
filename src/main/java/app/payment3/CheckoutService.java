/*
 * Declares three order operations, each keyed by a string id, that report through a callback and
 * return an untyped Object.
 */
package app.payment3;

import app.auth.errors.ApiRequest;

import checkout.StartCreditCardVerification;

import app.payment.contract.PaymentCallback;

import payment2.ResultCallback;

public interface CheckoutService {
   Object submitOrder(String id, ApiRequest request, ResultCallback callback);

   Object updatePayment(String id, ResultCallback callback);

   Object cancelOrder(String id, StartCreditCardVerification verification, PaymentCallback callback);
}
