/*
 * Contract for attaching capture behavior to a view and detaching it.
 */
package com.quatato.captures;

import android.view.View;

interface InjectableEjectable<T, V> {
    void eject(View view) throws ClassCastException;

    void inject(View view, String data, String dataFormatter);

}
