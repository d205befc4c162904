package com.zalbetia.mxo.internal.network.http.okhttp

import com.zalbetia.mxo.internal.network.http.HttpInterceptor
import ks.d0_2
import ks.w_2

internal class OkHttpInterceptor(private val thInterceptor: HttpInterceptor) : w_2 {

    /**
     * The wrapped interceptor runs first; the result of okProceed() on the same api is returned.
     */
    override fun intercept(chain: w_2.a_2): d0_2 {
        val api = OkApi(chain = chain)
        thInterceptor.invoke(api)
        return api.okProceed()
    }
}
