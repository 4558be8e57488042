// Stand-in for the Google Mobile Ads internal data of an ad request (obfuscated in the real SDK too),
// held by AdRequest and by AdRequest.Builder (requestData): the set of test device ids.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class AdRequestData {

    /** Test device ids. */
    public final Set<String> testDevices;

    public AdRequestData(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
