package com.milavel.coronawarriors.Retrofit;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for RetrofitInterface on the game server's address + "api/".
 */
public class RetrofitClass {
    private static Retrofit retrofit;
    private static String cachedAddress;

    /**
     * The game server's address, ending in "/". The system property "coronawarriors.server"
     * points the app at another server, e.g. the stand-in on 127.0.0.1.
     */
    public static String serverAddress() {
        return System.getProperty("coronawarriors.server", "http://203.0.113.10/");
    }

    /**
     * Returns the cached client, or a new one when the server address has changed.
     */
    public static synchronized Retrofit getClient(Context context) {
        String address = serverAddress();
        if (retrofit == null || !address.equals(cachedAddress)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(address + "api/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            cachedAddress = address;
        }
        return retrofit;
    }
}
