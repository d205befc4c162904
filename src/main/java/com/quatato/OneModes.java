/*
 * Two deprecated SDK modes: a user mode and an admin mode.
 */
package com.quatato;

/**
 * @deprecated
 */
@Deprecated
public enum OneModes {
    USER_MODE,
    ADMIN_MODE
}
