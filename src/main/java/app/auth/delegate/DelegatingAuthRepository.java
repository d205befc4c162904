/*
 * Wraps another BookingDataSource and forwards each of its five overridden calls to it unchanged,
 * so authorized ids and booking lookups come straight from the wrapped source. It adds no state,
 * checks or caching of its own, and any DomainError.AuthException the wrapped source throws passes
 * through as is.
 */
package app.auth.delegate;

import com.bravara.lib.domain.base.exceptions.DomainError;

import app.booking2.BookingDataSource;

import kotlin.coroutines.Continuation;

import java.util.Set;

public final class DelegatingAuthRepository implements BookingDataSource {
    /**
     * Set once in the constructor; being public, it also lets callers reach the wrapped source
     * directly.
     */
    public final BookingDataSource delegate;

    public DelegatingAuthRepository(BookingDataSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Set getAuthorizedIds() throws DomainError.AuthException {
        return delegate.getAuthorizedIds();
    }

    @Override
    public final Object fetchBookingById(String id, Continuation continuation) {
        return delegate.fetchBookingById(id, continuation);
    }

    @Override
    public final Object fetchBookingList(Continuation continuation) {
        return delegate.fetchBookingList(continuation);
    }

    @Override
    public final void setAuthorizedIds(Set set) throws DomainError.AuthException {
        delegate.setAuthorizedIds(set);
    }

    @Override
    public final Object getBookings(Continuation continuation) {
        return delegate.getBookings(continuation);
    }

}
