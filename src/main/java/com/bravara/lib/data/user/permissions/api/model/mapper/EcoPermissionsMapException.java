/*
 * Checked exception that carries a message and nothing else, so callers must declare or catch it.
 */
package com.bravara.lib.data.user.permissions.api.model.mapper;

public final class EcoPermissionsMapException extends Exception {
    public EcoPermissionsMapException(String message) {
        super(message);
    }
}
