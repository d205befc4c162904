/*
 * Orders values by variant: 0 and 2 compare Plug plug type ordinals, 1 compares Plug maxPowerInKw
 * with operands reversed, and 3 and any other value compare AuthenticationMethod ordinals.
 */
package app.charging2;

import app.authentication.AuthenticationMethod;
import app.charging.Plug;
import app.common.CollectionUtils;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int variant;

    public SortComparator(int variant) {
        this.variant = variant;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Elements of the wrong type for the chosen variant fail the casts with
        // ClassCastException.
        switch (variant) {
            case 0:
                return CollectionUtils.compareValues(((Plug) obj).plugType.ordinal(), ((Plug) obj2).plugType.ordinal());
            case 1:
                // obj2 comes first here, unlike every other case, so this order runs opposite to
                // what compareValues gives for the same pair.
                return CollectionUtils.compareValues(((Plug) obj2).maxPowerInKw, ((Plug) obj).maxPowerInKw);
            case 2:
                return CollectionUtils.compareValues(((Plug) obj).plugType.ordinal(), ((Plug) obj2).plugType.ordinal());
            case 3:
                AuthenticationMethod authenticationMethod = (AuthenticationMethod) obj;
                AuthenticationMethod authenticationMethod2 = (AuthenticationMethod) obj2;
                return CollectionUtils.compareValues(authenticationMethod.ordinal(), authenticationMethod2.ordinal());
            default:
                AuthenticationMethod authenticationMethod3 = (AuthenticationMethod) obj;
                AuthenticationMethod authenticationMethod4 = (AuthenticationMethod) obj2;
                return CollectionUtils.compareValues(authenticationMethod3.ordinal(), authenticationMethod4.ordinal());
        }
    }
}
