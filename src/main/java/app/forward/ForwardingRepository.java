/*
 * Passes each call to another OrderUseCases together with the caller's Continuation. A suspending
 * delegate therefore suspends the caller the same way, and its result or marker comes back as is.
 */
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
    /**
     * Set once in the constructor and never replaced. If it is null, every method throws
     * NullPointerException on its first call.
     */
    public final OrderUseCases delegate;

    public ForwardingRepository(OrderUseCases delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object onLoad(Continuation continuation) {
        return delegate.onLoad(continuation);
    }

    @Override
    public final Object onSelect(Continuation continuation) {
        return delegate.onSelect(continuation);
    }

    /**
     * Request objects go through exactly as received, null included. Nothing is caught, so any
     * exception from the delegate reaches the caller unchanged.
     */
    @Override
    public final Object onRefresh(ConfirmOrderRequest value, Continuation continuation) {
        return delegate.onRefresh(value, continuation);
    }

    @Override
    public final Object onDismiss(CreateOrder value, Continuation continuation) {
        return delegate.onDismiss(value, continuation);
    }

    @Override
    public final Object onConfirm(EnterSepa value, Continuation continuation) {
        return delegate.onConfirm(value, continuation);
    }

    @Override
    public final Object onBack(Continuation continuation) {
        return delegate.onBack(continuation);
    }

    @Override
    public final Object onRetry(AddAddressToOrder value, Continuation continuation) {
        return delegate.onRetry(value, continuation);
    }

    @Override
    public final Object onOpen(AddPersonalDataToOrder value, Continuation continuation) {
        return delegate.onOpen(value, continuation);
    }

    /**
     * COROUTINE_SUSPENDED must be returned before the HtmlForm cast. The marker is not an HtmlForm,
     * so casting it would throw ClassCastException. A null result passes the cast unchanged.
     */
    @Override
    public final Object onMessage(String message, Continuation continuation) {
        Object result = delegate.onMessage(message, continuation);
        // Compared by identity, since the intrinsic returns one shared marker object.
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        // Any other result that is not an HtmlForm makes this cast throw ClassCastException.
        return (checkout.HtmlForm) result;
    }

    @Override
    public final Object onNavigate(AddCommodityContractNumberRequest value, Continuation continuation) {
        return delegate.onNavigate(value, continuation);
    }

    @Override
    public final Object startCreditCardVerification(StartCreditCardVerification value, Continuation continuation) {
        return delegate.startCreditCardVerification(value, continuation);
    }
}
