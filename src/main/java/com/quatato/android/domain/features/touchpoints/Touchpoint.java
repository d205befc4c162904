/*
 * Immutable holder for a touchpoint's id string, which is fixed at construction.
 */
package com.quatato.android.domain.features.touchpoints;

public final class Touchpoint {

    private final String id;

    public Touchpoint(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
