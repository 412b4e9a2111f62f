/*
 * Builds Retrofit service objects for the shop server. Each call reads the base address from the
 * private configuration preferences and builds a new Retrofit that parses bodies with Gson and
 * makes service methods return RxJava 2 types.
 */
package com.norsazo.network;

import android.content.Context;

import com.norsazo.persistance.SharedPreferenceManager;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's client of its shop server, at the address of the "apiBaseUrl" setting.
 */
public final class ApiClient {
    private ApiClient() {
    }

    public static <T> T create(Context context, Class<T> service) {
        // No default is given, so the setting must already be stored; Retrofit also needs the
        // address to end in a slash.
        String baseUrl = new SharedPreferenceManager(context, "norsazo_configurations", Context.MODE_PRIVATE)
                .getString("apiBaseUrl", null);
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
