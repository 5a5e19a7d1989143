/*
 * Builds one Retrofit instance for a base URL. It uses an OkHttp client with a logging
 * interceptor, 60-second connect and write timeouts and a 100-second read timeout, plus Gson
 * conversion and RxJava2 call adaptation.
 */
package com.valdavio.link.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求客户端
 */
public class ApiClient {
    public static final int READ_TIMEOUT = 100;
    public static final int CONNECT_TIMEOUT = 60;
    public static final int WRITE_TIMEOUT = 60;
    /**
     * Static, so every caller shares it; a call with a different url replaces it.
     */
    public static Retrofit mRetrofit;

    public static Retrofit retrofit(String url){
        // The cache is reused only when url equals the stored base URL's string form exactly.
        // Alternating between two URLs rebuilds the client and Retrofit on each switch.
        if(mRetrofit == null || !mRetrofit.baseUrl().toString().equals(url)){
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            final HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
            builder.addInterceptor(logInterceptor);
            OkHttpClient okHttpClient = builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS).build();
            mRetrofit = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient).build();
        }
        return mRetrofit;
    }

}
