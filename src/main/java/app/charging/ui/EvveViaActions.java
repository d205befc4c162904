package app.charging.ui;

import app.auth.errors.ApiRequest;

import app.order2.ConfirmContinuation;
import app.order2.NavigateContinuation;
import app.order2.OpenContinuation;
import app.order2.RefreshContinuation;
import app.order2.SubmitContinuation;

import checkout.AddAddressToOrder;
import checkout.AddCommodityContractNumberRequest;
import checkout.AddPersonalDataToOrder;
import checkout.ConfirmOrderRequest;
import checkout.CreateOrder;
import checkout.EnterSepa;
import checkout.StartCreditCardVerification;

import kotlin.coroutines.Continuation;

/**
 * Every action returns a plain Object, so callers get no typed result and must cast. onRetry takes
 * a second request besides the SEPA one; onMessage and onDismiss end in a Continuation, the others in their
 * own continuation types.
 */
public interface EvveViaActions {

    Object onSelect(ApiRequest request);

    Object onLoad(ApiRequest request);

    Object onRefresh(AddCommodityContractNumberRequest request, RefreshContinuation continuation);

    Object onSubmit(AddAddressToOrder request, SubmitContinuation continuation);

    Object onConfirm(CreateOrder request, ConfirmContinuation continuation);

    Object onRetry(EnterSepa sepa, ApiRequest request);

    Object onMessage(String message, Continuation continuation);

    Object onBack(ApiRequest request);

    Object onNavigate(StartCreditCardVerification request, NavigateContinuation continuation);

    Object onOpen(AddPersonalDataToOrder request, OpenContinuation continuation);

    Object onDismiss(ConfirmOrderRequest request, Continuation continuation);
}
