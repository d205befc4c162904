/*
 * Builds an a_2 from the a_2 the app supplies.
 */
package com.quatato.android.infrastructure.features.identitytransfer;

import d.a_2;

public interface ActivityResultContractFactory {
    a_2 createFrom(a_2 appContract);
}
