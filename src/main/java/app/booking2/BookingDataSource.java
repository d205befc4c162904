package app.booking2;

import com.bravara.lib.domain.base.exceptions.DomainError$AuthException;

import h50.d_2;

import j50.c_2;

import java.util.Set;

public interface BookingDataSource {

    /**
     * Both the getter and the setter for the authorized id set may throw the auth exception
     * instead of completing.
     */
    Set getAuthorizedIds() throws DomainError$AuthException;

    Object fetchBookingById(String str, c_2 continuation);

    Object fetchBookingList(c_2 continuation);

    void setAuthorizedIds(Set set) throws DomainError$AuthException;

    Object getBookings(d_2 continuation);
}
