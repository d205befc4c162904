/*
 * Subtype of GrantType that adds no methods of its own.
 */
package com.quatato.android.services.authentication;

public interface ClientGrantType extends GrantType {
}
