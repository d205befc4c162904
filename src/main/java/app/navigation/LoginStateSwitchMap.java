/*
 * Maps each LoginState ordinal to a case number: NOT_LOGGED_IN to 1,
 * NOT_ACCEPT_TERMS_AND_CONDITIONS to 2, LOGGED_IN to 3, and any other state to 0; each entry is
 * set in its own try.
 */
package app.navigation;

import app.connection.LoginState;

public abstract class LoginStateSwitchMap {
    public static final int[] $SwitchMap$app$session$LoginState;

    static {
        int[] is = new int[LoginState.values().length];
        try {
            is[LoginState.NOT_LOGGED_IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoginState.NOT_ACCEPT_TERMS_AND_CONDITIONS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[LoginState.LOGGED_IN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$session$LoginState = is;
    }
}
