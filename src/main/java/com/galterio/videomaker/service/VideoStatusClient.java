package com.galterio.videomaker.service;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the content server. Its address is the one setting, the system property
 * videomaker.server, which defaults to the content server on this machine.
 */
public class VideoStatusClient {

    public static final String SERVER_PROPERTY = "videomaker.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8765/";

    public static String getBaseUrl() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                // answers on the main thread, as Retrofit does by itself only on Android's VM
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
