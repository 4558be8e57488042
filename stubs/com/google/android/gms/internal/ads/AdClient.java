// Stand-in for the Google Mobile Ads internal client (obfuscated in the real SDK too): its static
// instance hands out ad loader builders (adLoaderBuilderFactory.newAdLoaderBuilder(...)).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AdClient {

    public static final AdClient instance = new AdClient();

    public final AdLoaderBuilderFactory adLoaderBuilderFactory = new AdLoaderBuilderFactory();

    public static class AdLoaderBuilderFactory {

        public AdLoaderBuilder newAdLoaderBuilder(Context context, String adUnitId, AdapterCreator adapterCreator) {
            return new AdLoaderBuilder();
        }
    }
}
