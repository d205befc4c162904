package com.zalbetia.mxo.internal.network.http;

import gr.l_2;

@FunctionalInterface
public interface HttpInterceptor {
    void invoke(Api api);

    /**
     * The ways an interceptor can end a call: respond, proceed with changes, proceed unchanged, or
     * abort.
     */
    interface Api {
        HttpRequest getCurrentRequest();

        void respondWith(l_2 builder);

        void proceedWith(l_2 builder);

        void proceedNormally();

        void abortWith(l_2 builder);
    }
}
