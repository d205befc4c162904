/*
 * Contract for four suspend-style operations: three fetches and one post of a UserData, each
 * taking the caller's Continuation.
 */
package app.store;

import app.charging.model.UserData;
import kotlin.coroutines.Continuation;

public interface StoreSource {

    Object fetchFinancialUserData(Continuation continuation);

    Object fetchUserData(Continuation continuation);

    Object fetchProductData(Continuation continuation);

    Object postUserData(UserData userData, Continuation continuation);
}
