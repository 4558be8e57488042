package com.galterio.videomaker.service;

import retrofit2.Retrofit;

/**
 * Retrofit client for stickers and frames, on the same content server as VideoStatusClient.
 * Nothing tells what the two flags chose, so every combination gets the same client.
 */
public class VideoMotionClient {

    public static Retrofit getClient(boolean first, boolean second) {
        return VideoStatusClient.getClient();
    }
}
