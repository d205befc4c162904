/*
 * Declares the two configuration modes, ADMIN and USER.
 */
package com.quatato.mobile.configuration;

public enum OneMode {

    ADMIN, USER

}
