package com.meldelin.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for ApiInterface. The service's address is a setting: the system
 * property vocabulary.url, by default the stand-in service on this machine.
 */
public class ApiClient {

    public static String BASE_URL = System.getProperty("vocabulary.url", "http://localhost:8089/");
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        // Built again only when BASE_URL has been pointed elsewhere.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
