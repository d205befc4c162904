package app.forward;

import app.auth.errors.ApiRequest;

import app.charging.ui.EvveViaActions;

import app.order2.OrderChange;
import app.order2.OrderNavTarget;
import app.order2.OrderParams;
import app.order2.OrderRequestContext;
import app.order2.OrderStep;

import checkout.AddAddressToOrder;
import checkout.AddCommodityContractNumberRequest;
import checkout.AddPersonalDataToOrder;
import checkout.ConfirmOrderRequest;
import checkout.CreateOrder;
import checkout.EnterSepa;
import checkout.StartCreditCardVerification;

import h50.Continuation;

/**
 * Forwards every EvveViaActions call to delegate with the same arguments and returns its
 * result. Only onMessage inspects the result first.
 */
public final class ForwardingRepository implements EvveViaActions {
    public final EvveViaActions delegate;

    public ForwardingRepository(EvveViaActions delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object onLoad(ApiRequest request) {
        return delegate.onLoad(request);
    }

    @Override
    public final Object onSelect(ApiRequest request) {
        return delegate.onSelect(request);
    }

    @Override
    public final Object onRefresh(AddCommodityContractNumberRequest value, OrderStep number) {
        return delegate.onRefresh(value, number);
    }

    @Override
    public final Object onDismiss(ConfirmOrderRequest value, Continuation index) {
        return delegate.onDismiss(value, index);
    }

    @Override
    public final Object onConfirm(CreateOrder value, OrderChange string) {
        return delegate.onConfirm(value, string);
    }

    @Override
    public final Object onBack(ApiRequest request) {
        return delegate.onBack(request);
    }

    @Override
    public final Object onRetry(EnterSepa value, ApiRequest direction) {
        return delegate.onRetry(value, direction);
    }

    @Override
    public final Object onOpen(AddPersonalDataToOrder value, OrderParams string) {
        return delegate.onOpen(value, string);
    }

    /**
     * COROUTINE_SUSPENDED must be returned before the String cast. The marker is not a String, so
     * casting it would throw ClassCastException. A null result passes the cast unchanged.
     */
    @Override
    public final Object onMessage(String message, Continuation channel) {
        Object result = delegate.onMessage(message, channel);
        if (result == i50.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return (String) result;
    }

    @Override
    public final Object onNavigate(StartCreditCardVerification value, OrderNavTarget payload) {
        return delegate.onNavigate(value, payload);
    }

    @Override
    public final Object onSubmit(AddAddressToOrder value, OrderRequestContext value2) {
        return delegate.onSubmit(value, value2);
    }
}
