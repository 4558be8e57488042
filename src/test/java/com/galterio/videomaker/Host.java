package com.galterio.videomaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galterio.videomaker.service.VideoStatusClient;

import java.util.function.BooleanSupplier;

import server.ContentServer;

/**
 * What the tests and the start share: one content server for the whole run, pointed at by the
 * app's server setting, and a main looper run until something has happened.
 */
public final class Host {

    public static ContentServer server;

    public static synchronized String startServer() throws Exception {
        if (server == null) {
            server = ContentServer.start(0);
        }
        System.setProperty(VideoStatusClient.SERVER_PROPERTY, server.baseUrl());
        return server.baseUrl();
    }

    /**
     * Runs the main looper until condition holds, failing after the given seconds.
     */
    public static void runUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + seconds + " s");
            }
            Thread.sleep(20);
        }
    }
}
