/*
 * Defines four authentication options, each holding two icon values and a title value fixed per
 * constant, plus a mutable active flag. Lists of constant names become constants through
 * AuthenticationMethodParser.parseMethods, which getAuthenticationMethodsForStrings calls.
 */
package app.authentication;

import com.bravara.ev.R;

import java.io.Serializable;
import java.util.List;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AuthenticationMethod implements Serializable {

    MOBILITY_PLUS_CHARGE_CARD(R.drawable.ic24_chargecard, R.drawable.ic24_chargecard, R.string.authentication_types_charge_card),
    REMOTE(R.drawable.ic24_mobile, R.drawable.ic24_mobile, R.string.authentication_types_mobility_plus_app),
    AUTOCHARGE(R.drawable.ic24_autocharge, R.drawable.ic24_autocharge, R.string.authentication_types_auto_charge),
    OTHERS(R.drawable.ic24_key, R.drawable.ic24_key, R.string.general_empty);

    /**
     * Built once from values() during class initialisation; getEntries returns this same list, in
     * declaration order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final AuthenticationMethodParser Companion = new AuthenticationMethodParser();

    /**
     * Unknown or null names are dropped and a null list gives an empty list, so the result never
     * holds null.
     */
    public static final List<AuthenticationMethod> getAuthenticationMethodsForStrings(List<String> list)
    {
        return AuthenticationMethodParser.parseMethods(list);
    }

    public static EnumEntries getEntries()
    {
        return $ENTRIES;
    }

    private final int activeIconRes;
    /**
     * Each constant is a single shared instance, so setActive changes the flag seen by every
     * holder of that constant; it starts false.
     */
    private boolean isActive;
    private final int inactiveIconRes;
    private final int titleRes;

    AuthenticationMethod(int activeIconRes, int inactiveIconRes, int titleRes)
    {
        this.activeIconRes = activeIconRes;
        this.inactiveIconRes = inactiveIconRes;
        this.titleRes = titleRes;
    }

    public final int getActiveIconRes()
    {
        return activeIconRes;
    }

    public final int getInactiveIconRes()
    {
        return inactiveIconRes;
    }

    public final int getTitleRes()
    {
        return titleRes;
    }

    public final boolean isActive()
    {
        return isActive;
    }

    public final void setActive(boolean active)
    {
        isActive = active;
    }
}
