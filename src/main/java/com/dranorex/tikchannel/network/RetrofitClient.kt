/*
 * Builds the ApiService used for network calls. It uses lenient Gson parsing and RxJava3 call
 * adapters, over an OkHttp client that logs full request and response bodies and adds the saved
 * user name to every request. Nothing is cached, so each read of getClient builds a new Gson,
 * OkHttpClient and Retrofit.
 */
package com.dranorex.tikchannel.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dranorex.tikchannel.TikApp
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    @JvmField
    var BASE_URL = "http://api.example/"

    val getClient: ApiService get() {
        val gsonBuilder = GsonBuilder()
        // Lenient mode lets Gson accept slightly malformed JSON instead of failing the call.
        gsonBuilder.setLenient()
        val gson: Gson = gsonBuilder.create()
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val clientBuilder = OkHttpClient.Builder()
        // This interceptor is added first, so it logs each request before the userName header
        // below is attached.
        clientBuilder.addInterceptor(loggingInterceptor)
        // Sends the stored user name as a header with every request
        clientBuilder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val original: Request = chain.request()

                val requestBuilder: Request.Builder = original.newBuilder()

                // The name is read from preferences on every request, so a changed name applies at
                // once. header() replaces any userName header the call already set.
                var userName = TikApp.getPreferences().getString("userName", "")!!
                requestBuilder.header("userName", userName)
                requestBuilder.method(original.method, original.body)

                val request: Request = requestBuilder.build()
                return chain.proceed(request)
            }
        })
        val client: OkHttpClient = clientBuilder.build()

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(BASE_URL)
        retrofitBuilder.client(client)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        return retrofitBuilder.build().create(ApiService::class.java)
    }
}
