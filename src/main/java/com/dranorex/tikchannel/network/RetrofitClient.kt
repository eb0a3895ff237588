package com.dranorex.tikchannel.network

import h.f.c.f_2
import h.f.c.g_2
import com.dranorex.tikchannel.TikApp
import p.a0
import p.d0
import p.f0
import p.k0.a
import p.x
import s.u

object RetrofitClient {

    @JvmField
    var BASE_URL = "http://api.example/"

    fun getGetClient(): ApiService {
        val gsonBuilder = g_2()
        gsonBuilder.e()
        val gson: f_2 = gsonBuilder.b()
        val loggingInterceptor = a()
        loggingInterceptor.d(a.a_2.BODY)

        val clientBuilder = a0.a()
        clientBuilder.a(loggingInterceptor)
        // Sends the stored user name as a header with every request
        clientBuilder.a(object : x {
            override fun intercept(chain: x.a): f0 {
                val original: d0 = chain.c()

                val requestBuilder: d0.a = original.h()

                var userName = TikApp.pref().getString("userName", "")!!
                requestBuilder.b("userName", userName)
                requestBuilder.d(original.g(), original.a())

                val request: d0 = requestBuilder.a()
                return chain.f(request)
            }
        })
        val client: a0 = clientBuilder.b()

        val retrofitBuilder = u.b()
        retrofitBuilder.c(BASE_URL)
        retrofitBuilder.g(client)
        retrofitBuilder.b(s.z.a.a.f(gson))
        retrofitBuilder.a(k.a.a.a.g_2.d())
        return retrofitBuilder.e().b(ApiService::class.java)
    }
}
