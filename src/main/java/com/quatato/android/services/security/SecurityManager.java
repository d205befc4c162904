/*
 * Contract for updating SSL, taking an action that receives a SystemCode on failure and a Unit
 * value.
 */
package com.quatato.android.services.security;

import com.quatato.android.domain.functional.Action;
import com.quatato.android.domain.functional.Unit;
import com.quatato.sdk.logging.SystemCode;

public interface SecurityManager {
    void updateSsl(Action<SystemCode> onFailure, Unit noop);
}
