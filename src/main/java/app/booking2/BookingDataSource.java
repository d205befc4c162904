package app.booking2;

import com.bravara.lib.domain.base.exceptions.DomainError;

import kotlin.coroutines.Continuation;


import java.util.Set;

public interface BookingDataSource {

    /**
     * Both the getter and the setter for the authorized id set may throw the auth exception
     * instead of completing.
     */
    Set<String> getAuthorizedIds() throws DomainError.AuthException;

    Object fetchBookingById(String str, Continuation continuation);

    Object fetchBookingList(Continuation continuation);

    void setAuthorizedIds(Set<String> set) throws DomainError.AuthException;

    Object getBookings(Continuation continuation);
}
