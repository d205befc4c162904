package app.forward;

import checkout.AddAddressToOrder;
import checkout.AddCommodityContractNumberRequest;
import checkout.AddPersonalDataToOrder;
import checkout.ConfirmOrderRequest;
import checkout.CreateOrder;
import checkout.EnterSepa;
import checkout.StartCreditCardVerification;

import domain.OrderUseCases;

import kotlin.coroutines.Continuation;

/**
 * Forwards every OrderUseCases call to delegate with the same arguments and returns its
 * result. Only onMessage inspects the result first.
 */
public final class ForwardingRepository implements OrderUseCases {
    public final OrderUseCases delegate;

    public ForwardingRepository(OrderUseCases delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object onLoad(Continuation request) {
        return delegate.onLoad(request);
    }

    @Override
    public final Object onSelect(Continuation request) {
        return delegate.onSelect(request);
    }

    @Override
    public final Object onRefresh(ConfirmOrderRequest value, Continuation number) {
        return delegate.onRefresh(value, number);
    }

    @Override
    public final Object onDismiss(CreateOrder value, Continuation index) {
        return delegate.onDismiss(value, index);
    }

    @Override
    public final Object onConfirm(EnterSepa value, Continuation string) {
        return delegate.onConfirm(value, string);
    }

    @Override
    public final Object onBack(Continuation request) {
        return delegate.onBack(request);
    }

    @Override
    public final Object onRetry(AddAddressToOrder value, Continuation direction) {
        return delegate.onRetry(value, direction);
    }

    @Override
    public final Object onOpen(AddPersonalDataToOrder value, Continuation string) {
        return delegate.onOpen(value, string);
    }

    /**
     * COROUTINE_SUSPENDED must be returned before the HtmlForm cast. The marker is not an HtmlForm,
     * so casting it would throw ClassCastException. A null result passes the cast unchanged.
     */
    @Override
    public final Object onMessage(String message, Continuation channel) {
        Object result = delegate.onMessage(message, channel);
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return (checkout.HtmlForm) result;
    }

    @Override
    public final Object onNavigate(AddCommodityContractNumberRequest value, Continuation payload) {
        return delegate.onNavigate(value, payload);
    }

    @Override
    public final Object startCreditCardVerification(StartCreditCardVerification value, Continuation value2) {
        return delegate.startCreditCardVerification(value, value2);
    }
}
