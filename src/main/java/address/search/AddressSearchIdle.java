/*
 * A fieldless AddressSearchState, shared through the single INSTANCE constant.
 */
package address.search;

public final class AddressSearchIdle extends AddressSearchState {
    public static final AddressSearchIdle INSTANCE = new AddressSearchIdle();
}
