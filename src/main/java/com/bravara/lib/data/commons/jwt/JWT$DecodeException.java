/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.bravara.lib.data.commons.jwt;

public final class JWT$DecodeException extends RuntimeException {
    public JWT$DecodeException(String message) {
        super(message);
    }
}
